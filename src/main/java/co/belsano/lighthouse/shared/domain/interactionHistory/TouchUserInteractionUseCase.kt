/*
 * Records touch interactions against the currently open history entry, for signed-in users while
 * the product-type preference stream is true. Sign-in starts the preference watch, which starts
 * watching the open history id. Each id is then paired with whether the app was touched while
 * running in the foreground, and that flag picks which counter is updated.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class TouchUserInteractionUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val privatePreferencesProvider: PrivatePreferencesProvider,
  private val userHistoryDaoProvider: UserHistoryDaoProvider,
  private val interactiveReduxProvider: InteractiveReduxProvider
) : UseCase<Int>() {

  override val pipeline: Observable<Int> get() =
    authenticationReduxProvider.watchIsAuthenticated
      .let(::getWatchProductType)
      .let(::getWatchOpenSession)
      .let(::getWatchState)
      .let(::getUpdateTouchInteractions)

  private fun getWatchProductType(upstream: Observable<Unit>): Observable<Unit> =
    upstream
      .switchMap {
        privatePreferencesProvider
          .isProductDifferentTypeScreen()
          .filterTrue()
          .takeWhile {
            // Unsubscribe on logout
            authenticationReduxProvider.isAuthenticated
          }
      }

  /**
   * Emits the id of the open history entry, and a new id cancels the touch watch for the previous
   * id through the next switchMap.
   */
  private fun getWatchOpenSession(upstream: Observable<Unit>): Observable<Long> =
    upstream
      .switchMap {
        userHistoryDaoProvider
          .getIdInOpenHistory
          .takeWhile {
            // Unsubscribe on logout
            authenticationReduxProvider.isAuthenticated
          }
      }

  private fun getWatchState(upstream: Observable<Long>): Observable<Pair<Long, Boolean>> =
    upstream
      .switchMap { id ->
        interactiveReduxProvider
          .watchIfWasTouchedAndRunningInForeground
          .map {
            id to it
          }
      }

  /**
   * Example: (7, true) calls updateInInteractions(7), and (7, false) calls
   * updateOutInteractions(7). concatMap waits for each update to finish before starting the next,
   * so updates keep their order even though they run on the computation thread.
   */
  private fun getUpdateTouchInteractions(upstream: Observable<Pair<Long, Boolean>>): Observable<Int> =
    upstream
      .concatMap { (id, isFreshFeedback) ->
        (if (isFreshFeedback)
          userHistoryDaoProvider.updateInInteractions(id)
        else
          userHistoryDaoProvider.updateOutInteractions(id))
          .subscribeOnComputationThread()
          .toObservable()
      }
}
