/*
 * Singleton Actions with no payload for touch up, touch down, put down and move, plus one that
 * signals interaction has stopped.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class InteractionAction : Action {
    object TouchUp : InteractionAction()
    object TouchDown : InteractionAction()
    object PutDown : InteractionAction()
    object Move : InteractionAction()
    object StopInteracting : InteractionAction()
}
