/*
 * Pairs a push notification's type with its action string and parameters.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.network.PushNotificationParameters

data class PushNotification(
  val type: Type,
  val action: String,
  val parameters: PushNotificationParameters
)
