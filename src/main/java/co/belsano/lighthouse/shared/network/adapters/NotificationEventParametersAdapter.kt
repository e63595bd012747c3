/*
 * Writes NotificationEventParameters through the adapter Moshi would pick after
 * JsonAdapterFactory; fromJson returns null without reading.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.NotificationEventParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationEventParametersAdapter(
    private val factory: JsonAdapterFactory,
    private val moshi: Moshi
) : JsonAdapter<NotificationEventParameters>() {

    override fun fromJson(reader: JsonReader): NotificationEventParameters? = null

    override fun toJson(writer: JsonWriter, value: NotificationEventParameters?) {
        // nextAdapter skips factories up to and including factory, so this reaches the default
        // adapter instead of returning this adapter and looping forever.
        moshi.nextAdapter<NotificationEventParameters>(factory, NotificationEventParameters::class.java, emptySet()).toJson(writer, value)
    }
}
