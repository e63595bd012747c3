/*
 * Registers ten media use cases as Koin singletons and returns those same instances together as
 * one array from a scope. Each bare get() lets Koin fill a constructor argument by type, so those
 * dependencies must be declared in a loaded module before a use case is first resolved.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val mediaUseCaseModule = module {
    single { MediaDownloadProgressUseCase(get(), get(), get()) }
    single { GetDownloadUrlsUseCase(get(), get(), get(), get()) }
    single { CleanDownloadStatesUseCase(get(), get(), get(), get()) }
    single { DownloadMediaUseCase(get(), get(), get(), get(), get()) }
    single { RetriggerDownloadsUseCase(get(), get(), get()) }
    single { UpdateMediaWeightUseCase(get(), get(), get(), get(), get()) }
    single { WatchQueuedMediaUseCase(get(), get(), get(), get()) }
    single { CheckDownloadEnabledRangeUseCase(get(), get(), get(), get()) }
    single { CheckForceDownloadAdminTaskUseCase(get(), get(), get(), get())}
    single { UpdateInGroupStatusUseCase(get(), get(), get())}
}

/**
 * Every type listed here must stay registered in mediaUseCaseModule, or Koin fails this lookup at
 * runtime; the order follows the declarations above.
 */
fun Scope.mediaUseCaseList(): Array<UseCase<*>> {
    return arrayOf(
        get<MediaDownloadProgressUseCase>(),
        get<GetDownloadUrlsUseCase>(),
        get<CleanDownloadStatesUseCase>(),
        get<DownloadMediaUseCase>(),
        get<RetriggerDownloadsUseCase>(),
        get<UpdateMediaWeightUseCase>(),
        get<WatchQueuedMediaUseCase>(),
        get<CheckDownloadEnabledRangeUseCase>(),
        get<CheckForceDownloadAdminTaskUseCase>(),
        get<UpdateInGroupStatusUseCase>()
    )
}
