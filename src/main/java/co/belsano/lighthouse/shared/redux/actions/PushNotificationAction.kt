/*
 * Sealed set of push-notification actions; its only action carries a PushNotification to save.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.PushNotification
import co.belsano.lighthouse.util.Action

sealed class PushNotificationAction : Action {
  data class SaveNotification(val pushNotification: PushNotification) : PushNotificationAction()
}
