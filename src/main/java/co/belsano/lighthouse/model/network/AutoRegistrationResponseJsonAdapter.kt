/*
 * Converts AutoRegistrationResponse to and from JSON with Moshi. fromJson matches each key against
 * options by index, reads the value with a shared per-type adapter, and clears that key's bit in a
 * mask. Once the object closes, the mask decides between a direct constructor call and a
 * reflective call to the constructor that applies defaults. toJson writes all eight keys in a
 * fixed order. The only state kept across calls is the cached constructor.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoRegistrationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AutoRegistrationResponse>() {
    /**
     * Position in this list is the index selectName returns, so the order must stay in step with
     * the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("DeviceKey", "DevicePassword",
        "RegistrationState", "SimplifiedCode", "Settings", "SettingsVersion", "License",
        "LicenseVersion")

    /**
     * DeviceKey, DevicePassword, SimplifiedCode and LicenseVersion are all read and written
     * through this one adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "deviceKey")

    /**
     * The boxed Integer type lets a JSON null be accepted; RegistrationState and SettingsVersion
     * share this adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "registrationState")

    private val nullableSettingsAdapter: JsonAdapter<Settings?> =
        moshi.adapter(Settings::class.java, emptySet(), "settings")

    private val nullableLicenseAdapter: JsonAdapter<License?> =
        moshi.adapter(License::class.java, emptySet(), "license")

    @Volatile
    private var constructorRef: Constructor<AutoRegistrationResponse>? = null

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("AutoRegistrationResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AutoRegistrationResponse {
        var deviceKey: String? = null
        var devicePassword: String? = null
        var registrationState: Int? = null
        var simplifiedCode: String? = null
        var settings: Settings? = null
        var settingsVersion: Int? = null
        var license: License? = null
        var licenseVersion: String? = null
        // -1 has all bits set; bit n stands for the nth constructor parameter and stays set while
        // its key is absent.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null still clears the bit, so the parameter is passed as null rather than
                // defaulted; a repeated key overwrites the earlier value.
                0 -> {
                    deviceKey = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                    }
                1 -> {
                    devicePassword = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                    }
                2 -> {
                    registrationState = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x04.inv()
                    }
                3 -> {
                    simplifiedCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                    }
                4 -> {
                    settings = nullableSettingsAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    settingsVersion = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                    }
                6 -> {
                    license = nullableLicenseAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                    }
                7 -> {
                    licenseVersion = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                    }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consumes the unknown key's value as well, so the loop resumes at the next
                    // name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all eight keys appeared only the low eight bits are cleared, which leaves
        // 0xFFFFFF00.
        if (mask == 0xFFFFFF00.toInt()) {
            // All parameters on the mask are set, construct without reflection
            return AutoRegistrationResponse(
                deviceKey = deviceKey,
                devicePassword = devicePassword,
                registrationState = registrationState,
                simplifiedCode = simplifiedCode,
                settings = settings,
                settingsVersion = settingsVersion,
                license = license,
                licenseVersion = licenseVersion
            )
        } else {
            // Example: with only DeviceKey and License present, bits 0x01 and 0x40 are cleared,
            // the low byte is 0xBE, and the constructor applies defaults to the other six
            // parameters. The trailing Int and marker parameters select the Kotlin constructor
            // that takes this mask.
            val localConstructor: Constructor<AutoRegistrationResponse> =
                this.constructorRef ?: AutoRegistrationResponse::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Int::class.javaObjectType,
                        String::class.java, Settings::class.java, Int::class.javaObjectType,
                    License::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(
                /* deviceKey = */deviceKey,
                /* devicePassword = */devicePassword,
                /* registrationState = */registrationState,
                /* simplifiedCode = */simplifiedCode,
                /* settings = */settings,
                /* settingsVersion = */settingsVersion,
                /* license = */license,
                /* licenseVersion = */licenseVersion,
                /* mask = */mask,
                /* DefaultConstructorMarker = */null
            )
        }
    }

    /**
     * Throws on a null value instead of writing JSON null; whether null properties appear in the
     * output depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: AutoRegistrationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("DeviceKey")
        nullableStringAdapter.toJson(writer, value_.deviceKey)
        writer.name("DevicePassword")
        nullableStringAdapter.toJson(writer, value_.devicePassword)
        writer.name("RegistrationState")
        nullableIntAdapter.toJson(writer, value_.registrationState)
        writer.name("SimplifiedCode")
        nullableStringAdapter.toJson(writer, value_.simplifiedCode)
        writer.name("Settings")
        nullableSettingsAdapter.toJson(writer, value_.settings)
        writer.name("SettingsVersion")
        nullableIntAdapter.toJson(writer, value_.settingsVersion)
        writer.name("License")
        nullableLicenseAdapter.toJson(writer, value_.license)
        writer.name("LicenseVersion")
        nullableStringAdapter.toJson(writer, value_.licenseVersion)
        writer.endObject()
    }
}
