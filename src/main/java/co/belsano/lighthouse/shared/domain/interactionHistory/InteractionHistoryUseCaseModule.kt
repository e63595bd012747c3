/*
 * Registers the interaction-history use cases as Koin singletons and gathers them into one UseCase
 * array. The list resolves from these same definitions, so each entry is the shared instance.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val interactionHistoryUseCaseModule = module {
    // Each get() fills one constructor argument by type, so every parameter type must also be
    // registered, or creation fails when the use case is first requested.
    single { CloseUserInteractionSessionUseCase(get(), get(), get(), get(), get(), get()) }
    single { MotionUserInteractionUseCase(get(), get(), get(), get()) }
    single { OpenUserInteractionSessionUseCase(get(), get(), get(), get(), get(), get()) }
    single { SyncUserHistoryUseCase(get(), get(), get(), get()) }
    single { TouchUserInteractionUseCase(get(), get(), get(), get()) }
    single { UploadInteractionHistoryUseCase(get(), get()) }
    single { DeleteSynchronizedUserHistoryUseCase(get()) }
}

/**
 * A new use case needs both a single entry above and an entry here; the array keeps the module's
 * order.
 */
fun Scope.interactionHistoryUseCaseList() = arrayOf<UseCase<*>>(
    get<CloseUserInteractionSessionUseCase>(),
    get<MotionUserInteractionUseCase>(),
    get<OpenUserInteractionSessionUseCase>(),
    get<SyncUserHistoryUseCase>(),
    get<TouchUserInteractionUseCase>(),
    get<UploadInteractionHistoryUseCase>(),
    get<DeleteSynchronizedUserHistoryUseCase>(),
)
