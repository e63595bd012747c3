/*
 * Holds at most one push notification, which is absent by default through optionalNull.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class PushNotificationState(
  val message: Optional<PushNotification> = optionalNull
)
