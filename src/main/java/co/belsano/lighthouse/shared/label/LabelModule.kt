/*
 * Registers a single shared DefaultLabelAdapter in Koin as the LabelAdapter, taking its four
 * device repositories from the container, so each of them must be defined in a loaded module.
 */
package co.belsano.lighthouse.shared.label

import co.belsano.lighthouse.shared.device.DeviceIdentifiersRepository
import co.belsano.lighthouse.shared.device.DeviceRepository
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import org.koin.dsl.module

val labelModule = module {
    single<LabelAdapter> {
        DefaultLabelAdapter(
            get<DeviceRepository>(),
            get<DeviceIdentifiersRepository>(),
            get<ScreenRepository>(),
            get<SystemRepository>(),
        )
    }
}
