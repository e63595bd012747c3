/*
 * Converts a RestrictionValue to and from a JSON object with the keys "Name" and "Value", and both
 * must be non-null strings. fromJson reads the keys in any order and skips unknown ones. It fails
 * on a JSON null or on a missing key. toJson writes both keys in a fixed order and rejects a null
 * object. A single string adapter serves both fields.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RestrictionValueJsonAdapter(moshi: Moshi) : JsonAdapter<RestrictionValue>() {
        /**
         * selectName returns an index into this list: 0 for "Name", 1 for "Value" and -1 for any
         * other key, which matches the when branches in fromJson.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("Name",
                "Value")

        private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
                "name")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RestrictionValue").append(')')
    }

    override fun fromJson(reader: JsonReader): RestrictionValue {
        reader.beginObject()

        var name: String? = null
        var value_: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, naming both the Kotlin property and the
                // JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "Name",
                        reader)
                1 -> value_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "Value",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence is checked only after the whole object has been read. If a key appears twice,
        // its last value wins.
        return RestrictionValue(
                name = name ?: throw Util.missingProperty("name", "Name", reader),
                value = value_ ?: throw Util.missingProperty("value__", "Value", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: RestrictionValue?) {
        // Callers that need to write a null must use nullSafe(), which handles null before this
        // method is reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
