/*
 * Closes the open user history session with a computed duration once the user stops interacting,
 * and emits that duration. Five switchMap stages run in a chain: an authentication signal leads to
 * the different-product-type flag, then the idle-time setting, then the open session's start time
 * paired with that idle time, then each non-interacting moment, and finally the close call.
 * Because each stage uses switchMap, a new upstream value cancels all work started by the previous
 * one. The first four stages end with takeWhile on isAuthenticated, so each one completes at the
 * first value that arrives after the user is signed out.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.timeElapsedUntil

import io.reactivex.rxjava3.core.Observable

import java.util.Date

internal class CloseUserInteractionSessionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val userHistoryDaoProvider: UserHistoryDaoProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val dateManager: DateManager
) : UseCase<Long>() {

    override val pipeline: Observable<Long>
        get() {

            // The stage order follows the types: Unit, Unit, Long idle time, a Pair of start date
            // and idle time, Long duration, then Long.
            return watchProductType(authenticationReduxProvider.watchIsAuthenticated)
                .let(::watchUserEventsLoggingSetting)
                .let(::watchCurrentSession)
                .let(::calculateSessionDuration)
                .let(::closeOpenSession)
        }

    /**
     * Only continues while the current screen is flagged as a different product type
     */
    private fun watchProductType(watchProductType: Observable<Unit>) =
        watchProductType.switchMap {
            // A later false flag is dropped rather than forwarded, so work started by an earlier
            // true value keeps running.
            privatePreferencesProvider
                .isProductDifferentTypeScreen()
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun watchUserEventsLoggingSetting(watchUserEventsLoggingSetting: Observable<Unit>) =
        watchUserEventsLoggingSetting.switchMap {
            settingsDaoProvider
                .watchIdleTimeIfUserEventsLoggingIsEnabled
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * Each start time is paired with the current idle time so the next stage can subtract the idle
     * time. For example, an elapsed time of 300 and an idle time of 60 give a duration of 240.
     */
    private fun watchCurrentSession(watchCurrentSession: Observable<Long>) =
        watchCurrentSession.switchMap { idleTime ->
            userHistoryDaoProvider
                .getStartTimeInOpenHistory
                .map { startTime -> startTime to idleTime }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /*Do nothing while the user is interacting */
    private fun calculateSessionDuration(calculateSessionDuration: Observable<Pair<Date, Long>>) =
        calculateSessionDuration.switchMap { startTimeIdleTime ->
            interactiveReduxProvider.watchIsInteracting
                .filterFalse()
                .map { startTimeIdleTime.first.timeElapsedUntil(dateManager.getCurrentDate()) - startTimeIdleTime.second }
                .takeWhile { authenticationReduxProvider.isAuthenticated && userHistoryDaoProvider.hasOpenSession }
        }

    /**
     * The Completable closes the session, and the same duration is then emitted. A newer duration
     * cancels a close that is still in flight.
     */
    private fun closeOpenSession(closeOpenSession: Observable<Long>) =
        closeOpenSession.switchMap { sessionDuration ->
            userHistoryDaoProvider
                .closeOpenSession(sessionDuration)
                .subscribeOnComputationThread()
                .andThen(Observable.just(sessionDuration))
        }
}
