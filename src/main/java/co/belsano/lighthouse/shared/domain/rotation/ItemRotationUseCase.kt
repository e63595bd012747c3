/*
 * Advances the player once the current item's duration has been spent in the playing state. Each
 * new duration restarts the timer through switchMap, and each timer emits a single Unit before it
 * completes.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.PlayerReduxProvider
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class ItemRotationUseCase(
    private val playerReduxProvider: PlayerReduxProvider,
) : UseCase<Unit>() {

    /**
     * Durations count playing milliseconds. A value of 3000 skips 2999 playing ticks, so the
     * 3000th tick emits and take(1) stops the interval.
     */
    override val pipeline: Observable<Unit>
        get() = playerReduxProvider.watchCurrentItemDuration
            .getStartRotationTimer()
            .getInformAppState()

    // Ticks every millisecond but only counts ticks while playing, so pauses extend the item's time
    private fun Observable<Long>.getStartRotationTimer() = switchMap { itemDuration ->
        Observable.interval(1, TimeUnit.MILLISECONDS, Schedulers.io())
            .filter { playerReduxProvider.isPlaying }
            .skip(itemDuration - 1)
            .toUnit()
            .take(1)
    }

    /**
     * If a new duration arrives before the timer fires, counting restarts and this step does not
     * run for the old item.
     */
    private fun Observable<Unit>.getInformAppState() = doOnNext {
        playerReduxProvider.moveForward()
    }

}
