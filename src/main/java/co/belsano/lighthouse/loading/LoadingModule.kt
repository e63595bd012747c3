/*
 * Registers LoadingViewModel with Koin, resolving each of its four dependencies from the container
 * by type.
 */
package co.belsano.lighthouse.loading

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val loadingModule = module {
    viewModel {
        LoadingViewModel(
            systemRepository = get(),
            authenticationReduxProvider = get(),
            settingsReduxProvider = get(),
            firebaseProvider = get(),
        )
    }
}
