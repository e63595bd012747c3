/*
 * Periodically marks pending user history entries as synchronizing while the user is signed in,
 * user event logging is on and the internet is reachable. Each stage switch-maps over the previous
 * one, so a new upstream emission restarts everything below it. Each watcher ends with takeWhile
 * on isAuthenticated, so it completes on logout. The Int emitted on each tick comes from
 * updateStatus.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class SyncUserHistoryUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val settingsDaoProvider: SettingsDaoProvider,
  private val networkReduxProvider: NetworkReduxProvider,
  private val userHistoryDaoProvider: UserHistoryDaoProvider
) : UseCase<Int>() {

  /**
   * The timer only starts after both watchers have emitted, and each status update is driven by
   * one timer tick.
   */
  override val pipeline: Observable<Int> get() =
    authenticationReduxProvider.watchIsAuthenticated
      .let(::getWatchUserEventsLoggingSetting)
      .let(::getWatchNetworkReachability)
      .let(::getLoop)
      .let(::getUpdateUserHistoryStatus)

  private fun getWatchUserEventsLoggingSetting(upstream: Observable<Unit>): Observable<Unit> =
    upstream
      .switchMap {
        settingsDaoProvider
          .watchUserEventLogging
          .takeWhile {
            // Unsubscribe on logout
            authenticationReduxProvider.isAuthenticated
          }
      }

  private fun getWatchNetworkReachability(upstream: Observable<Unit>): Observable<Unit> =
    upstream
      .switchMap {
        networkReduxProvider
          .watchInternetReachability
          .filterTrue()
          .takeWhile {
            // Unsubscribe on logout
            authenticationReduxProvider.isAuthenticated
          }
      }

  /**
   * The timer first fires one period after an upstream emission. Each tick rechecks the logging
   * setting and reachability synchronously. If either is false, the timer completes and stays
   * stopped until upstream emits again and switchMap restarts it.
   */
  private fun getLoop(upstream: Observable<Unit>): Observable<Unit> =
    upstream.switchMap {
      Observable.interval(Constants.SyncHistory.PERIOD_IN_MILLISECONDS, TimeUnit.MILLISECONDS)
        .takeWhile {
          settingsDaoProvider.getUserEventsLogging && networkReduxProvider.reachability.isInternetReachable
        }
        .toUnit()
    }

  private fun getUpdateUserHistoryStatus(upstream: Observable<Unit>): Observable<Int> =
    upstream
      .concatMapSingle {
        userHistoryDaoProvider
          .updateStatus(
            UserHistoryEntity.UserHistoryStatus.Pending,
            UserHistoryEntity.UserHistoryStatus.Synchronizing
          )
      }
}
