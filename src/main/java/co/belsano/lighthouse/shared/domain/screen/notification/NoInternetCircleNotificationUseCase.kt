/*
 * For each authentication event, watches internet reachability until logout and holds back each
 * unreachable value behind a timer. The result is written to the screen redux state. A true clears
 * the no-internet status at once. A false shows the notification only if it outlasts the delay and
 * the show-notifications setting is on at that moment. The Boolean emitted downstream is the
 * reachability value after the delay.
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
 * Shows the no-internet circle once the internet has been unreachable for
 * NOTIFICATION_DELAY_MINUTES, and clears it when the internet is back.
 */
class NoInternetCircleNotificationUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val networkReduxProvider: NetworkReduxProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider
) : UseCase<Boolean>() {

    override val pipeline: Observable<Boolean> get() = authenticationReduxProvider.watchIsAuthenticated
        .getWatchInternetReachability()
        .getDelayUnreachability()
        .getInformAppState()

    /**
     * Equal values in a row are not filtered here, so each true clears the status again and each
     * false restarts the timer.
     */
    private fun Observable<Unit>.getWatchInternetReachability(): Observable<Boolean> = switchMap {
        networkReduxProvider.watchInternetReachability
            .takeWhile { authenticationReduxProvider.isAuthenticated }
    }

    /**
     * An outage is passed on only when it lasts the whole delay; the internet coming back cancels
     * the wait.
     */
    private fun Observable<Boolean>.getDelayUnreachability(): Observable<Boolean> = switchMap { isReachable ->
        if (isReachable) {
            Observable.just(true)
        } else {
            // For example, with a delay of N minutes, a false followed by a true after less than N
            // minutes disposes the timer and only true is emitted. If the value stays false, false
            // is emitted once after N minutes.
            Observable.timer(Constants.Notifications.NOTIFICATION_DELAY_MINUTES, TimeUnit.MINUTES)
                .map { false }
        }
    }

    private fun Observable<Boolean>.getInformAppState(): Observable<Boolean> = doOnNext { isReachable ->
        if (isReachable) {
            // Called for every true, even if no notification was ever shown.
            screenReduxProvider.restoreInternetConnectionStatus()
        } else if (settingsDaoProvider.getShowNotifications) {
            // The setting is read when the delayed false arrives, not when the outage began. With
            // the setting off nothing is shown, but a later true still calls restore.
            screenReduxProvider.noInternetConnection()
        }
    }
}
