/*
 * Declares the Koin view model factories for the settings, software, password and network screens.
 */
package co.belsano.lighthouse.settings

import co.belsano.lighthouse.network.NetworkViewModel
import co.belsano.lighthouse.software.SoftwareViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val settingsModule = module {
    // Each get() resolves a dependency by type from the loaded Koin modules when the view model is
    // created.
    viewModel { SettingsViewModel(get(), get(), get(), get(), get()) }

    viewModel { SoftwareViewModel(get(), get()) }

    viewModel { PasswordFormViewModel(get(), get()) }

    viewModel { ChangePasswordViewModel(get()) }
    
    viewModel { NetworkViewModel(get(), get()) }
}
