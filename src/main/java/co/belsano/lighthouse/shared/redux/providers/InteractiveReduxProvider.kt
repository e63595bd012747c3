/*
 * Declares user interaction state as Boolean streams for touching, moving and interacting, and a
 * Unit stream for each interaction event. It also declares a stream combined with foreground
 * state, an idle-time check, and calls to stop interacting or go to an item id.
 */
package co.belsano.lighthouse.shared.redux.providers

import io.reactivex.rxjava3.core.Observable

interface InteractiveReduxProvider {
    val watchIsTouching: Observable<Boolean>
    val watchIsMoving: Observable<Boolean>
    val watchInteraction: Observable<Unit>
    val watchIsInteracting: Observable<Boolean>
    val watchIsNotInteracting: Observable<Boolean>
    val watchIfWasTouchedAndRunningInForeground: Observable<Boolean>

    fun isCountIdleTime(): Boolean

    fun stopInteracting()

    fun goToByMoving(itemId: Int)
}
