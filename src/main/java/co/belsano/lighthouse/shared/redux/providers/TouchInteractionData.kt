/*
 * Pairs a touch status with a lifecycle status as one value, equal when both fields match.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.shared.redux.states.TouchStatus

internal data class TouchInteractionData(
    val touchStatus: TouchStatus,
    val lifecycleStatus: LifecycleState.Status
)
