/*
 * Registers the rotation use cases as Koin singletons and gives any Koin scope one call that
 * resolves them all into a single array. The module must be loaded before rotationUseCaseList
 * runs, because each entry in that list is resolved from the definitions below. Every constructor
 * argument is left to Koin, so each use case gets whatever providers the surrounding graph
 * defines.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.contentPlaylist.UpdateCurrentPlaylistUseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Resolves the same eleven types the module below registers, so the array holds the shared
 * singleton instances, not fresh copies. Koin throws if any of them is missing from the loaded
 * modules. A use case added to the module is not picked up here unless it is also listed.
 */
fun Scope.rotationUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<ShowMenuTemplateUseCase>(),
    get<UpdateContainerTemplateUseCase>(),
    get<HideMenuTemplateUseCase>(),
    get<CleanContainerTemplateUseCase>(),
    get<FinishGoToUseCase>(),
    get<ItemRotationUseCase>(),
    get<PlaybackUseCase>(),
    get<RequestGoHomeUseCase>(),
    get<RequestGoToItemUseCase>(),
    get<UpdateActiveItemsUseCase>(),
    get<UpdateCurrentPlaylistUseCase>()
)

/**
 * Each definition is a single, so Koin builds an instance lazily on its first request and then
 * reuses it for every later request.
 */
val rotationUseCaseModule = module {
    single {
        ShowMenuTemplateUseCase(
            authenticationReduxProvider = get(),
            interactiveReduxProvider = get(),
            playerReduxProvider = get()
        )
    }

    single {
        UpdateContainerTemplateUseCase(
            authenticationReduxProvider = get(),
            containerTemplateViewsDaoProvider = get(),
            playerReduxProvider = get()
        )
    }

    single {
        HideMenuTemplateUseCase(
            authenticationReduxProvider = get(),
            playerReduxProvider = get(),
            interactiveReduxProvider = get()
        )
    }

    single {
        CleanContainerTemplateUseCase(
            authenticationReduxProvider = get(),
            playerReduxProvider = get()
        )
    }

    single {
        FinishGoToUseCase(
            authenticationReduxProvider = get(),
            adminTaskDaoProvider = get(),
            playerReduxProvider = get()
        )
    }

    // Unlike the other entries, this use case depends only on the player provider.
    single {
        ItemRotationUseCase(
            playerReduxProvider = get()
        )
    }

    single {
        PlaybackUseCase(
            authenticationReduxProvider = get(),
            lifecycleReduxProvider = get(),
            playerReduxProvider = get(),
            navigationReduxProvider = get()
        )
    }

    single {
        RequestGoHomeUseCase(
            authenticationReduxProvider = get(),
            playerReduxProvider = get(),
            itemViewsDaoProvider = get()
        )
    }

    single {
        RequestGoToItemUseCase(
            authenticationReduxProvider = get(),
            adminTaskDaoProvider = get(),
            playerReduxProvider = get()
        )
    }

    single {
        UpdateActiveItemsUseCase(
            authenticationReduxProvider = get(),
            itemViewsDaoProvider = get(),
            playerReduxProvider = get()
        )
    }

    // This use case comes from the contentPlaylist package but is registered here, so a scope
    // without this module cannot resolve it for rotationUseCaseList.
    single {
        UpdateCurrentPlaylistUseCase(
            authenticationReduxProvider = get(),
            defaultContentPlaylistDaoProvider = get(),
            contentPlaylistDaoProvider = get(),
            playerReduxProvider = get()
        )
    }
}
