/*
 * Backs the settings screen by exposing reactive streams for the account name, whether logout is
 * allowed, whether the installed version matches the latest fetched one, and the stored settings
 * mapped to presentables. Each toggle writes through the settings DAO and returns a cold
 * Completable, so nothing changes until the caller subscribes. Only after a write completes does
 * it dispatch SettingsAction.SendManualSettingsUpdate to the app store. Navigation, software
 * checks and logout are fire-and-forget dispatches, and logout also reports to Firebase.
 */
package co.belsano.lighthouse.settings

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.actions.SoftwareAction
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SettingsViewModel(
    private val appStore: AppStore,
    private val systemRepository: SystemRepository,
    private val settingsDao: SettingsDao,
    private val firebaseProvider: FirebaseProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : ViewModel() {

    val accountNameOutput: Observable<String> =
        privatePreferencesProvider.watchAccountName

    /**
     * Emits true only while the status is Authenticated; distinctUntilChanged drops repeats caused
     * by unrelated state changes.
     */
    val canLogoutOutput: Observable<Boolean> =
        appStore.observe { it.authenticationState.status == AuthenticationStatus.Authenticated }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    /**
     * Nothing is emitted until a software URL response exists, because empty optionals are
     * filtered out. Only version codes are compared: a response code of 12 with an installed code
     * of 12 yields true, and 13 against 12 yields false.
     */
    val isLatestOutput: Observable<Boolean> =
        appStore.observe { it.softwareState.softwareUrlResponse }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()
            .map { it.code == systemRepository.getAppVersion().code }

    /**
     * The callable runs on each subscription, so the version name is read at subscribe time rather
     * than at construction.
     */
    val versionName: Single<String> = Single
        .fromCallable { systemRepository.getAppVersion().name }

    /**
     * Each stored settings row is mapped to a presentable, and equal consecutive presentables are
     * suppressed before the stream is converted to an Observable.
     */
    val settings: Observable<SettingsPresentable> = settingsDao.settings
        .subscribeOnComputationThread()
        .map { it.toSettingsPresentable() }
        .distinctUntilChanged()
        .toObservable()

    /**
     * The dispatch sits in doOnComplete, so a failed write skips it and the error reaches the
     * subscriber. The other boolean updates below follow the same pattern.
     */
    fun updateContentEventsLogging(contentEventsLogging: Boolean): Completable {
        return settingsDao.updateContentEventsLogging(contentEventsLogging)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun updateUserEventsLogging(userEventsLogging: Boolean): Completable {
        return settingsDao.updateUserEventsLogging(userEventsLogging)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun updateAutoLaunch(autoLaunch: Boolean): Completable {
        return settingsDao.updateAutoLaunch(autoLaunch)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun updateKeepScreenAwake(keepScreenAwake: Boolean): Completable {
        return settingsDao.updateKeepScreenAwake(keepScreenAwake)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun updateLockSettings(lockSettings: Boolean): Completable {
        return settingsDao.updateLockSettings(lockSettings)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun updateContentRemoval(contentRemoval: Boolean): Completable {
        return settingsDao.updateContentRemoval(contentRemoval)
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    fun checkSoftwareVersion() {
        // The false argument is passed to CheckSoftware as is. The result arrives through the
        // store's software state, which isLatestOutput observes.
        appStore.dispatch(SoftwareAction.CheckSoftware(false))
    }

    fun cleanSoftwareVersion() {
        appStore.dispatch(SoftwareAction.CleanSoftware)
    }

    fun navigateToPermissionScreen() {
        appStore.dispatch(NavigationAction.Navigate(Route.Permissions, true))
    }

    fun closeSettings() {
        appStore.dispatch(NavigationAction.Close)
    }

    fun logout() {
        // Logout is requested from the store first. The Firebase logging then runs right away,
        // without waiting on the logout outcome.
        appStore.dispatch(AuthenticationAction.RequestLogout)

        // Report to Firebase
        firebaseProvider.log(Message.LogoutManual)
        firebaseProvider.logEvent(
            Event(
                "clear_register",
                listOf(
                    "installation_id" to (privatePreferencesProvider.installationId
                        ?: "unknown_installation_id")
                )
            )
        )
    }

    /**
     * take(1) emits only the current value and then completes, so later settings changes do not
     * reopen the picker. A null removal time falls back to Constants.Cleaning.DEFAULT_TIME.
     */
    fun showCleanTimePicker(): Observable<Time> =
        settingsDao.settings
            .subscribeOnComputationThread()
            .map { it.contentRemovalTime ?: Constants.Cleaning.DEFAULT_TIME }
            .distinctUntilChanged()
            .take(1)
            .toObservable()

    /**
     * Unlike the boolean updates, this write chooses its own computation scheduler before
     * dispatching on completion.
     */
    fun onTimeSet(contentRemovalTime: Time): Completable {
        return settingsDao.updateContentRemovalTime(contentRemovalTime)
            .subscribeOnComputationThread()
            .doOnComplete { appStore.dispatch(SettingsAction.SendManualSettingsUpdate) }
    }

    /**
     * This read is synchronous from private preferences and does not touch the settings DAO.
     */
    fun getShowFirstNotification() = privatePreferencesProvider.getShowFirstNotification()
    fun updateShowFirstNotification(checked: Boolean) {
        privatePreferencesProvider.saveShowFirstNotification(checked)
    }
}
