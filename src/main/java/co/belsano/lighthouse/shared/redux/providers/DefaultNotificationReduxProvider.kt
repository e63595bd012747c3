/*
 * Streams push notification messages of type AdminTask from the store, after skipping consecutive
 * repeats and unwrapping the optional message.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.states.Type
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import co.belsano.lighthouse.shared.redux.states.PushNotification

class DefaultNotificationReduxProvider(val appStore: AppStore) : NotificationReduxProvider {

  /**
   * Repeats are dropped before the type filter, so AdminTask A, then another message, then A again
   * emits A twice.
   */
  override val watchAdminTaskFromPushNotification = appStore
      .observe { it.pushNotificationState.message }
      .subscribeOnComputationThread()
      .distinctUntilChanged()
      .filterOptionalNotNull()
      .filter { it.type == Type.AdminTask }
      .replayAutoConnect()

}
