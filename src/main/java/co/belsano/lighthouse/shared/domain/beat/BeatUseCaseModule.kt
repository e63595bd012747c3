/*
 * Registers BeatUseCase as a Koin singleton and returns it in an array of use cases.
 */
package co.belsano.lighthouse.shared.domain.beat

import co.belsano.lighthouse.shared.domain.UseCase

import org.koin.core.scope.Scope
import org.koin.dsl.module

val beatUseCaseModule = module {
    single {
        BeatUseCase(get(), get(), get(), get(), get(), get(), get(), get())
    }
}

fun Scope.beatUseCaseList() = arrayOf<UseCase<*>>(get<BeatUseCase>())
