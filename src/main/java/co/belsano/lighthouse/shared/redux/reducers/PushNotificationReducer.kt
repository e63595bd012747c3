/*
 * Stores the notification from SaveNotification in message, replacing any earlier one. Every other
 * action leaves PushNotificationState unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.PushNotificationAction
import co.belsano.lighthouse.shared.redux.states.PushNotificationState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional

val pushNotificationReducer: (PushNotificationState, Action) -> PushNotificationState = { state, action ->
    when (action) {
        is PushNotificationAction -> action.handle(state)
        else -> state
    }
}

/**
 * This when has no else branch, so each new PushNotificationAction subtype needs its own branch
 * here.
 */
internal fun PushNotificationAction.handle(state: PushNotificationState): PushNotificationState = when (this) {
    is PushNotificationAction.SaveNotification -> state.copy(message = pushNotification.getOptional())
}
