/*
 * Turns app store state and preference and settings values into RxJava observables for the player
 * screen, and offers a few commands that dispatch store actions or write files. Most store-backed
 * streams have the same shape: pick a value from state, subscribe via
 * subscribeOnComputationThread, drop repeats with distinctUntilChanged, then keep only the
 * non-null or true values the view reacts to. Settings such as notifications and transitions are
 * read each time a value passes, not once at subscription. Streams ending in takeWhile complete
 * the first time their condition is false, while those using filter only skip values and keep
 * running.
 */
package co.belsano.lighthouse.player

import android.net.Uri
import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ScreenshotAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.redux.states.FindDeviceStatus
import co.belsano.lighthouse.shared.redux.states.PasswordStatus
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotStatus
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable

class PlayerViewModel(
    private val appStore: AppStore,
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository,
    private val firebaseProvider: FirebaseProvider,
    private val systemRepository: SystemRepository,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val screenReduxProvider: ScreenReduxProvider
) : ViewModel() {

    /**
     * The key pairs the current item with whether playlist saving has completed, so a finished
     * save re-emits the same item. For example, (item, false) becoming (item, true) passes
     * distinctUntilChanged. Items with no transitionType are dropped, and the transition becomes
     * None whenever transitions are disallowed at that moment.
     */
    val replaceItemOutput: Observable<TransitionType> =
        appStore.observe {
            it.playerState.currentItem to (it.contentPlaylistState.contentSavingStatus is SavingStatus.SavingPlayListCompleted)
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull { it.first.value?.transitionType }
            .map { transitionType ->
                if (!settingsDaoProvider.getTransitionsAllowed) TransitionType.None else transitionType
            }

    /**
     * A getter, so each access reads the provider's stream again instead of a stored one.
     */
    val shouldShowMenu get() = playerReduxProvider.watchShouldShowMenuTemplateUseCase
    val parentTemplateIsPlayableOutput =
        appStore.observe { it.playerState.parentTemplateIsPlayable }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    val requestPasswordFormOutput = appStore.observe {
        it.settingsState.passwordStatus == PasswordStatus.PasswordRequired
    }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterTrue()

    /**
     * Unlike most streams here, this one has no subscribeOnComputationThread. Values are mapped to
     * (indexCount, totalCount, generalProgressPercentage). The stream completes the first time
     * notifications are off, and turning them back on does not revive it for that subscriber.
     */
    val downloadMediaProgressOutput =
        appStore.observe { it.mediaState.downloadProgress }.distinctUntilChanged()
            .filterOptionalNotNull()
            .map { Triple(it.indexCount, it.totalCount, it.generalProgressPercentage) }
            .takeWhile { settingsDaoProvider.getShowNotifications }

    /**
     * After distinctUntilChanged, this emits only when showNotification changes to false.
     */
    val hideDownloadProgressOutput =
        appStore.observe { it.mediaState.showNotification }.distinctUntilChanged()
            .filterFalse()

    val productTypeOutput: Observable<Boolean> get() = privatePreferencesProvider.isLaboratoryLicense()

    val screenOrientation =
        appStore.observe { it.screenState.hardwareRotationAngle }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()

    /**
     * Each access builds a new stream, which completes once getShowFirstNotification returns
     * false.
     */
    val firstPlaybackDeviceStatus: Observable<Boolean> get() = privatePreferencesProvider.firstPlaybackDeviceStatus
        .takeWhile { privatePreferencesProvider.getShowFirstNotification() }

    /**
     * Reading this property has a side effect: every read saves false as the first playback
     * status, and the value returned is Unit.
     */
    val saveStatusFirstPlaybackDeviceStatus: Unit
        get() = privatePreferencesProvider.saveFirstPlaybackDeviceStatus(false)

    /**
     * Emits only when the flag is non-null and becomes true.
     */
    val shouldShowForceReconnectionDialogOutput =
        appStore.observe { it.networkState.shouldForceReconnection }
            .subscribeOnComputationThread().distinctUntilChanged()
            .filterOptionalNotNull().filterTrue()

    /**
     * Only the ScreenshotRequested status passes, and its parameters are emitted. The stream
     * completes the first time isRooted returns true while a value passes.
     */
    val screenshotRequestOutput: Observable<ScreenshotParameters> =
        appStore.observe { it.screenshotState.status }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull { (it.value as? ScreenshotStatus.ScreenshotRequested)?.screenshotParameters }
            .takeWhile { !systemRepository.isRooted() }

    fun getChangeBackgroundColor() = playlistItemsViewsDaoProvider.watchChannelBackgroundColor

    val shouldShowNotificationFragment get() = screenReduxProvider.watchIsNotificationScreenRequested.filterTrue()

    /**
     * These three use filter rather than takeWhile, so notifications are skipped while disabled
     * and resume when notifications are re-enabled.
     */
    fun getWatchNoInternetNotification() =
        screenReduxProvider.watchNoInternetNotification.filter { settingsDaoProvider.getShowNotifications }
    fun getWatchNoServerNotification() =
        screenReduxProvider.watchNoServerNotification.filter { settingsDaoProvider.getShowNotifications }
    fun getWatchStorageSpaceNotification() =
        screenReduxProvider.watchStorageSpaceNotification.filter { settingsDaoProvider.getShowNotifications }

    val shouldShowFindDeviceAnimationOutput =
        appStore.observe { it.screenState.findDeviceStatus == FindDeviceStatus.Requested }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterTrue()

    /**
     * Emits Unit for each new non-null APK path, but only while isAllowToSkip is true when the
     * path arrives.
     */
    val showUpdateDialog = appStore.observe { it.softwareState.apkPath }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .filterOptionalNotNull()
        .filter { privatePreferencesProvider.isAllowToSkip() }
        .toUnit()

    val isUpdateAppRequested: Observable<Uri> = softwareReduxProvider.isUpdateAppRequested()

    /**
     * The settings request is dispatched first, then an analytics event records that settings were
     * opened from the player after a completed click count.
     */
    fun requestSettings() {
        appStore.dispatch(SettingsAction.RequestSettings)

        firebaseProvider.logEvent(
            Event(
                "request_open_window",
                listOf(
                    "go_to" to "settings_window",
                    "open_from" to "player_window",
                    "action_trigger" to "complete_click_count"
                )
            )
        )
    }

    /**
     * If getMediaPath returns null, nothing is written and no action is dispatched. Otherwise the
     * bytes are written under the media path before the store receives the saved screenshot path.
     */
    fun createScreenshotFile(screenshot: ByteArray) {
        storageRepository.getMediaPath()?.let { path ->
            fileRepository.createOrOverwriteFileFromByteArray(
                file = DefaultFile(
                    parent = path,
                    child = Constants.Screenshot.SCREENSHOT_NAME
                ),
                byteArray = screenshot
            )
            // dispatch
            appStore.dispatch(ScreenshotAction.SaveScreenshot("$path/Screenshot.jpg"))
        }
    }

    /**
     * Runs only when a manual update was marked as started: the software state is cleaned first,
     * then the manual update preference is restored.
     */
    fun isManualUpdateInProgress() {
        if (privatePreferencesProvider.getManualUpdateStarted()) {
            softwareReduxProvider.cleanSoftware()
            privatePreferencesProvider.restoreManualUpdate()
        }
    }

    /**
     * Delegates to the provider and ignores any return value.
     */
    fun isUpdateInProgress() {
        softwareReduxProvider.isUpdateInProgress()
    }
}
