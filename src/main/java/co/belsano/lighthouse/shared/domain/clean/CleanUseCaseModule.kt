/*
 * Registers the six clean use cases as Koin singletons and gathers them from a scope into one
 * UseCase<Unit> array.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With createdAtStart false, each single is built on its first lookup, not when Koin starts.
 */
val cleanUseCaseModule = module(createdAtStart = false) {

    single { CleanFoldersUseCase(get(), get()) }
    single { DeleteAllMediaUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { DeleteUnusedMediaUseCase(get(), get(), get(), get(), get()) }
    single { RequestCleanDeviceUseCase(get(), get(), get(), get()) }
    single { StartCleanAllMediaUseCase(get(), get()) }
    single { StartCleanUnusedMediaUseCase(get(), get()) }
}

/**
 * Each get returns that single's shared instance. A new clean use case needs both a single above
 * and an entry here.
 */
fun Scope.cleanUseCaseList(): Array<UseCase<Unit>> =
        arrayOf(
                get<CleanFoldersUseCase>(),
                get<DeleteAllMediaUseCase>(),
                get<DeleteUnusedMediaUseCase>(),
                get<RequestCleanDeviceUseCase>(),
                get<StartCleanAllMediaUseCase>(),
                get<StartCleanUnusedMediaUseCase>())
