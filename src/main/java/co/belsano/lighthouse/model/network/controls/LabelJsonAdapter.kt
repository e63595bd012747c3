/*
 * Converts Label objects to and from JSON objects with Moshi, pairing each capitalized JSON key
 * (plus the lowercase "ref") with one nullable String, Int or Boolean property. Reading walks the
 * keys once, storing each value and clearing one bit of a mask per key seen. The mask then picks
 * between the plain constructor and a cached reflective one that fills absent keys from Label's
 * declared defaults. Writing emits every key in one fixed order. The three delegate adapters and
 * the constructor cache are shared across all calls on one instance.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {
    /**
     * A name's position here is both its index from selectName and its bit in the fromJson mask.
     * Reordering, adding or removing a name therefore means changing the when branches, the mask
     * bit numbers, the all-present constant and both constructor argument lists together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("Id", "X", "Y", "ZIndex", "Width",
            "Height", "Value", "ref", "FontSize", "FontColor", "FontFamily", "Background", "Bold",
            "Italic", "Multiline", "IsPrice", "TextAlign", "Roll", "Speed", "Delay",
            "RotationDirection", "Loops", "Action")

    /**
     * One delegate serves every property of its value type, and each delegate reads and writes
     * JSON null as Kotlin null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi
            .adapter(String::class.java, emptySet(), "id")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi
            .adapter(Int::class.javaObjectType, emptySet(), "x")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi
            .adapter(Boolean::class.javaObjectType, emptySet(), "bold")

    @Volatile
    private var constructorRef: Constructor<Label>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(Label)"
    }

    /**
     * Keys are matched exactly against options. Unknown keys are skipped along with their values,
     * so extra fields do not fail parsing. A key given twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Label {
        // All 32 bits start set, and each recognized key clears bit n for option index n. A key
        // sent as JSON null still clears its bit, so that null is passed as given instead of the
        // property's default.
        var mask = -1
        var id: String? = null
        var x: Int? = null
        var y: Int? = null
        var z: Int? = null
        var width: Int? = null
        var height: Int? = null
        var value: String? = null
        var reference: String? = null
        var fontSize: Int? = null
        var fontColor: String? = null
        var fontFamily: String? = null
        var background: String? = null
        var bold: Boolean? = null
        var italic: Boolean? = null
        var multiline: Boolean? = null
        var isPrice: Boolean? = null
        var textAlign: String? = null
        var roll: Boolean? = null
        var speed: Int? = null
        var delay: Int? = null
        var rotationDirection: String? = null
        var loops: Int? = null
        var action: String? = null
        // Fails if the next value is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }

                1 -> {
                    x = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }

                2 -> {
                    y = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }

                3 -> {
                    z = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }

                4 -> {
                    width = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }

                5 -> {
                    height = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                6 -> {
                    value = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }

                7 -> {
                    reference = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }

                8 -> {
                    fontSize = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    fontColor = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 9).inv()
                }

                10 -> {
                    fontFamily = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 10).inv()
                }

                11 -> {
                    background = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 11).inv()
                }

                12 -> {
                    bold = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 12).inv()
                }

                13 -> {
                    italic = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 13).inv()
                }

                14 -> {
                    multiline = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 14).inv()
                }

                15 -> {
                    isPrice = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 15).inv()
                }

                16 -> {
                    textAlign = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 16).inv()
                }

                17 -> {
                    roll = this.nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 17).inv()
                }

                18 -> {
                    speed = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 18).inv()
                }

                19 -> {
                    delay = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 19).inv()
                }

                20 -> {
                    rotationDirection = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 20).inv()
                }

                21 -> {
                    loops = this.nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 21).inv()
                }

                22 -> {
                    action = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 22).inv()
                }
            }
        }
        reader.endObject()
        // -8388608 is -1 with the low 23 bits cleared (-1 minus 0x7FFFFF). The mask reaches it
        // only when all 23 keys appeared, so every argument is explicit and the direct call needs
        // no reflection. Example: a body missing only Action leaves bit 22 set, giving -8388608 +
        // 4194304 = -4194304, so the else branch runs.
        return if (mask == -8388608) {
            Label(
                    id,
                    x,
                    y,
                    z,
                    width,
                    height,
                    value,
                    reference,
                    fontSize,
                    fontColor,
                    fontFamily,
                    background,
                    bold,
                    italic,
                    multiline,
                    isPrice,
                    textAlign,
                    roll,
                    speed,
                    delay,
                    rotationDirection,
                    loops,
                    action
            )
        } else {
            // Parameter types must match the Kotlin defaults constructor: the 23 property types in
            // order, then an Int mask and the marker type. A mismatch throws NoSuchMethodException
            // here.
            val result = constructorRef ?: Label::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                    String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                    String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask tell the defaults constructor which parameters to replace with
            // Label's declared defaults, and the trailing null fills the marker slot. Bits 23 to
            // 31 stay set but have no parameter.
            result.newInstance(
                    id,
                    x,
                    y,
                    z,
                    width,
                    height,
                    value,
                    reference,
                    fontSize,
                    fontColor,
                    fontFamily,
                    background,
                    bold,
                    italic,
                    multiline,
                    isPrice,
                    textAlign,
                    roll,
                    speed,
                    delay,
                    rotationDirection,
                    loops,
                    action,
                    mask,
                    null
            )
        }
    }

    /**
     * A null Label is rejected rather than written as JSON null; wrapping this adapter with
     * nullSafe() handles null before this method runs.
     */
    override fun toJson(writer: JsonWriter, value_: Label?) {
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Every key is written in options order whatever the property values. A null property goes
        // through its delegate as JSON null, which JsonWriter drops together with its name unless
        // serializeNulls is on.
        writer.beginObject()
        writer.name("Id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("X")
        this.nullableIntAdapter.toJson(writer, value_.x)
        writer.name("Y")
        this.nullableIntAdapter.toJson(writer, value_.y)
        writer.name("ZIndex")
        this.nullableIntAdapter.toJson(writer, value_.z)
        writer.name("Width")
        this.nullableIntAdapter.toJson(writer, value_.width)
        writer.name("Height")
        this.nullableIntAdapter.toJson(writer, value_.height)
        writer.name("Value")
        this.nullableStringAdapter.toJson(writer, value_.value)
        // Lowercase, unlike the other keys, matching "ref" at option index 7.
        writer.name("ref")
        this.nullableStringAdapter.toJson(writer, value_.reference)
        writer.name("FontSize")
        this.nullableIntAdapter.toJson(writer, value_.fontSize)
        writer.name("FontColor")
        this.nullableStringAdapter.toJson(writer, value_.fontColor)
        writer.name("FontFamily")
        this.nullableStringAdapter.toJson(writer, value_.fontFamily)
        writer.name("Background")
        this.nullableStringAdapter.toJson(writer, value_.background)
        writer.name("Bold")
        this.nullableBooleanAdapter.toJson(writer, value_.bold)
        writer.name("Italic")
        this.nullableBooleanAdapter.toJson(writer, value_.italic)
        writer.name("Multiline")
        this.nullableBooleanAdapter.toJson(writer, value_.multiline)
        writer.name("IsPrice")
        this.nullableBooleanAdapter.toJson(writer, value_.isPrice)
        writer.name("TextAlign")
        this.nullableStringAdapter.toJson(writer, value_.textAlign)
        writer.name("Roll")
        this.nullableBooleanAdapter.toJson(writer, value_.roll)
        writer.name("Speed")
        this.nullableIntAdapter.toJson(writer, value_.speed)
        writer.name("Delay")
        this.nullableIntAdapter.toJson(writer, value_.delay)
        writer.name("RotationDirection")
        this.nullableStringAdapter.toJson(writer, value_.rotationDirection)
        writer.name("Loops")
        this.nullableIntAdapter.toJson(writer, value_.loops)
        writer.name("Action")
        this.nullableStringAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
