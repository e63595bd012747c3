/*
 * Reads and writes WebView objects as JSON for Moshi. fromJson walks the object's keys and matches
 * each one against a fixed name list. It decodes each value with one of three shared nullable
 * adapters and records in a bit mask which keys appeared. When all thirteen keys are present the
 * primary constructor is called; otherwise a reflected Kotlin defaults constructor gets the mask,
 * so absent properties take their declared defaults. toJson writes every property back under the
 * same keys in the same order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only during construction, to get the three value adapters.
 */
class WebViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WebView>() {
    /**
     * selectName returns a key's position in this list, so this order must match the when branches
     * in fromJson and the bit each branch clears. Names that are not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "Id",
        "X",
        "Y",
        "ZIndex",
        "Width",
        "Height",
        "Url",
        "IsTransparent",
        "Zoom",
        "ZoomControl",
        "DesktopVersion",
        "ShowKeyboard",
        "AfterLoadScript",
    )

    /**
     * One String? adapter serves Id, Url and AfterLoadScript. The Int? and Boolean? adapters below
     * are likewise shared by every property of their type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "x",
    )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isTransparent",
    )

    /**
     * Defaults constructor, looked up the first time it is needed and reused after that. Volatile
     * makes the stored reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<WebView>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"WebView"})"

    override fun fromJson(reader: JsonReader): WebView? {
        var id: String? = null
        var x: Int? = null
        var y: Int? = null
        var z: Int? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var isTransparent: Boolean? = null
        var zoom: Int? = null
        var zoomControl: Boolean? = null
        var desktopVersion: Boolean? = null
        var showKeyboard: Boolean? = null
        var script: String? = null

        // Bit i stays set until the key at options index i is read. Starting at -1 sets all 32
        // bits. A key that is present with a JSON null still clears its bit.
        var mask: Int = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields from the
                    // server do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Branch n clears bit n, whose value is 2^n. A repeated key overwrites the
                    // earlier value.
                    mask = mask and (1.inv())
                }

                1 -> {
                    x = nullableIntAdapter.fromJson(reader)
                    mask = mask and (2.inv())
                }

                2 -> {
                    y = nullableIntAdapter.fromJson(reader)
                    mask = mask and (4.inv())
                }

                3 -> {
                    z = nullableIntAdapter.fromJson(reader)
                    mask = mask and (8.inv())
                }

                4 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and (16.inv())
                }

                5 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and (32.inv())
                }

                6 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and (64.inv())
                }

                7 -> {
                    isTransparent = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (128.inv())
                }

                8 -> {
                    zoom = nullableIntAdapter.fromJson(reader)
                    mask = mask and (256.inv())
                }

                9 -> {
                    zoomControl = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (512.inv())
                }

                10 -> {
                    desktopVersion = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1024.inv())
                }

                11 -> {
                    showKeyboard = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (2048.inv())
                }

                12 -> {
                    script = nullableStringAdapter.fromJson(reader)
                    mask = mask and (4096.inv())
                }
            }
        }
        reader.endObject()
        // 0xffffe000 has only its low 13 bits clear, so this holds only when all 13 keys appeared.
        // Example: JSON with just Id and Url leaves the mask as -1 with bits 1 and 64 cleared,
        // which is 0xffffffbe, so the else branch runs.
        if (mask == 0xffffe000.toInt()) {
            return WebView(
                id = id,
                x = x,
                y = y,
                z = z,
                width = width,
                height = height,
                url = url,
                isTransparent = isTransparent,
                zoom = zoom,
                zoomControl = zoomControl,
                desktopVersion = desktopVersion,
                showKeyboard = showKeyboard,
                script = script,
            )
        } else {
            // The parameters are the 13 properties in declaration order, then an int mask and a
            // marker. Kotlin uses the declared default for each property whose mask bit is set.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<WebView> = this.constructorRef ?:
            WebView::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaObjectType,
            Int::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Absent properties are passed as null here and replaced by their defaults because
            // their mask bits are set. The trailing null fills the marker parameter.
            val instance = localConstructor.newInstance(
                id,
                x,
                y,
                z,
                width,
                height,
                url,
                isTransparent,
                zoom,
                zoomControl,
                desktopVersion,
                showKeyboard,
                script,
                mask,
                null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: WebView?) {
        if (value_ == null) {
            // A null WebView is rejected here; to write null, callers must wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null. Whether a null pair reaches the output
        // depends on the writer's serializeNulls setting.
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("X")
        nullableIntAdapter.toJson(writer, value_.x)
        writer.name("Y")
        nullableIntAdapter.toJson(writer, value_.y)
        writer.name("ZIndex")
        nullableIntAdapter.toJson(writer, value_.z)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("Url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("IsTransparent")
        nullableBooleanAdapter.toJson(writer, value_.isTransparent)
        writer.name("Zoom")
        nullableIntAdapter.toJson(writer, value_.zoom)
        writer.name("ZoomControl")
        nullableBooleanAdapter.toJson(writer, value_.zoomControl)
        writer.name("DesktopVersion")
        nullableBooleanAdapter.toJson(writer, value_.desktopVersion)
        writer.name("ShowKeyboard")
        nullableBooleanAdapter.toJson(writer, value_.showKeyboard)
        writer.name("AfterLoadScript")
        nullableStringAdapter.toJson(writer, value_.script)
        writer.endObject()
    }
}
