/*
 * Registers LogoutUseCase as a Koin singleton with its dependencies resolved by type, and exposes
 * it in an array for a scope.
 */
package co.belsano.lighthouse.shared.domain.logout

import org.koin.core.scope.Scope
import org.koin.dsl.module

val logoutUseCaseModule = module {

    single {
        LogoutUseCase(
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get(),
            firebaseProvider = get(),
            lighthouseRoomDatabase = get()
        )
    }
}

fun Scope.logoutUseCaseList() = arrayOf(
    get<LogoutUseCase>()
)
