/*
 * Registers both ShowApp use cases as Koin singletons, each wired with dependencies resolved by
 * type, and exposes them together as a UseCase<Unit> array.
 */
package co.belsano.lighthouse.shared.domain.showApp

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val showAppUseCaseModule = module {
    single {
        FinishShowAppUseCase(
            adminTaskDaoProvider = get(),
            authenticationReduxProvider = get(),
            lifecycleReduxProvider = get(),
        )
    }
    single {
        RequestShowAppUseCase(
            adminTaskDaoProvider = get(),
            authenticationReduxProvider = get(),
            navigationReduxProvider = get(),
        )
    }
}

/**
 * Both entries resolve to the singletons above, so repeated calls return the same instances.
 */
fun Scope.showAppUseCaseList(): Array<UseCase<Unit>> = arrayOf(
    get<FinishShowAppUseCase>(),
    get<RequestShowAppUseCase>(),
)
