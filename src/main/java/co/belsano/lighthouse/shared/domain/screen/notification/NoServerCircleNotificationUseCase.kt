/*
 * For each authentication event, watches the isServerReachable flag of the network reachability
 * state until logout and holds back each unreachable value behind a timer. The result is written
 * to the screen redux state. A true clears the no-server status at once. A false shows the
 * notification only if it outlasts the delay and the show-notifications setting is on when the
 * timer fires.
 */
package co.belsano.lighthouse.shared.domain.screen.notification

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

/**
 * Shows the no-server circle once the server has been unreachable for
 * NOTIFICATION_DELAY_MINUTES, and clears it when the server is back.
 */
class NoServerCircleNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val networkReduxProvider: NetworkReduxProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider
) : UseCase<Boolean>() {

    override val pipeline: Observable<Boolean> get() = authenticationReduxProvider.watchIsAuthenticated
        .getWatchServerReachability()
        .getDelayUnreachability()
        .getInformAppState()

    private fun Observable<Unit>.getWatchServerReachability(): Observable<Boolean> = switchMap {
        // Only isServerReachable is kept. distinctUntilChanged drops repeats, so reachability
        // updates that leave this flag unchanged neither restart the timer nor clear the status
        // again.
        networkReduxProvider.watchReachability
            .map { it.isServerReachable }
            .distinctUntilChanged()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    /**
     * An outage is passed on only when it lasts the whole delay; the server coming back cancels
     * the wait.
     */
    private fun Observable<Boolean>.getDelayUnreachability(): Observable<Boolean> = switchMap { isReachable ->
        if (isReachable) {
            Observable.just(true)
        } else {
            // For example, if the server goes unreachable and comes back before N minutes, the
            // timer is disposed and only true is emitted. If it stays unreachable, one false is
            // emitted after N minutes.
            Observable.timer(Constants.Notifications.NOTIFICATION_DELAY_MINUTES, TimeUnit.MINUTES)
                .map { false }
        }
    }

    /**
     * The emitted Boolean is the delayed reachability, where true means reachable, and it passes
     * on whether or not a notification was shown.
     */
    private fun Observable<Boolean>.getInformAppState(): Observable<Boolean> = doOnNext { isReachable ->
        if (isReachable) {
            screenReduxProvider.restoreServerConnectionStatus()
        } else if (settingsDaoProvider.getShowNotifications) {
            // Read at the moment the delayed false arrives. With the setting off nothing is shown,
            // but a later true still calls restore.
            screenReduxProvider.noServerConnection()
        }
    }
}
