/*
 * Measures how long the moving flag stays true within the user's open history session and stores
 * each measured span. Each authentication emission starts a watch of the open history id. Each id
 * starts a watch of the moving flag, whose readings are timed and paired with the one before. A
 * true-to-false change within one id yields a duration, which is written through the history DAO
 * and then re-emitted. Inner streams end once authentication is lost, and each switchMap drops the
 * earlier inner stream when its upstream emits again.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.pairWithPrevious
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.timeElapsedUntil
import io.reactivex.rxjava3.core.Observable

class MotionUserInteractionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val userHistoryDaoProvider: UserHistoryDaoProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val dateManager: DateManager
) : UseCase<Long>() {
    override val pipeline: Observable<Long> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .getWatchOpenSession()
            .getWatchState()
            .getCalculateDuration()
            .getUpdateMotionInteractionDuration()
    }

    private fun Observable<Unit>.getWatchOpenSession(): Observable<Long> {
        return switchMap {
            // The takeWhile check runs on each emitted id, so after logout the stream completes at
            // the next id rather than immediately.
            userHistoryDaoProvider.getIdInOpenHistory
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }

    private fun Observable<Long>.getWatchState(): Observable<Pair<Long, Boolean>> {
        return switchMap { id ->
            interactiveReduxProvider.watchIsMoving
                .map { id to it }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }

    // Emits the duration of a motion that started and stopped within the same session.
    private fun Observable<Pair<Long, Boolean>>.getCalculateDuration(): Observable<Long> {
        // Example: (7, true, t1) followed by (7, false, t2) gives t1.timeElapsedUntil(t2). (7,
        // true) followed by (8, false) fails the id check. False-to-true or unchanged pairs map to
        // null and are dropped. The date is read as each reading arrives.
        return this
            .map { (id, isMoving) -> Triple(id, isMoving, dateManager.getCurrentDate()) }
            .pairWithPrevious()
            .filter { (previous, current) -> previous.first == current.first }
            .filterOptionalNotNull { (previous, current) ->
                if (previous.second && !current.second) previous.third.timeElapsedUntil(current.third) else null
            }
    }

    private fun Observable<Long>.getUpdateMotionInteractionDuration(): Observable<Long> {
        // A newer duration that arrives before the update completes disposes the pending update.
        return switchMap { duration ->
            userHistoryDaoProvider.updateMotionInteractionDuration(duration)
                .subscribeOnComputationThread()
                .andThen(Observable.just(duration))
        }
    }
}
