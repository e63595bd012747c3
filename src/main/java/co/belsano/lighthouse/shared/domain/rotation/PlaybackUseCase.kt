/*
 * Combines authentication, foreground state, presence of active items and whether the player
 * screen is shown into one readiness flag. The pipeline passes that flag into a step that calls
 * play on true and stop on false.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

/**
 * Emits whether playback may run, and starts or stops the player on each change.
 */
class PlaybackUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val playerReduxProvider: PlayerReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider,
) : UseCase<Boolean>() {

    /**
     * Each access builds a new chain, and play or stop run only while something is subscribed to
     * it.
     */
    override val pipeline: Observable<Boolean> get() {
        return getWatchIsReadyToPlay().let {
            getInformAppState(it)
        }
    }

    private fun getWatchIsReadyToPlay(): Observable<Boolean> {
        // combineLatest emits only after all four sources have emitted once, then the AND of their
        // latest values.
        return Observable.combineLatest(
            authenticationReduxProvider.watchAuthentication,
            lifecycleReduxProvider.watchIsRunningInForeground,
            playerReduxProvider.watchAreThereActiveItems,
            navigationReduxProvider.getWatchIsPlayerActivity(),
            { isAuthenticated, isRunningInForeground, areThereActiveItems, isPlayerActivity ->
                isAuthenticated && isRunningInForeground &&
                        areThereActiveItems && isPlayerActivity
            }
        ).subscribeOnComputationThread().distinctUntilChanged()
    }

    private fun getInformAppState(informAppState: Observable<Boolean>): Observable<Boolean> {
        // The input is already distinct, so play or stop runs only when readiness flips; false to
        // true calls play once.
        return informAppState.doOnNext {
            if (it) playerReduxProvider.play() else playerReduxProvider.stop()
        }
    }
}
