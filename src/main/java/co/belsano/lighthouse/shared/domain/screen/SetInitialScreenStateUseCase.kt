/*
 * Records the screen as on in app state while the screen status is still unknown, checked each
 * time the app comes to the foreground after authentication. Each authentication emission restarts
 * a foreground watch. Each foreground emission queries the device, and only a screen reported on
 * reaches the state update.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

class SetInitialScreenStateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val screenRepository: ScreenRepository,
    private val screenReduxProvider: ScreenReduxProvider
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() = authenticationReduxProvider.watchIsAuthenticated
        .run { getWatchIsRunningInForeground(this) }
        .run { getWatchScreenOn(this) }
        .run { getInformAppState(this) }

    private fun getWatchIsRunningInForeground(watchIsRunningInForeground: Observable<Unit>): Observable<Unit> = watchIsRunningInForeground
        .switchMap {
            // filterTrue keeps only foreground emissions; takeWhile ends the inner watch once the
            // status is no longer unknown or the user is signed out.
            lifecycleReduxProvider.watchIsRunningInForeground
                .filterTrue()
                .takeWhile { screenReduxProvider.isScreenStatusUnknown() && authenticationReduxProvider.isAuthenticated }
        }

    private fun getWatchScreenOn(watchScreenOn: Observable<Unit>): Observable<Unit> = watchScreenOn
        .map { screenRepository.isScreenOn() }
        .filterTrue()

    private fun getInformAppState(informAppState: Observable<Unit>): Observable<Unit> = informAppState
        .doOnNext { screenReduxProvider.turnScreenOn() }
}
