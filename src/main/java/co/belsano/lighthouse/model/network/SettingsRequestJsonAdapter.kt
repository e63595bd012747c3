/*
 * Converts SettingsRequest objects to and from JSON objects keyed by capitalised names such as
 * DisplayHeight and IsRoot. fromJson maps each key through the shared options table to an index
 * and reads its value with one of five value adapters into a local nullable slot. It checks
 * required fields only after the object closes. A bit mask records whether InstallationId was
 * present: if it was, the primary constructor is called directly; if not, a defaults constructor
 * is found by reflection and cached in constructorRef. toJson writes all nineteen keys in a fixed
 * order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [SettingsRequest].
 */
class SettingsRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SettingsRequest>() {

    /**
     * The order of keys here fixes the indexes that selectName returns and that the when branches
     * in fromJson test. Inserting or reordering a name shifts every branch after it, and index 8,
     * InstallationId, must also stay aligned with the mask bit cleared for it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "DisplayHeight",
        "DisplayWidth",
        "DeviceName",
        "Brand",
        "MarketingName",
        "Manufacturer",
        "Model",
        "Serial",
        "InstallationId",
        "Platform",
        "VersionCode",
        "VersionName",
        "WebProtocol",
        "WebServer",
        "WebPort",
        "IsTransitionsAllowed",
        "IsRoot",
        "PosLatitude",
        "PosLongitude",
    )

    /**
     * Each adapter serves every property of its value type; the trailing property name only labels
     * errors from the adapter lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "displayHeight")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "deviceName")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "installationId")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "isTransitionsAllowed")
    /**
     * The coordinates use the boxed Double type, so the adapter's result type admits null.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "latitude")

    @Volatile
    private var constructorRef: Constructor<SettingsRequest>? = null

    /**
     * Capacity 37 is the exact length of the built label: 21 characters for the prefix and
     * parenthesis, 15 for the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SettingsRequest").append(")")
    }

    /**
     * Every property stays null until its key is seen, and required ones are checked only after
     * the whole object is consumed, so keys may arrive in any order. A repeated key overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): SettingsRequest {
        var displayHeight: Int? = null
        var displayWidth: Int? = null
        var deviceName: String? = null
        var brand: String? = null
        var marketingName: String? = null
        var manufacturer: String? = null
        var model: String? = null
        var serial: String? = null
        var installationId: String? = null
        var platform: String? = null
        var versionCode: Int? = null
        var versionName: String? = null
        var webProtocol: String? = null
        var webServer: String? = null
        var webPort: Int? = null
        var isTransitionsAllowed: Boolean? = null
        var isRooted: Boolean? = null
        var latitude: Double? = null
        var longitude: Double? = null
        // All 32 bits start set, and each set bit tells the defaults constructor to substitute
        // that parameter's default value. Only bit 8 (0x100), matching the ninth parameter
        // installationId, is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 without consuming the name when
            // the key is unknown.
            when (reader.selectName(options)) {
                // A JSON null for a required property fails at once through unexpectedNull, which
                // names both the Kotlin property and the JSON key; every non-null field below
                // follows the same pattern.
                0 -> displayHeight = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("displayHeight", "DisplayHeight", reader)
                1 -> displayWidth = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("displayWidth", "DisplayWidth", reader)
                2 -> deviceName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("deviceName", "DeviceName", reader)
                3 -> brand = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("brand", "Brand", reader)
                4 -> marketingName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("marketingName", "MarketingName", reader)
                5 -> manufacturer = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("manufacturer", "Manufacturer", reader)
                6 -> model = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("model", "Model", reader)
                7 -> serial = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("serial", "Serial", reader)
                8 -> {
                    installationId = nullableStringAdapter.fromJson(reader)
                    // Clear bit 8 so the read InstallationId is used instead of its default.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> platform = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("platform", "Platform", reader)
                10 -> versionCode = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("versionCode", "VersionCode", reader)
                11 -> versionName = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("versionName", "VersionName", reader)
                12 -> webProtocol = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("webProtocol", "WebProtocol", reader)
                13 -> webServer = stringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("webServer", "WebServer", reader)
                14 -> webPort = intAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("webPort", "WebPort", reader)
                15 -> isTransitionsAllowed = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isTransitionsAllowed", "IsTransitionsAllowed", reader)
                16 -> isRooted = booleanAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("isRooted", "IsRoot", reader)
                // An explicit null and an absent key both leave the coordinates null, and because
                // they have no mask bit they never route parsing to the defaults constructor.
                17 -> latitude = nullableDoubleAdapter.fromJson(reader)
                18 -> longitude = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key's name and its whole value, including any nested object or
                    // array, are skipped so the loop moves on to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with InstallationId present, mask0 becomes -1 and 0xfffffeff, which is
        // 0xfffffeff, so this branch calls the primary constructor. An explicit "InstallationId":
        // null also lands here and yields null rather than the default. With the key absent, mask0
        // stays -1 and control falls through to the reflective path.
        if (mask0 == 0xfffffeff.toInt()) {
            // Required properties that are still null were never present in the JSON, so
            // missingProperty reports them; the reflective path below repeats the same checks.
            return SettingsRequest(
                displayHeight = displayHeight ?: throw Util.missingProperty("displayHeight", "DisplayHeight", reader),
                displayWidth = displayWidth ?: throw Util.missingProperty("displayWidth", "DisplayWidth", reader),
                deviceName = deviceName ?: throw Util.missingProperty("deviceName", "DeviceName", reader),
                brand = brand ?: throw Util.missingProperty("brand", "Brand", reader),
                marketingName = marketingName ?: throw Util.missingProperty("marketingName", "MarketingName", reader),
                manufacturer = manufacturer ?: throw Util.missingProperty("manufacturer", "Manufacturer", reader),
                model = model ?: throw Util.missingProperty("model", "Model", reader),
                serial = serial ?: throw Util.missingProperty("serial", "Serial", reader),
                installationId = installationId,
                platform = platform ?: throw Util.missingProperty("platform", "Platform", reader),
                versionCode = versionCode ?: throw Util.missingProperty("versionCode", "VersionCode", reader),
                versionName = versionName ?: throw Util.missingProperty("versionName", "VersionName", reader),
                webProtocol = webProtocol ?: throw Util.missingProperty("webProtocol", "WebProtocol", reader),
                webServer = webServer ?: throw Util.missingProperty("webServer", "WebServer", reader),
                webPort = webPort ?: throw Util.missingProperty("webPort", "WebPort", reader),
                isTransitionsAllowed = isTransitionsAllowed ?: throw Util.missingProperty(
                    "isTransitionsAllowed",
                    "IsTransitionsAllowed",
                    reader,
                ),
                isRooted = isRooted ?: throw Util.missingProperty("isRooted", "IsRoot", reader),
                latitude = latitude,
                longitude = longitude,
            )
        }
        // InstallationId was absent: use the synthetic defaults constructor so its default value applies.
        val localConstructor: Constructor<SettingsRequest> = this.constructorRef
            ?: SettingsRequest::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the declared parameter order, then mask0 with bit 8 still set so
        // installationId receives its default, then null for the trailing marker parameter that
        // only sets this constructor's signature apart.
        return localConstructor.newInstance(
            displayHeight ?: throw Util.missingProperty("displayHeight", "DisplayHeight", reader),
            displayWidth ?: throw Util.missingProperty("displayWidth", "DisplayWidth", reader),
            deviceName ?: throw Util.missingProperty("deviceName", "DeviceName", reader),
            brand ?: throw Util.missingProperty("brand", "Brand", reader),
            marketingName ?: throw Util.missingProperty("marketingName", "MarketingName", reader),
            manufacturer ?: throw Util.missingProperty("manufacturer", "Manufacturer", reader),
            model ?: throw Util.missingProperty("model", "Model", reader),
            serial ?: throw Util.missingProperty("serial", "Serial", reader),
            installationId,
            platform ?: throw Util.missingProperty("platform", "Platform", reader),
            versionCode ?: throw Util.missingProperty("versionCode", "VersionCode", reader),
            versionName ?: throw Util.missingProperty("versionName", "VersionName", reader),
            webProtocol ?: throw Util.missingProperty("webProtocol", "WebProtocol", reader),
            webServer ?: throw Util.missingProperty("webServer", "WebServer", reader),
            webPort ?: throw Util.missingProperty("webPort", "WebPort", reader),
            isTransitionsAllowed ?: throw Util.missingProperty(
                "isTransitionsAllowed",
                "IsTransitionsAllowed",
                reader,
            ),
            isRooted ?: throw Util.missingProperty("isRooted", "IsRoot", reader),
            latitude,
            longitude,
            mask0,
            null,
        )
    }

    /**
     * Writes all nineteen keys in the same order as options, each with the adapter fromJson uses
     * for it.
     */
    override fun toJson(writer: JsonWriter, value: SettingsRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DisplayHeight")
        intAdapter.toJson(writer, value.displayHeight)
        writer.name("DisplayWidth")
        intAdapter.toJson(writer, value.displayWidth)
        writer.name("DeviceName")
        stringAdapter.toJson(writer, value.deviceName)
        writer.name("Brand")
        stringAdapter.toJson(writer, value.brand)
        writer.name("MarketingName")
        stringAdapter.toJson(writer, value.marketingName)
        writer.name("Manufacturer")
        stringAdapter.toJson(writer, value.manufacturer)
        writer.name("Model")
        stringAdapter.toJson(writer, value.model)
        writer.name("Serial")
        stringAdapter.toJson(writer, value.serial)
        writer.name("InstallationId")
        // Whether a null InstallationId or coordinate appears as JSON null or is dropped depends
        // on the writer's serializeNulls setting; a dropped InstallationId would later make
        // fromJson apply the default instead of null.
        nullableStringAdapter.toJson(writer, value.installationId)
        writer.name("Platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("VersionCode")
        intAdapter.toJson(writer, value.versionCode)
        writer.name("VersionName")
        stringAdapter.toJson(writer, value.versionName)
        writer.name("WebProtocol")
        stringAdapter.toJson(writer, value.webProtocol)
        writer.name("WebServer")
        stringAdapter.toJson(writer, value.webServer)
        writer.name("WebPort")
        intAdapter.toJson(writer, value.webPort)
        writer.name("IsTransitionsAllowed")
        booleanAdapter.toJson(writer, value.isTransitionsAllowed)
        writer.name("IsRoot")
        booleanAdapter.toJson(writer, value.isRooted)
        writer.name("PosLatitude")
        nullableDoubleAdapter.toJson(writer, value.latitude)
        writer.name("PosLongitude")
        nullableDoubleAdapter.toJson(writer, value.longitude)
        writer.endObject()
    }
}
