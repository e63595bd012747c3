/*
 * Turns the store's navigation state into one Boolean stream per route, along with synchronous
 * reads and navigation dispatches. Every route stream is built on watchNavigationState instead of
 * observing the store itself, and each passes through distinctUntilChanged so subscribers see only
 * changes. The synchronous methods read appStore.state directly and do not touch the streams.
 * Navigation requests only dispatch NavigationAction.Navigate; the resulting route is whatever the
 * store's reducers produce, and the streams report it afterwards.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.states.NavigationState
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultNavigationReduxProvider(val appStore: AppStore) : NavigationReduxProvider {

  /**
   * Shared base for every route stream below; it selects navigationState from the store and
   * subscribes on the computation thread.
   */
  private val watchNavigationState =
      appStore.observe { it.navigationState }.subscribeOnComputationThread().replayAutoConnect()

  /**
   * Tested by type on displayedRoute.value rather than through isInRoute, so any Route.Information
   * instance counts; isInInformationRoute applies the same check synchronously.
   */
  private val watchIsInformationActivity = watchNavigationState
      .map { it.displayedRoute.value is Route.Information }
      .distinctUntilChanged()
      .replayAutoConnect()

  /**
   * distinctUntilChanged drops repeats: a run of states mapping to true, true, false reaches
   * subscribers as true, false.
   */
  private val watchIsLaunchActivity = watchNavigationState
      .map { it.isInRoute(Route.Launch) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsLoadingActivity = watchNavigationState
      .map { it.isInRoute(Route.Loading) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsLicenseExpired = watchNavigationState
      .map { it.isInRoute(Route.LicenseExpired) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsProgressActivity = watchNavigationState
      .map { it.isInRoute(Route.Progress) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsPlayerActivity = watchNavigationState
      .map { it.isInRoute(Route.Player) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsRegistrationActivity = watchNavigationState
      .map { it.isInRoute(Route.Registration) }
      .distinctUntilChanged()
      .replayAutoConnect()

  private val watchIsSettingsActivity = watchNavigationState
      .map { it.isInRoute(Route.Settings) }
      .distinctUntilChanged()
      .replayAutoConnect()

  override fun getWatchIsInformationActivity(): Observable<Boolean> {
    return watchIsInformationActivity
  }

  override fun getWatchIsLaunchActivity(): Observable<Boolean> {
    return watchIsLaunchActivity
  }

  override fun getWatchIsLoadingActivity(): Observable<Boolean> {
    return watchIsLoadingActivity
  }

  override fun getWatchIsLicenseExpired(): Observable<Boolean> {
    return watchIsLicenseExpired
  }

  override fun getWatchIsProgressActivity(): Observable<Boolean> {
    return watchIsProgressActivity
  }

  override fun getWatchIsPlayerActivity(): Observable<Boolean> {
    return watchIsPlayerActivity
  }

  override fun getWatchIsRegistrationActivity(): Observable<Boolean> {
    return watchIsRegistrationActivity
  }

  override fun getWatchIsSettingsActivity(): Observable<Boolean> {
    return watchIsSettingsActivity
  }

  override fun getGetNavigationState(): NavigationState {
    return appStore.state.navigationState
  }

  /**
   * Reads the current state once, unlike the watch streams, so the caller gets no later updates.
   */
  override fun isInRoute(route: Route): Boolean {
    return appStore.state.navigationState.isInRoute(route)
  }

  override fun isInInformationRoute(): Boolean {
    return appStore.state.navigationState.displayedRoute.value is Route.Information
  }

  override fun navigate(route: Route) {
    appStore.dispatch(NavigationAction.Navigate(route))
  }

  /**
   * Differs from navigate only by passing true as the second Navigate argument; the reducer
   * decides what that changes.
   */
  override fun navigateKeepingCurrentRoute(route: Route) {
    appStore.dispatch(NavigationAction.Navigate(route, true))
  }

}
