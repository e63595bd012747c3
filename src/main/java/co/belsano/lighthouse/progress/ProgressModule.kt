/*
 * Registers ProgressViewModel with Koin and resolves both providers from the container.
 */
package co.belsano.lighthouse.progress

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val progressModule = module {
    viewModel {
        ProgressViewModel(
            settingsReduxProvider = get(),
            firebaseProvider = get()
        )
    }
}
