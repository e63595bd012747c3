/*
 * Converts Item to and from a JSON object using the sixteen capitalized keys declared on Item.
 * fromJson walks the object once, matching each name against a fixed option table, reading its
 * value with a per-type delegate adapter and clearing one bit of a mask for each key seen. When
 * all sixteen keys were present the primary constructor is called; otherwise the mask goes to
 * Kotlin's default-argument constructor, which is found by reflection once and then cached. toJson
 * writes every key in the same order, using the same delegates.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.network.controls.Controls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the given Moshi once, at construction, and reused on every
 * call.
 */
class ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
    /**
     * A name's position in this list is the index selectName returns, so the branches in fromJson
     * and the bit each one clears depend on this order; reordering the names without changing
     * those branches would put values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("BackgroundColor",
        "CampaignId",
        "PlaylistId",
        "Description",
        "Duration",
        "Home",
        "Interactions",
        "ItemId",
        "Order",
        "Play",
        "Custom",
        "Stretch",
        "Volume",
        "Controls",
        "Transition",
        "PlayByMovement")

    /**
     * One delegate per value type, shared by all properties of that type: this one serves the six
     * String fields, and the name argument is that of the first such property.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "backgroundColor")

    /**
     * Uses the boxed Integer type so a JSON null can be read as null; it serves the four Int
     * fields.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "duration")

    /**
     * Also boxed, serving the four Boolean fields.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "home")

    /**
     * Built for the parameterized type List<Interaction>, so each element is converted by whatever
     * adapter Moshi has for Interaction.
     */
    private val nullableListOfNullableInteractionAdapter: JsonAdapter<List<Interaction>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Interaction::class.java),
        emptySet(), "interactions")

    private val nullableControlsAdapter: JsonAdapter<Controls?> = moshi.adapter(Controls::class.java,
        emptySet(), "controls")

    /**
     * Cache for the default-argument constructor, marked volatile so a value stored by one thread
     * is seen by others; there is no lock, so two threads may both look it up, and either result
     * is kept.
     */
    @Volatile
    private var constructorRef: Constructor<Item>? = null

    /**
     * A capacity of 26 is exactly the length of the produced text.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Item").append(')')
    }

    /**
     * Reads one JSON object. A key that appears twice keeps its last value, and an explicit null
     * is stored as null while still counting as present.
     */
    override fun fromJson(reader: JsonReader): Item {
        var backgroundColor: String? = null
        var campaignId: String? = null
        var playlistId: String? = null
        var description: String? = null
        var duration: Int? = null
        var home: Boolean? = null
        var interactions: List<Interaction>? = null
        var itemId: Int? = null
        var order: Int? = null
        var play: Boolean? = null
        var custom: Boolean? = null
        var stretch: String? = null
        var volume: Int? = null
        var controls: Controls? = null
        var transition: String? = null
        var playByMovement: Boolean? = null
        // All 32 bits start set, and each key seen clears its own bit, from 0x0001 for
        // BackgroundColor to 0x8000 for PlayByMovement, so a low bit that is still set marks a
        // missing key. For example, input with only ItemId and Volume clears 0x0080 and 0x1000,
        // leaving 0xFFFFEF7F.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    backgroundColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0001.inv()
                }
                1 -> {
                    campaignId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0002.inv()
                }
                2 -> {
                    playlistId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0004.inv()
                }
                3 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0008.inv()
                }
                4 -> {
                    duration = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0010.inv()
                }
                5 -> {
                    home = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0020.inv()
                }
                6 -> {
                    interactions = nullableListOfNullableInteractionAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0040.inv()
                }
                7 -> {
                    itemId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0080.inv()
                }
                8 -> {
                    order = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0100.inv()
                }
                9 -> {
                    play = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0200.inv()
                }
                10 -> {
                    custom = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0400.inv()
                }
                11 -> {
                    stretch = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0800.inv()
                }
                12 -> {
                    volume = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    controls = nullableControlsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    transition = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    playByMovement = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including any nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Equal only when all sixteen low bits were cleared, meaning every key appeared; the upper
        // sixteen bits are never touched. No defaults are needed then, so the constructor is
        // called directly without reflection.
        if (mask0 == 0xffff0000.toInt()) {
            return Item(
                backgroundColor = backgroundColor,
                campaignId = campaignId,
                playlistId = playlistId,
                description = description,
                duration = duration,
                home = home,
                interactions = interactions,
                itemId = itemId,
                order = order,
                play = play,
                custom = custom,
                stretch = stretch,
                volume = volume,
                controls = controls,
                transition = transition,
                playByMovement = playByMovement)
        }

        // These parameter types must match Kotlin's synthetic default-argument constructor
        // exactly: the sixteen property types, then an int mask, then the marker type. Any change
        // to Item's properties must be repeated here, or getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor: Constructor<Item> = this.constructorRef ?:
                Item::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    Controls::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    // Stored after the first lookup so that later partial objects skip the
                    // reflective search.
                    this.constructorRef = it
                }
        // The synthetic constructor uses the default for each parameter whose mask bit is set and
        // the passed value otherwise; with the example mask 0xFFFFEF7F, only itemId and volume
        // come from the input. Reflection wraps any exception from the constructor in
        // InvocationTargetException.
        return localConstructor.newInstance(
            backgroundColor,
            campaignId,
            playlistId,
            description,
            duration,
            home,
            interactions,
            itemId,
            order,
            play,
            custom,
            stretch,
            volume,
            controls,
            transition,
            playByMovement,
            mask0,
            /* DefaultConstructorMarker */ null)
    }

    override fun toJson(writer: JsonWriter, value_: Item?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in options order even when its value is null, and the writer's
        // serializeNulls setting decides whether null members appear in the output.
        writer.beginObject()
        writer.name("BackgroundColor")
        nullableStringAdapter.toJson(writer, value_.backgroundColor)
        writer.name("CampaignId")
        nullableStringAdapter.toJson(writer, value_.campaignId)
        writer.name("PlaylistId")
        nullableStringAdapter.toJson(writer, value_.playlistId)
        writer.name("Description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("Duration")
        nullableIntAdapter.toJson(writer, value_.duration)
        writer.name("Home")
        nullableBooleanAdapter.toJson(writer, value_.home)
        writer.name("Interactions")
        nullableListOfNullableInteractionAdapter.toJson(writer, value_.interactions)
        writer.name("ItemId")
        nullableIntAdapter.toJson(writer, value_.itemId)
        writer.name("Order")
        nullableIntAdapter.toJson(writer, value_.order)
        writer.name("Play")
        nullableBooleanAdapter.toJson(writer, value_.play)
        writer.name("Custom")
        nullableBooleanAdapter.toJson(writer, value_.custom)
        writer.name("Stretch")
        nullableStringAdapter.toJson(writer, value_.stretch)
        writer.name("Volume")
        nullableIntAdapter.toJson(writer, value_.volume)
        writer.name("Controls")
        nullableControlsAdapter.toJson(writer, value_.controls)
        writer.name("Transition")
        nullableStringAdapter.toJson(writer, value_.transition)
        writer.name("PlayByMovement")
        nullableBooleanAdapter.toJson(writer, value_.playByMovement)
        writer.endObject()
    }
}
