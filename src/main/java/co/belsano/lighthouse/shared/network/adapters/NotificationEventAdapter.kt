/*
 * Serializes a NotificationEvent as its key; fromJson returns null without reading, so events
 * cannot be decoded here.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.dto.NotificationEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class NotificationEventAdapter : JsonAdapter<NotificationEvent>() {

    override fun fromJson(reader: JsonReader): NotificationEvent? = null

    override fun toJson(writer: JsonWriter, value: NotificationEvent?) {
        value?.let {
            writer.value(it.key)
        }
    }
}
