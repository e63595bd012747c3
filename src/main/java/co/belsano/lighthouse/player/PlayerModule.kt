package co.belsano.lighthouse.player

import co.belsano.lighthouse.player.notification.NotificationDialogViewModel
import co.belsano.lighthouse.player.views.MediaSliderViewModel
import co.belsano.lighthouse.player.views.MediaSliderViewPresentable
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The player's view models and layout. The video cache and the dialog dispatcher it uses are bound
 * with the other screens' (applicationModule).
 */
val playerModule = module {
    single<Resize> { DefaultResize() }
    viewModel {
        PlayerViewModel(
            appStore = get(),
            storageRepository = get(),
            fileRepository = get(),
            firebaseProvider = get(),
            systemRepository = get(),
            privatePreferencesProvider = get(),
            softwareReduxProvider = get(),
            playlistItemsViewsDaoProvider = get(),
            playerReduxProvider = get(),
            settingsDaoProvider = get(),
            screenReduxProvider = get()
        )
    }
    viewModel {
        ItemViewModel(
            appStore = get(),
            storageRepository = get(),
            contentPlaylistDaoProvider = get(),
            playerReduxProvider = get(),
            itemViewsDao = get(),
            containerTemplateViewsDao = get(),
            screenRepository = get(),
            resize = get(),
            launchExternalResourcesRepository = get(),
            menuTemplateViewsDao = get(),
            firebaseProvider = get(),
            settingsDaoProvider = get()
        )
    }
    viewModel { FindDeviceViewModel(appStore = get(), adminTasksDao = get(), settingsDao = get()) }
    viewModel {
        NotificationDialogViewModel(
            infoDeviceRepository = get(),
            settingsDaoProvider = get(),
            screenReduxProvider = get(),
            networkReduxProvider = get()
        )
    }
    // The slider's presentable comes as a parameter, so each slider has a view model of its own.
    viewModel { (presentable: MediaSliderViewPresentable) -> MediaSliderViewModel(presentable, get()) }
}
