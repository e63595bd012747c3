/*
 * Opens a new user history session when the user starts interacting, but only while authenticated
 * and event logging applies. Authentication emissions pass through a preference check and then the
 * event-logging setting stream. Each resulting signal waits for the interacting flag to turn true.
 * A session is created only if none is already open, then stamped with the current date, inserted,
 * and re-emitted. Every inner stream stops once authentication is lost.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class OpenUserInteractionSessionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val userHistoryDaoProvider: UserHistoryDaoProvider,
    private val dateManager: DateManager
) : UseCase<UserHistoryEntity>() {

    override val pipeline: Observable<UserHistoryEntity> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .filterUserEventLogging()
            .filterWatchInteraction()
            .getCurrentSession()
            .getBuildUserHistoryEntity()
            .getOpenAndInsertSession()
    }

    private fun Observable<Unit>.filterUserEventLogging(): Observable<Unit> {
        return switchMap {
            // Only true preference values pass. Each one is replaced by the event-logging settings
            // stream, so a later true value restarts that watch.
            privatePreferencesProvider.isProductDifferentTypeScreen()
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }.switchMap {
            settingsDaoProvider.watchUserEventLogging
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }

    private fun Observable<Unit>.filterWatchInteraction(): Observable<Unit> {
        return switchMap {
            // Interaction watching completes as soon as the user is logged out or the logging
            // setting reads false. A new emission from the settings stream is needed to resume it.
            interactiveReduxProvider.watchIsInteracting
                .filterTrue()
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated &&
                        settingsDaoProvider.getUserEventsLogging
                }
        }
    }

    private fun Observable<Unit>.getCurrentSession(): Observable<Unit> {
        return subscribeOnComputationThread()
            .switchMap {
                // A true interaction signal while a session is already open is swallowed, which
                // avoids a second open session for the same stretch of activity.
                if (userHistoryDaoProvider.hasOpenSession)
                    Observable.empty<Unit>()
                else
                    Observable.just(Unit)
            }
    }

    private fun Observable<Unit>.getBuildUserHistoryEntity(): Observable<UserHistoryEntity> {
        return map {
            // The session start time is read when the entity is built, not when the insert
            // finishes.
            UserHistoryEntity(dateManager.getCurrentDate())
        }
    }

    private fun Observable<UserHistoryEntity>.getOpenAndInsertSession(): Observable<UserHistoryEntity> {
        // The entity is emitted only after its insert completes. A newer entity arriving first
        // cancels the pending insert.
        return switchMap {
            userHistoryDaoProvider.insertUserHistory(it)
                .subscribeOnComputationThread()
                .andThen(Observable.just(it))
        }
    }
}
