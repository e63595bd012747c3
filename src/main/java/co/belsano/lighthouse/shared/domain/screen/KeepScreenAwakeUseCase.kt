/*
 * Each event from watchIsAuthenticated starts a fresh watch over the keep-awake setting, the
 * screen-off flag and the no-screen-off-by-task flag. Every rise of their AND to true calls
 * unlockScreen. The inner watch ends when authentication is lost, and the next authentication
 * event starts a new one.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3

/**
 * While the keep-screen-awake setting is on, wakes the screen each time it goes off, unless a
 * screen-off admin task turned it off.
 */
class KeepScreenAwakeUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val screenReduxProvider: ScreenReduxProvider,
    private val screenRepository: ScreenRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() = authenticationReduxProvider.watchIsAuthenticated
        .getWatchScreenFellAsleep()
        .getWakeScreen()

    /**
     * switchMap disposes the previous inner watch whenever watchIsAuthenticated emits again.
     */
    private fun Observable<Unit>.getWatchScreenFellAsleep(): Observable<Unit> = switchMap {
        // For example, if the setting is on, no task turned the screen off and the screen goes
        // off, the value rises to true and the screen is woken once. It is woken again only after
        // the value falls to false and rises back. takeWhile checks isAuthenticated only on these
        // changes.
        Observable
            .combineLatest(
                settingsDaoProvider.watchKeepScreenAwake,
                screenReduxProvider.watchIfScreenOff,
                screenReduxProvider.watchIfThereAreNoScreenOffByTask,
                Function3<Boolean, Boolean, Boolean, Boolean> { keepScreenAwake, screenOff, noScreenOffByTask ->
                    keepScreenAwake && screenOff && noScreenOffByTask
                }
            )
            .distinctUntilChanged()
            .takeWhile { authenticationReduxProvider.isAuthenticated }
            .filterTrue()
    }

    private fun Observable<Unit>.getWakeScreen(): Observable<Unit> = doOnNext {
        // Called once per rise. Nothing here checks that the screen actually turned on.
        screenRepository.unlockScreen()
    }
}
