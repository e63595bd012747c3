/*
 * Registers with Koin one shared ScreenReceiver and a ScreenRepository built from the Android
 * context.
 */
package co.belsano.lighthouse.shared.screen

import co.belsano.lighthouse.shared.device.DefaultScreenRepository
import co.belsano.lighthouse.shared.device.ScreenRepository

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val screenModule = module {
    single { ScreenReceiver() }
    single<ScreenRepository> { DefaultScreenRepository(androidContext()) }
}
