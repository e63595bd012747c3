/*
 * Writes a RestrictionType as its value field for outgoing JSON; fromJson returns null without
 * consuming the reader, so it cannot decode.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.Restriction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class RestrictionTypeAdapter : JsonAdapter<Restriction.RestrictionType>() {

    override fun fromJson(reader: JsonReader): Restriction.RestrictionType? = null

    override fun toJson(writer: JsonWriter, value: Restriction.RestrictionType?) {
        value?.let {
            writer.value(it.value)
        }
    }
}
