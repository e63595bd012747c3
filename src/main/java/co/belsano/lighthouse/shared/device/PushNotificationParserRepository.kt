/*
 * Declares parsing a JSON string into push parameters, possibly returning null.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.PushNotificationParameters

interface PushNotificationParserRepository{
    fun fromJson(json: String): PushNotificationParameters?
}
