/*
 * Registers a Koin factory that builds LicenseExpiredViewModel from the container's settings redux
 * provider and Firebase provider.
 */
package co.belsano.lighthouse.license

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val licenseExpiredModule = module {

    viewModel {
        LicenseExpiredViewModel(
            settingsReduxProvider = get(),
            firebaseProvider = get()
        )
    }

}
