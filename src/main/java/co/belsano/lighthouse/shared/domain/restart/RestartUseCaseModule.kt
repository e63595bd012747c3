/*
 * Registers the three restart use cases as Koin singletons, each built from dependencies resolved
 * with get(), and exposes them as one array through an extension on a Koin Scope.
 * restartUseCaseList resolves those same singletons, so callers receive shared instances, in the
 * order finish, request, schedule.
 */
package co.belsano.lighthouse.shared.domain.restart

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Koin module for the restart use cases.
 */
val restartUseCaseModule = module {
    // With single, each use case is created once per Koin container and reused by every later
    // get() lookup, including the ones in restartUseCaseList.
    single {
        FinishRestartPlayerTaskUseCase(
            adminTaskDaoProvider = get(),
            authenticationReduxProvider = get(),
            lifecycleReduxProvider = get(),
            privatePreferencesProvider = get(),
            systemRepository = get()
        )
    }
    single {
        RequestRestartPlayerUseCase(
            adminTaskDaoProvider = get(),
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get(),
            rootRepository = get(),
            systemRepository = get()
        )
    }
    single {
        ScheduleAutoRestartUseCase(
            authenticationReduxProvider = get(),
            settingsDaoProvider = get(),
            privatePreferencesProvider = get(),
            dateManager = get(),
            systemRepository = get(),
            rootRepository = get()
    )
    }
}

/**
 * Returns the restart use cases that must be executed.
 */
fun Scope.restartUseCaseList(): Array<UseCase<Unit>> = arrayOf(
    get<FinishRestartPlayerTaskUseCase>(),
    get<RequestRestartPlayerUseCase>(),
    get<ScheduleAutoRestartUseCase>()
)
