/*
 * Registers ten playlist and schedule use cases as Koin singletons and gathers them into one
 * array. Because these definitions are lazy, calling the list function is what builds every
 * instance and its dependencies.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val contentPlaylistUseCaseModule = module(createdAtStart = false) {

    // Each get() resolves a constructor argument by type, so a missing definition fails only when
    // this use case is first created, not at startup.
    single { CompareContentVersionUseCase(get(), get(), get()) }

    single { RestoreChannelUseCase(get(), get(), get()) }

    single { RequestAndSaveDefaultContentPlaylistUseCase(get(), get(), get(), get(), get(), get(), get()) }

    single { SetEmptyPlaylistUseCase(get(), get(), get(), get(), get(), get()) }

    single { CompareLocalContentPlaylistVersionUseCase(get(), get(), get()) }

    single { CompareScheduleContentVersionUseCase(get(), get(), get()) }

    single { GetDailyContentSchedulesUseCase(get(), get(), get(), get(), get()) }

    single { RequestAndSaveScheduleContentPlaylistUseCase(get(), get(), get(), get()) }

    single { SetEmptySchedulePlaylistUseCase(get(), get(), get()) }

    single { ShouldPlayScheduleCurrentPlaylistUseCase(get(), get(), get(), get(), get(), get()) }
}

/**
 * Returns the module's own singleton instances in declaration order, and each must be a UseCase
 * subtype for the array to compile.
 */
fun Scope.contentPlaylistUseCaseList() = arrayOf<UseCase<out Any>>(
        get<CompareContentVersionUseCase>(),
        get<RestoreChannelUseCase>(),
        get<RequestAndSaveDefaultContentPlaylistUseCase>(),
        get<SetEmptyPlaylistUseCase>(),
        get<CompareLocalContentPlaylistVersionUseCase>(),
        get<CompareScheduleContentVersionUseCase>(),
        get<GetDailyContentSchedulesUseCase>(),
        get<RequestAndSaveScheduleContentPlaylistUseCase>(),
        get<SetEmptySchedulePlaylistUseCase>(),
        get<ShouldPlayScheduleCurrentPlaylistUseCase>()
    )
