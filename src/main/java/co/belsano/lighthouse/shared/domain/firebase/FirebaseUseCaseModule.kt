/*
 * Registers UpdateFirebaseTokenUseCase with Koin as a single instance built from four injected
 * providers. A Scope helper returns it in an array, so callers receive that shared instance.
 */
package co.belsano.lighthouse.shared.domain.firebase

import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import org.koin.core.scope.Scope
import org.koin.dsl.module

val firebaseUseCaseModule = module {
    single {
        UpdateFirebaseTokenUseCase(
            get<AuthenticationReduxProvider>(),
            get<PrivatePreferencesProvider>(),
            get<FirebaseProvider>(),
            get<ApiProvider>()
        )
    }
}

/**
 * Resolves through get, so firebaseUseCaseModule must be loaded before this is called, or Koin
 * fails at resolution.
 */
fun Scope.firebaseUseCaseList(): Array<UpdateFirebaseTokenUseCase> =
    arrayOf(
        get<UpdateFirebaseTokenUseCase>()
    )
