/*
 * Reads and writes AutoRegistrationRequest as a JSON object keyed RegistrationCode, Restrictions
 * and Settings, passing each value to an adapter obtained from the Moshi instance. fromJson
 * collects values into nullable locals and checks after the object closes that all three arrived;
 * toJson writes them in the same fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AutoRegistrationRequest].
 */
class AutoRegistrationRequestJsonAdapter(moshi: Moshi): JsonAdapter<AutoRegistrationRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("RegistrationCode", "Restrictions", "Settings")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "registrationCode")
    /**
     * Built from a parameterized List of Restriction type so each element goes through the adapter
     * Moshi provides for Restriction.
     */
    private val listOfRestrictionAdapter: JsonAdapter<List<Restriction>> = moshi.adapter(Types.newParameterizedType(List::class.java, Restriction::class.java), emptySet(), "restrictions")
    private val settingsRequestAdapter: JsonAdapter<SettingsRequest> = moshi.adapter(SettingsRequest::class.java, emptySet(), "settings")
    override fun fromJson(reader: JsonReader): AutoRegistrationRequest {
        var registrationCode: String? = null
        var restrictions: List<Restriction>? = null
        var settings: SettingsRequest? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, naming both the property and its
                    // JSON key, instead of being treated as absent.
                    registrationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registrationCode", "RegistrationCode", reader)
                }
                1 -> {
                    restrictions = listOfRestrictionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("restrictions", "Restrictions", reader)
                }
                2 -> {
                    settings = settingsRequestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("settings", "Settings", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value of an unknown key is discarded whatever its shape.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared fails here, while extra unknown keys never fail. Example: an
        // object with only RegistrationCode and Settings throws missingProperty for restrictions.
        return AutoRegistrationRequest(
            registrationCode = registrationCode ?: throw Util.missingProperty("registrationCode", "RegistrationCode", reader),
            restrictions = restrictions ?: throw Util.missingProperty("restrictions", "Restrictions", reader),
            settings = settings ?: throw Util.missingProperty("settings", "Settings", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; callers needing null must wrap the adapter
     * with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: AutoRegistrationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("RegistrationCode")
        stringAdapter.toJson(writer, value_.registrationCode)
        writer.name("Restrictions")
        listOfRestrictionAdapter.toJson(writer, value_.restrictions)
        writer.name("Settings")
        settingsRequestAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }

    /**
     * The capacity hint only sizes the builder; the text is a fixed label naming the target type.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("AutoRegistrationRequest").append(')')
    }
}
