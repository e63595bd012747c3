/*
 * Registers the audio playlist use cases with Koin, each as a single whose constructor parameters
 * are filled by get() from the same dependency graph. The module only declares how to build each
 * one; Koin creates an instance the first time it is requested and then reuses it. The Scope
 * extension below resolves all of them into an array typed as UseCase. This module must therefore
 * be loaded into the running Koin application before that extension is called.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.shared.domain.UseCase

import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each get() takes its type from the named constructor parameter. Every provider, DAO, repository
 * and manager named here must be declared in some loaded module, or Koin throws when the use case
 * is first resolved.
 */
val audioPlaylistUseCaseModule = module {

    // single keeps one instance per Koin application, so every consumer that requests this use
    // case receives the same object.
    single {
        CompareAudioVersionUseCase(
            authenticationReduxProvider = get(),
            beatReduxProvider = get(),
            audioPlaylistReduxProvider = get()
        )
    }

    single {
        CompareLocalAudioContentPlaylistVersionUseCase(
            authenticationReduxProvider = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            audioChannelItemsMediaDaoProvider = get()
        )
    }

    single {
        CompareScheduledAudioContentVersionUseCase(
            authenticationReduxProvider = get(),
            beatReduxProvider = get(),
            audioPlaylistReduxProvider = get()
        )
    }

    // Named arguments bind each get() to its parameter, so reordering these lines does not change
    // what is injected; only the parameter's type decides it.
    single {
        DeleteScheduledAudioContentUseCase(
            audioPlaylistReduxProvider = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            versionsDaoProvider = get()
        )
    }

    single {
        GetDailyScheduledAudioContentPlaylistUseCase(
            audioPlaylistReduxProvider = get(),
            apiProvider = get(),
            dateManager = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            versionsDaoProvider = get()
        )
    }

    single {
        RequestAndSaveScheduledAudioContentPlaylistUseCase(
            audioPlaylistReduxProvider = get(),
            apiProvider = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            audioChannelItemsMediaDaoProvider = get(),
            downloadScheduleDaoProvider = get()
        )
    }

    single {
        RestoreAudioChannelUseCase(
            authenticationReduxProvider = get(),
            audioPlaylistReduxProvider = get(),
            audioChannelItemsMediaDaoProvider = get()
        )
    }

    // Each argument receives whatever instance Koin holds for that type. It is the same object
    // other use cases here receive only if that type is itself declared as single.
    single {
        SaveAudioPlaylistAndItemsUseCase(
            audioPlaylistReduxProvider = get(),
            apiProvider = get(),
            audioChannelItemsMediaDaoProvider = get(),
            defaultAudioPlaylistDaoProvider = get(),
            firebaseProvider = get(),
            versionsDaoProvider = get(),
            downloadScheduleDaoProvider = get()
        )
    }

    single {
        SetEmptyAudioChannelUseCase(
            audioPlaylistReduxProvider = get(),
            audioChannelItemsMediaDaoProvider = get(),
            defaultAudioPlaylistDaoProvider = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            versionsDaoProvider = get(),
            firebaseProvider = get()
        )
    }

    single {
        SetEmptyScheduledAudioPlaylistUseCase(
            audioChannelItemsMediaDaoProvider = get(),
            defaultAudioPlaylistDaoProvider = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            authenticationReduxProvider = get()
        )
    }

    // This definition has nine dependencies, the most in this module. A missing binding for any of
    // them, such as the storage or audio repository, surfaces only when this use case is first
    // resolved, for example by audioPlaylistUseCaseList.
    single {
        ShouldPlayScheduledAudioCurrentPlaylistUseCase(
            authenticationReduxProvider = get(),
            dateManager = get(),
            scheduledAudioContentPlaylistDaoProvider = get(),
            audioChannelItemsMediaDaoProvider = get(),
            audioItemsMediaDaoProvider = get(),
            audioPlayerReduxProvider = get(),
            storageRepository = get(),
            audioRepository = get(),
            firebaseProvider = get()
        )
    }
}

/**
 * Resolving every use case here creates all eleven singletons at once, so a missing dependency in any
 * definition above fails on this call. A use case added to the module is left out until it is also
 * listed here, and it must be a UseCase subtype.
 */
fun Scope.audioPlaylistUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<CompareAudioVersionUseCase>(),
    get<CompareLocalAudioContentPlaylistVersionUseCase>(),
    get<CompareScheduledAudioContentVersionUseCase>(),
    get<DeleteScheduledAudioContentUseCase>(),
    get<GetDailyScheduledAudioContentPlaylistUseCase>(),
    get<RequestAndSaveScheduledAudioContentPlaylistUseCase>(),
    get<RestoreAudioChannelUseCase>(),
    get<SaveAudioPlaylistAndItemsUseCase>(),
    get<SetEmptyAudioChannelUseCase>(),
    get<SetEmptyScheduledAudioPlaylistUseCase>(),
    get<ShouldPlayScheduledAudioCurrentPlaylistUseCase>()
)
