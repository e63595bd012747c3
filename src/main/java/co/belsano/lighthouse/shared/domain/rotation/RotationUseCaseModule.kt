package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.contentPlaylist.UpdateCurrentPlaylistUseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Resolves every rotation use case from this scope. Each one is declared single below, so the
 * array holds the shared instances. A use case added to the module stays out of this list unless
 * it is also added here.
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
 * Each single is built on first resolution and then reused. Every get() resolves by the
 * constructor parameter's type, so a provider with no loaded definition fails only when that use
 * case is first requested.
 */
val rotationUseCaseModule = module {
    single {
        ShowMenuTemplateUseCase(
            authenticationProvider = get(),
            interactiveProvider = get(),
            playerProvider = get()
        )
    }

    single {
        UpdateContainerTemplateUseCase(
            authenticationProvider = get(),
            containerTemplateViewsDaoProvider = get(),
            playerProvider = get()
        )
    }

    single {
        HideMenuTemplateUseCase(
            authenticationProvider = get(),
            playerProvider = get(),
            interactiveProvider = get()
        )
    }

    single {
        CleanContainerTemplateUseCase(
            authenticationProvider = get(),
            playerProvider = get()
        )
    }

    single {
        FinishGoToUseCase(
            authenticationProvider = get(),
            adminTaskDaoProvider = get(),
            playerProvider = get()
        )
    }

    single {
        ItemRotationUseCase(
            playerProvider = get()
        )
    }

    single {
        PlaybackUseCase(
            authenticationProvider = get(),
            lifecycleProvider = get(),
            playerProvider = get(),
            navigationProvider = get()
        )
    }

    single {
        RequestGoHomeUseCase(
            authenticationProvider = get(),
            playerProvider = get(),
            itemViewsDaoProvider = get()
        )
    }

    single {
        RequestGoToItemUseCase(
            authenticationProvider = get(),
            adminTaskDaoProvider = get(),
            playerProvider = get()
        )
    }

    single {
        UpdateActiveItemsUseCase(
            authenticationProvider = get(),
            itemViewsDaoProvider = get(),
            playerProvider = get()
        )
    }

    // Declared here although the class belongs to the contentPlaylist package; rotationUseCaseList
    // resolves it from this definition.
    single {
        UpdateCurrentPlaylistUseCase(
            authenticationProvider = get(),
            defaultPlaylistDaoProvider = get(),
            contentPlaylistDaoProvider = get(),
            playerProvider = get()
        )
    }
}
