/*
 * Holds motion and touch statuses, both starting Idle, and derives one interacting flag from them.
 */
package co.belsano.lighthouse.shared.redux.states

data class InteractionState(
    val motionStatus: MotionStatus = MotionStatus.Idle,
    val touchStatus: TouchStatus = TouchStatus.Idle,
) {

    /**
     * Statuses still counting idle time count as interacting, as Moving and Touched do.
     */
    fun isInteracting(): Boolean = motionStatus == MotionStatus.Moving
            || motionStatus == MotionStatus.CountingIdleTime
            || touchStatus == TouchStatus.Touched
            || touchStatus == TouchStatus.CountingIdleTime
}
