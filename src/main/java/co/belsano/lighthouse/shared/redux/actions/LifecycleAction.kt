/*
 * Lifecycle signals as singleton objects; being sealed, a `when` over them can be exhaustive.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

internal sealed class LifecycleAction : Action {
    object Destroy : LifecycleAction()

    object Start : LifecycleAction()

    object Stop : LifecycleAction()
}
