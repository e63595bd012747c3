/*
 * Registers a Koin factory that builds LaunchViewModel from the container's app store and
 * preferences repository.
 */
package co.belsano.lighthouse.launch

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val launchModule = module {

    viewModel {
        LaunchViewModel(
            appStore = get(),
            privatePreferencesRepository = get()
        )
    }
}
