/*
 * Reads and writes ErrorResponse with Moshi, mapping the four capitalised JSON keys to constructor
 * parameters. fromJson walks the object once. It stores each known value and clears one mask bit
 * per key seen. It then builds the result with the plain constructor when all four keys appeared,
 * or else with Kotlin's defaults constructor so absent keys get their declared defaults. The three
 * value adapters and the cached constructor are reused by every call.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ErrorResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ErrorResponse>() {

    /**
     * selectName returns an index into this list, so its order must match the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "HttpStatusCode",
        "ExceptionType",
        "Message",
        "Details"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "httpStatusCode"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "exceptionType"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "details"
    )

    /**
     * Cached after the first lookup and volatile so other threads see it; a race at worst repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorResponse>? = null

    /**
     * Capacity 35 is the exact length: 21 for the prefix, 13 for the name, 1 for the bracket.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ErrorResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): ErrorResponse {
        var httpStatusCode: Int? = null
        var exceptionType: String? = null
        var message: String? = null
        var details: List<String>? = null

        // Starting at -1 sets every bit, and a set bit marks a parameter as not seen.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    httpStatusCode = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }

                1 -> {
                    exceptionType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    // An explicit JSON null for Details throws, because the property is non-null;
                    // a missing Details key instead falls back to the empty list.
                    details = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "details",
                        "Details",
                        reader
                    )
                    mask0 = mask0 and 0x00000008.inv()
                }
            }
        }
        reader.endObject()
        // All four keys seen leaves -1 with its low four bits cleared; a JSON null for a nullable
        // key still counts as seen.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters present, use the constructor directly.
            @Suppress("UNCHECKED_CAST")
            return ErrorResponse(
                httpStatusCode = httpStatusCode,
                exceptionType = exceptionType,
                message = message,
                details = details as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            val localConstructor: Constructor<ErrorResponse> = constructorRef ?: ErrorResponse::class.java
                .getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .apply { constructorRef = this }
            // Set bits tell the constructor which arguments to replace with defaults. For example,
            // a body with only HttpStatusCode and Message leaves 0xfffffffa, so exceptionType
            // becomes null and details an empty list. The null passed for details is then ignored.
            return localConstructor.newInstance(
                httpStatusCode,
                exceptionType,
                message,
                details,
                mask0,
                null
            )
        }
    }

    /**
     * Every key is written even when its value is null; the writer's serializeNulls setting
     * decides whether such a key appears as JSON null or is dropped.
     */
    override fun toJson(writer: JsonWriter, value: ErrorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("HttpStatusCode")
        nullableIntAdapter.toJson(writer, value.httpStatusCode)
        writer.name("ExceptionType")
        nullableStringAdapter.toJson(writer, value.exceptionType)
        writer.name("Message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("Details")
        listOfStringAdapter.toJson(writer, value.details)
        writer.endObject()
    }
}
