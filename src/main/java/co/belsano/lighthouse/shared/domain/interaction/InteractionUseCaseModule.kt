/*
 * Registers both interaction use cases as Koin singletons, and lets any Koin scope fetch them
 * together as one UseCase array.
 */
package co.belsano.lighthouse.shared.domain.interaction

import co.belsano.lighthouse.shared.domain.UseCase

import org.koin.core.scope.Scope
import org.koin.dsl.module

val interactionUseCaseModule = module {
    single { CountIdleTimeUseCase(get(), get()) }
    single { GoToByMovingUseCase(get(), get(), get(), get()) }
}

fun Scope.interactionUseCaseList() = arrayOf<UseCase<*>>(
    get<CountIdleTimeUseCase>(),
    get<GoToByMovingUseCase>()
)
