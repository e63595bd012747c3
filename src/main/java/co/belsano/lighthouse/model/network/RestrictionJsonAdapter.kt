/*
 * Converts Restriction to and from JSON with Moshi using the capitalized keys. fromJson reads keys
 * in any order, rejects an explicit null for Name, Supported or Type at once, and raises a
 * missing-property error after the object ends if one of them never appeared. Only Values has a
 * default, so only its bit is tracked in the mask, which picks between the public constructor and
 * a cached reflective one that fills that default.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RestrictionJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Restriction>() {

    /**
     * Indices follow this order: 0 Name, 1 Supported, 2 Type, 3 Values, matching the when branches
     * and bit 3 used for Values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Name", "Supported", "Type",
            "Values")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "supported")

    private val restrictionTypeAdapter: JsonAdapter<Restriction.RestrictionType> =
            moshi.adapter(Restriction.RestrictionType::class.java, emptySet(), "type")

    /**
     * Looked up by the parameterized type List<RestrictionValue>, so each array element is decoded
     * with the adapter Moshi provides for RestrictionValue.
     */
    private val nullableListOfNullableRestrictionValueAdapter:
            JsonAdapter<List<RestrictionValue?>?> = moshi.adapter(Types.newParameterizedType(List::
            class.java, RestrictionValue::class.java), emptySet(), "values")

    @Volatile
    private var constructorRef: Constructor<Restriction>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Restriction)"

    override fun fromJson(reader: JsonReader): Restriction {
        // Bits still set mark properties that were absent and take their default value
        var mask = -1
        var name: String? = null
        var supported: Boolean? = null
        var type: Restriction.RestrictionType? = null
        var values: List<RestrictionValue?>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for a required key fails here through unexpectedNull,
                // which names both the property and the JSON key.
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "Name", reader)
                1 -> supported = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supported",
                        "Supported", reader)
                2 -> type = restrictionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "Type", reader)
                3 -> {
                    values = nullableListOfNullableRestrictionValueAdapter.fromJson(reader)
                    // 0x00000008 is bit 3, the index of Values; a present key, even with a null
                    // value, means the default is not used.
                    mask = mask and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff7 is -1 with only bit 3 cleared, so Values was present and the public
        // constructor takes every argument as read.
        if (mask == 0xfffffff7.toInt()) {
            return Restriction(
                    name ?: throw Util.missingProperty("name", "Name", reader),
                    supported ?: throw Util.missingProperty("supported", "Supported", reader),
                    type ?: throw Util.missingProperty("type", "Type", reader),
                    values
            )
        } else {
            // Supported is looked up as primitive boolean because the property is non-nullable.
            // The trailing Int receives the mask, whose set bit 3 makes values take its default
            // null, and the marker receives null.
            val localConstructor: Constructor<Restriction> =
                    this.constructorRef ?:
                    Restriction::class.java.getDeclaredConstructor(
                            String::class.java,
                            Boolean::class.javaPrimitiveType,
                            Restriction.RestrictionType::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "Name", reader),
                    supported ?: throw Util.missingProperty("supported", "Supported", reader),
                    type ?: throw Util.missingProperty("type", "Type", reader),
                    values,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Restriction?) {
        // Refuses a null value; wrap the adapter with nullSafe() to write JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("Name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("Supported")
        booleanAdapter.toJson(writer, value_.supported)
        writer.name("Type")
        restrictionTypeAdapter.toJson(writer, value_.type)
        writer.name("Values")
        nullableListOfNullableRestrictionValueAdapter.toJson(writer, value_.values)
        writer.endObject()
    }
}
