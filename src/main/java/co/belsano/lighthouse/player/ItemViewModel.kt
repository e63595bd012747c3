/*
 * Turns the player part of the app store into layout streams for the player screen, and turns user
 * input back into store actions. The current item, the playlist's parent container template and
 * its menu template each go through the DAOs and mappers to become ItemPresentable values sized
 * against the screen. The settings' resolution override is applied only to the current item.
 * Playback commands dispatch PlayerAction values and log a matching Firebase message or event.
 * Rewind, forward and the error path first read the store's current item and act only when it is
 * playable.
 */
package co.belsano.lighthouse.player

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.model.dto.InteractiveInteraction
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.player.mappers.DecodeBitmap
import co.belsano.lighthouse.player.mappers.multimediaToItemPresentable
import co.belsano.lighthouse.player.mappers.toContainerPositionSize
import co.belsano.lighthouse.player.mappers.toItemPresentable
import co.belsano.lighthouse.player.mappers.toPositionSize
import co.belsano.lighthouse.shared.device.LaunchExternalResourcesRepository
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.dao.ContainerTemplateViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.ItemViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.MenuTemplateViewsDao
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.InteractionAction
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.states.PlayerState
import co.belsano.lighthouse.util.DefaultBitmapDecoder
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toNullIfZero
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * bitmapDecoder defaults to DefaultBitmapDecoder::decode and is passed on to both item mappers, so
 * another DecodeBitmap can be injected without touching them.
 */
class ItemViewModel constructor(
    private val appStore: AppStore,
    private val storageRepository: StorageRepository,
    private val contentPlaylistDaoProvider: ContentPlaylistDaoProvider,
    playerReduxProvider: PlayerReduxProvider,
    itemViewsDao: ItemViewsDao,
    containerTemplateViewsDao: ContainerTemplateViewsDao,
    private val screenRepository: ScreenRepository,
    private val resize: Resize,
    private val launchExternalResourcesRepository: LaunchExternalResourcesRepository,
    menuTemplateViewsDao: MenuTemplateViewsDao,
    private val firebaseProvider: FirebaseProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val bitmapDecoder: DecodeBitmap = DefaultBitmapDecoder::decode
) : ViewModel() {

    /**
     * Builds the layout for the current item, sized to the parent container when the playlist has
     * one. Items with no stored views are skipped. Each new current item is emitted: the Compose
     * player shows each in turn, and the legacy player takes the first one per fragment.
     */
    val currentItemOutput = appStore.observe { it.playerState.currentItem }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterOptionalNotNull()
        .filterOptionalNotNull { info ->
            val itemViewsEntity = itemViewsDao.findItemBy(info.itemId) ?: return@filterOptionalNotNull null

            // A null custom flag counts as false, so those items go through the multimedia mapper
            // below.
            val custom = (itemViewsEntity.itemEntity.custom ?: false)

            val contentPlaylist = contentPlaylistDaoProvider.getContentPlaylist(info.playlistId)

            // A parentTemplateId of 0 means the playlist has no container, so parentTemplateEntity
            // stays null, as it also does when no playlist row is found.
            val parentTemplateEntity = contentPlaylist?.let {
                if (it.parentTemplateId != 0) containerTemplateViewsDao.getChannelContainerEntity(it.parentTemplateId) else null
            }

            // The same override values feed both the screen sizing below and the final geometry
            // copy at the end.
            val overwriteResolutionValues = settingsDaoProvider.getOverwriteResolutionValues

            // With a container, the item's box is the container's area, computed against the
            // screen size. Without one, the whole screen is the box.
            val itemPositionSize = parentTemplateEntity?.toContainerPositionSize(
                containerPositionSize = screenRepository.size.toPositionSize(overwriteResolutionValues),
                adjustItemIntoContainer = resize::adjustItemIntoContainer,
                adjustViewIntoContainer = resize::adjustViewIntoContainer
            ) ?: screenRepository.size.toPositionSize(overwriteResolutionValues)

            // This is passed to both mappers as isParentTemplate.
            val isContainerItem = parentTemplateEntity != null

            // Custom items use the mapper that also takes adjustViewIntoContainer. Multimedia
            // items get only adjustItemIntoContainer.
            val itemPresentable = if (custom) {
                itemViewsEntity.toItemPresentable(
                    mediaPath = storageRepository.getMediaPath(),
                    containerPositionSize = itemPositionSize,
                    adjustItemIntoContainer = resize::adjustItemIntoContainer,
                    adjustViewIntoContainer = resize::adjustViewIntoContainer,
                    isParentTemplate = isContainerItem,
                    bitmapDecoder = bitmapDecoder
                )
            } else {
                itemViewsEntity.multimediaToItemPresentable(
                    mediaPath = storageRepository.getMediaPath(),
                    containerPositionSize = itemPositionSize,
                    adjustItemIntoContainer = resize::adjustItemIntoContainer,
                    isParentTemplate = isContainerItem,
                    bitmapDecoder = bitmapDecoder
                )
            }

            // Only a true overrideResolution replaces the mapped geometry; null or false keeps it.
            // For example, stored x=0, y=0, width=1920, height=1080 place the item at the origin
            // at that size, whatever box it was fitted into.
            if (overwriteResolutionValues.overrideResolution == true) {
                itemPresentable.copy(
                    x = overwriteResolutionValues.x,
                    y = overwriteResolutionValues.y,
                    height = overwriteResolutionValues.height,
                    width = overwriteResolutionValues.width
                )
            } else {
                itemPresentable
            }
        }

    /**
     * Emits true while the status is Playing and false for any other status. Because only changes
     * pass, Paused followed by Stopped emits false once.
     */
    val shouldRotateAndPlayContent: Observable<Boolean> =
        appStore.observe { it.playerState.status == PlayerState.Status.Playing }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Only playlists with a non-zero parentTemplateId pass. switchMap drops the previous
     * template's DAO subscription when the id changes, so rows from an older container cannot
     * arrive after a newer one. Sizing here uses the plain screen size, without the override
     * values that currentItemOutput applies.
     */
    val currentParentItemOutput = playerReduxProvider.watchCurrentPlaylist
        .filterOptionalNotNull { v -> v.value?.parentTemplateId.toNullIfZero() }
        .distinctUntilChanged()
        .switchMap { parentTemplateId ->
            containerTemplateViewsDao.getContainerTemplateViews(parentTemplateId)
                .subscribeOnComputationThread()
                .distinctUntilChanged()
                .map {
                    it.toItemPresentable(
                        mediaPath = storageRepository.getMediaPath(),
                        containerPositionSize = screenRepository.size.toPositionSize(),
                        adjustItemIntoContainer = resize::adjustItemIntoContainer,
                        adjustViewIntoContainer = resize::adjustViewIntoContainer
                    )
                }
                .toObservable()
        }

    /**
     * This works like currentParentItemOutput, but for the menu template, always with
     * Stretch.None. Here distinctUntilChanged runs after mapping, so it compares the built
     * presentables rather than the DAO rows.
     */
    val currentMenuItemOutput = playerReduxProvider.watchCurrentPlaylist
        .filterOptionalNotNull { v -> v.value?.menuTemplateId.toNullIfZero() }
        .distinctUntilChanged()
        .switchMap { menuTemplateId ->
            menuTemplateViewsDao.getMenuViews(menuTemplateId)!!
                .subscribeOnComputationThread()
                .map {
                    it.toItemPresentable(
                        mediaPath = storageRepository.getMediaPath(),
                        stretch = Stretch.None,
                        containerPositionSize = screenRepository.size.toPositionSize(),
                        adjustItemIntoContainer = resize::adjustItemIntoContainer,
                        adjustViewIntoContainer = resize::adjustViewIntoContainer
                    )
                }
                .distinctUntilChanged()
                .toObservable()
        }

    // Emits the current item's web view ids every five minutes so they can be reloaded
    val refreshWebViewOutput = appStore.observe { it.playerState.currentItem }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterOptionalNotNull { info ->
            info.value?.run { itemViewsDao.findItemBy(itemId) }
        }
        .switchMap { entity ->
            val webViews = entity.webViews
            if (webViews != null)
                // interval first fires one full period after subscription, not at once. takeWhile
                // checks the list captured when the item changed, so an empty list ends the stream
                // at the first tick. switchMap cancels the timer as soon as the current item
                // changes.
                Observable.interval(Constants.WebView.REFRESH_TIME_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                    .takeWhile { webViews.isNotEmpty() }
                    .map { webViews.map { webViewEntity -> webViewEntity.id } }
            else
                Observable.empty()
        }

    /**
     * The event is logged after the dispatch. Its params record a settings window opened from the
     * player by a completed click count.
     */
    fun requestSettings() {
        appStore.dispatch(SettingsAction.RequestSettings)
        firebaseProvider.logEvent(
            Event(
                name = "request_open_window",
                params = listOf(
                    "go_to" to "settings_window",
                    "open_from" to "player_window",
                    "action_trigger" to "complete_click_count"
                )
            )
        )
    }

    fun play() {
        // Play goes out in one dispatch together with TouchUp, so the store gets both in a single
        // call.
        appStore.dispatch(PlayerAction.Play, InteractionAction.TouchUp)
        firebaseProvider.log(Message.PlayerPlayed)
    }

    fun pause() {
        // Pause is paired with TouchDown in the same way that play is paired with TouchUp.
        appStore.dispatch(PlayerAction.Pause, InteractionAction.TouchDown)
        firebaseProvider.log(Message.PlayerPaused)
    }

    fun rewind() {
        // With no current item this returns at once. A non-playable item is neither rewound nor
        // logged.
        val item = appStore.state.playerState.currentItem.value ?: return

        if (item.playable) {
            appStore.dispatch(PlayerAction.Rewind)
            firebaseProvider.log(Message.PlayerRewind)
        }
    }

    fun forward() {
        val item = appStore.state.playerState.currentItem.value ?: return

        // This uses the same guard as rewind: there is no action and no log unless the current
        // item exists and is playable.
        if (item.playable) {
            appStore.dispatch(PlayerAction.Forward)
            firebaseProvider.log(Message.PlayerForward)
        }
    }

    fun handleInteraction(interactiveInteraction: InteractiveInteraction) {
        // Back, GoTo and GoToHome become store actions. OpenApp and OpenUrl go straight to the
        // launcher repository and never reach the store.
        when (interactiveInteraction) {
            is InteractiveInteraction.Back -> appStore.dispatch(PlayerAction.Back)
            is InteractiveInteraction.GoTo -> appStore.dispatch(
                PlayerAction.GoToFromInteractive(interactiveInteraction.itemId)
            )
            is InteractiveInteraction.GoToHome -> appStore.dispatch(PlayerAction.HomeItemRequested)
            is InteractiveInteraction.OpenApp ->
                launchExternalResourcesRepository.openAppFromPackageName(interactiveInteraction.apkPath)
            is InteractiveInteraction.OpenUrl ->
                launchExternalResourcesRepository.openBrowserFromUrl(interactiveInteraction.url)
        }
    }

    fun handlePlaybackError(itemPresentable: ItemPresentable) {
        // Only non-custom entries of the Item template type skip ahead, and only when the store's
        // current item is playable. Custom items, containers and menus stay on screen.
        if (itemPresentable.templateType == TemplateType.Item && !itemPresentable.isCustom) {
            val item = appStore.state.playerState.currentItem.value

            if (item != null && item.playable) {
                appStore.dispatch(PlayerAction.Forward)
            }
        }

        // The error is logged in every case, whether or not the player moved forward.
        firebaseProvider.log(Message.PlayerPlaybackError)
    }
}
