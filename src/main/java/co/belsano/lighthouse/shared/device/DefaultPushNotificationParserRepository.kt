/*
 * Turns a push notification JSON string into PushNotificationParameters. It returns null instead
 * of throwing when parsing fails.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.PushNotificationParameters
import co.belsano.lighthouse.shared.network.adapters.JsonAdapterFactory
import com.squareup.moshi.Moshi

class DefaultPushNotificationParserRepository(
    val jsonAdapter: JsonAdapterFactory,
    val moshi: Moshi
) : PushNotificationParserRepository {

    override fun fromJson(json: String): PushNotificationParameters? {
        return try {
            // nextAdapter asks Moshi for an adapter from the factories registered after
            // jsonAdapter, which skips that factory itself.
            moshi.nextAdapter<PushNotificationParameters>(
                jsonAdapter,
                PushNotificationParameters::class.java,
                emptySet()
            ).fromJson(json)
        } catch (e: Exception) {
            null
        }
    }
}
