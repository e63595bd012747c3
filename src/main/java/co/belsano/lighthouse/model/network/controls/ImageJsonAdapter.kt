/*
 * Converts between the API's PascalCase JSON objects and Image, in both directions. fromJson
 * matches each key against options by position, decodes its value with one of two shared nullable
 * adapters, and clears that field's bit in a mask. After the object closes, the mask picks either
 * the plain Image constructor or a reflectively found constructor that also takes the mask. toJson
 * writes all twelve keys in a fixed order, and the cached constructor in constructorRef is the
 * only state kept between calls.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ImageJsonAdapter – Moshi-адаптер для [Image].
 * Поля сериализуются под JSON-именами API (`Id`, `MediaId`, `ZIndex`, `BoundUrl` и т.д.).
 */
class ImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Image>() {
    /**
     * The position of each name is the index selectName returns, and branch i in fromJson clears
     * bit 1 shl i, so reordering or inserting a name must move the matching branch and bit too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "Id",
            "MediaId",
            "X",
            "Y",
            "ZIndex",
            "Width",
            "Height",
            "Url",
            "Stretch",
            "Background",
            "Action",
            "BoundUrl",
        )
    /**
     * One adapter serves all seven string fields and reads a JSON null as null rather than
     * failing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The boxed Integer type keeps results nullable, so the five position and size fields can be
     * absent or null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "x")

    @Volatile
    private var constructorRef: Constructor<Image>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var id: String? = null
        var mediaId: String? = null
        var x: Int? = null
        var y: Int? = null
        var z: Int? = null
        var width: Int? = null
        var height: Int? = null
        var url: String? = null
        var stretch: String? = null
        var background: String? = null
        var action: String? = null
        var boundUrl: String? = null
        // Starts with every bit set, and field i clears bit i. An explicit JSON null still clears
        // its bit and yields null, whereas an absent key leaves its bit set.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are skipped together with their whole value, nested objects or
                    // arrays included, so extra API fields don't fail the read.
                    reader.skipName()
                    reader.skipValue()
                }

                // [Id] nullable-строка.
                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // A repeated key simply overwrites the earlier value, and clearing the same
                    // bit again changes nothing.
                    mask = mask and 1.inv()
                }

                // [mediaId] nullable-String. Маппится на `MediaId`.
                1 -> {
                    mediaId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    x = nullableIntAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    y = nullableIntAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                // [z] nullable-Int. Маппится на `ZIndex`.
                4 -> {
                    z = nullableIntAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                6 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }

                7 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }

                8 -> {
                    stretch = nullableStringAdapter.fromJson(reader)
                    mask = mask and 256.inv()
                }

                9 -> {
                    background = nullableStringAdapter.fromJson(reader)
                    mask = mask and 512.inv()
                }

                10 -> {
                    action = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1024.inv()
                }

                // [boundUrl] nullable-String. Маппится на `BoundUrl`.
                11 -> {
                    boundUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2048.inv()
                }

                else -> { /* no-op */ }
            }
        }
        reader.endObject()
        // -4096 is -1 with the low twelve bits cleared, meaning every key was present. Example: an
        // object with only Id and X gives -1 and ~1 and ~4 = -6, so the else branch runs.
        if (mask == -4096) {
            return Image(
                id = id,
                mediaId = mediaId,
                x = x,
                y = y,
                z = z,
                width = width,
                height = height,
                url = url,
                stretch = stretch,
                background = background,
                action = action,
                boundUrl = boundUrl,
            )
        } else {
            // Не все поля пришли: синтетический конструктор подставит значения по умолчанию по маске.
            val localConstructorRef = constructorRef
            // The signature is the twelve field types, then a primitive int for the mask and the
            // marker class; it must match a constructor declared on Image exactly or
            // getDeclaredConstructor throws NoSuchMethodException.
            val actualConstructor =
                localConstructorRef
                    ?: Image::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // The marker argument is passed as null; the bits still set in mask mark the
            // parameters whose keys were missing from the JSON.
            return actualConstructor.newInstance(
                id, mediaId, x, y, z, width, height, url, stretch, background, action, boundUrl,
                mask, null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Image?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written with the same spelling as options, so output read back by fromJson
        // lands in the same fields; a null field is emitted as JSON null only when the writer
        // serializes nulls, otherwise Moshi drops that name.
        writer.beginObject()
        writer.name("Id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("MediaId")
        nullableStringAdapter.toJson(writer, value_.mediaId)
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
        writer.name("Stretch")
        nullableStringAdapter.toJson(writer, value_.stretch)
        writer.name("Background")
        nullableStringAdapter.toJson(writer, value_.background)
        writer.name("Action")
        nullableStringAdapter.toJson(writer, value_.action)
        writer.name("BoundUrl")
        nullableStringAdapter.toJson(writer, value_.boundUrl)
        writer.endObject()
    }
}
