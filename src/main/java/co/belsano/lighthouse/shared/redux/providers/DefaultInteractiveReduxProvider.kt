/*
 * Exposes interaction state from the store as commands and boolean streams for idle-time handling.
 * Commands dispatch actions, and isCountIdleTime reads the current state once. Each watch stream
 * maps store states through a predicate, drops consecutive repeats and goes through
 * replayAutoConnect. isCountIdleTime and watchInteraction both use shouldCountIdleTime, so the
 * one-time check and the stream apply the same rule.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.InteractionAction
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import co.belsano.lighthouse.shared.redux.states.InteractionState
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.shared.redux.states.MotionStatus
import co.belsano.lighthouse.shared.redux.states.TouchStatus
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultInteractiveReduxProvider(
    private val appStore: AppStore
) : InteractiveReduxProvider {

    override fun isCountIdleTime(): Boolean {
        return shouldCountIdleTime(appStore.state.interactionState)
    }

    override fun goToByMoving(itemId: Int) {
        appStore.dispatch(PlayerAction.CleanParentTemplate)
    }

    override fun stopInteracting() {
        appStore.dispatch(InteractionAction.StopInteracting)
    }

    /**
     * Emits Unit each time shouldCountIdleTime turns from false to true, including a first true
     * value. Because filterTrue runs after distinctUntilChanged, a state that stays true emits
     * nothing more, and going back to false emits nothing.
     */
    override val watchInteraction: Observable<Unit> =
        appStore.observe { state -> shouldCountIdleTime(state.interactionState) }
            .distinctUntilChanged()
            .filterTrue()
            .replayAutoConnect()

    override val watchIsInteracting: Observable<Boolean> =
        appStore.observe { state ->
            state.interactionState.isInteracting()
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchIsNotInteracting: Observable<Boolean> =
        appStore.observe { state ->
            !state.interactionState.isInteracting()
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * The motion status becomes a boolean before distinctUntilChanged, so a change between two
     * statuses other than Moving, such as Idle to CountingIdleTime, emits nothing new.
     */
    override val watchIsMoving: Observable<Boolean> =
        appStore
            .observe { state -> state.interactionState.motionStatus }
            .subscribeOnComputationThread()
            .map { it == MotionStatus.Moving }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * As a getter, this builds a new chain on every read instead of returning one stored instance.
     */
    override val watchIsTouching: Observable<Boolean>
        get() = appStore.observe { state -> state.interactionState.touchStatus != TouchStatus.Idle }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Only states whose touch status is CountingIdleTime get through. Repeats of the same touch
     * and lifecycle pair are then dropped, and each state that remains emits whether the lifecycle
     * status was Foreground at that moment.
     */
    override val watchIfWasTouchedAndRunningInForeground: Observable<Boolean> =
        appStore
            .observe { state ->
                TouchInteractionData(
                    touchStatus = state.interactionState.touchStatus,
                    lifecycleStatus = state.lifecycleState.status
                )
            }
            .subscribeOnComputationThread()
            .filter { it.touchStatus == TouchStatus.CountingIdleTime }
            .distinctUntilChanged()
            .map { it.lifecycleStatus == LifecycleState.Status.Foreground }
            .replayAutoConnect()

    /**
     * Returns true when each status is Idle or CountingIdleTime and at least one is
     * CountingIdleTime. For example, motion Idle with touch CountingIdleTime gives true, both Idle
     * gives false, and motion Moving with touch CountingIdleTime gives false.
     */
    private fun shouldCountIdleTime(interactionState: InteractionState): Boolean {
        return when {
            interactionState.motionStatus == MotionStatus.Idle && interactionState.touchStatus == TouchStatus.CountingIdleTime -> true
            interactionState.motionStatus == MotionStatus.CountingIdleTime && interactionState.touchStatus == TouchStatus.Idle -> true
            interactionState.motionStatus == MotionStatus.CountingIdleTime && interactionState.touchStatus == TouchStatus.CountingIdleTime -> true
            else -> false
        }
    }
}
