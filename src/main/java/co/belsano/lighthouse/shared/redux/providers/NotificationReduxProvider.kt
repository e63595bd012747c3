/*
 * Declares one stream of PushNotification values for admin tasks.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.PushNotification

import io.reactivex.rxjava3.core.Observable

interface NotificationReduxProvider {
    val watchAdminTaskFromPushNotification: Observable<PushNotification>
}
