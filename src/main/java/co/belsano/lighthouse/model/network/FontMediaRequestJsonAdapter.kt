/*
 * Converts FontMediaRequest to and from a JSON object with a single required FontName string,
 * skipping any other keys when reading.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FontMediaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FontMediaRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of("FontName")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "fontName"
    )

    /**
     * Capacity 38 is the exact length: 21 for the prefix, 16 for the name, 1 for the bracket.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("FontMediaRequest").append(')')
    }

    /**
     * Stays null until its key is read, which is how a missing key is detected after the loop.
     */
    override fun fromJson(reader: JsonReader): FontMediaRequest {
        var fontName: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit null fails here; a later duplicate FontName replaces an earlier one.
                0 -> fontName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "fontName",
                    "FontName",
                    reader
                )
            }
        }
        reader.endObject()
        // A missing FontName key throws rather than building a request, since the property has no
        // default.
        return FontMediaRequest(
            fontName = fontName ?: throw Util.missingProperty("fontName", "FontName", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: FontMediaRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("FontName")
        stringAdapter.toJson(writer, value.fontName)
        writer.endObject()
    }
}
