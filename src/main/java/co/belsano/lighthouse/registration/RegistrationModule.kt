/*
 * Registers a Koin factory that builds a new RegistrationViewModel from the graph's AppStore and
 * SystemRepository on every request.
 */
package co.belsano.lighthouse.registration

import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.redux.AppStore
import org.koin.core.module.Module
import org.koin.dsl.module

val registrationModule: Module = module {
    factory {
        RegistrationViewModel(get<AppStore>(), get<SystemRepository>())
    }
}
