/*
 * Marks the user as no longer interacting once the configured idle seconds pass with no new
 * interaction event.
 */
package co.belsano.lighthouse.shared.domain.interaction

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CountIdleTimeUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider
) : UseCase<Unit>() {

    /**
     * Each interaction event restarts the timer through the second switchMap, and a new idle time
     * restarts the whole chain. For example, with idleTime 30, interactions at t=0 and t=20 lead
     * to stopInteracting at t=50.
     */
    override val pipeline: Observable<Unit>
        get() = settingsDaoProvider.watchIdleTime
            .switchMap { getWatchInteraction(idleTime = it) }
            .switchMap { getStartTimer(idleTime = it) }
            .doOnNext { interactiveReduxProvider.stopInteracting() }

    private fun getWatchInteraction(idleTime: Long) = interactiveReduxProvider.watchInteraction
        .map { idleTime }

    /**
     * The timer emits once. takeWhile checks isCountIdleTime when the timer fires; if that is
     * false, the tick is dropped and stopInteracting is skipped.
     */
    private fun getStartTimer(idleTime: Long) = Observable
        .timer(idleTime, TimeUnit.SECONDS)
        .take(1)
        .toUnit()
        .takeWhile { interactiveReduxProvider.isCountIdleTime() }
}
