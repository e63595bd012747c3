/*
 * Converts BeatRequest objects to and from JSON objects whose keys are capitalised names such as
 * "ActiveAudioVersion". Reading walks the object once and matches each key by its index in a fixed
 * option list. Each decoded value is held in a local variable until the object closes; the seven
 * required fields are then checked and the BeatRequest is built. Writing emits all ten keys in a
 * fixed order, using the same per-type adapters that were fetched from Moshi once at construction.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BeatRequestJsonAdapter(moshi: Moshi) : JsonAdapter<BeatRequest>() {
    /**
     * selectName returns a name's position in this list, and the when branches in fromJson rely on
     * that order, so reordering or inserting a name would send values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ActiveAudioVersion",
            "ActiveContentVersion", "DeviceSummary", "LicenseVersion", "SettingsVersion",
            "SoftwareVersion", "TaskVersion", "ScheduledContentVersion", "ScheduledAudioVersion",
            "ScheduledTasksVersion")

    /**
     * This single String adapter serves all five required string properties, even though it was
     * requested under the audioVersion name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "audioVersion")

    private val deviceSummaryAdapter: JsonAdapter<DeviceSummary> =
            moshi.adapter(DeviceSummary::class.java,
                    emptySet(), "deviceSummary")

    /**
     * A JSON null under SettingsVersion fails through this adapter rather than becoming zero.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "settingsVersion")

    /**
     * The declared type is nullable, so the three Scheduled keys accept JSON null while the
     * required string keys do not.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "scheduledContentVersion")

    /**
     * The capacity of 33 is exactly the length of "GeneratedJsonAdapter(BeatRequest)": 20 + 1 + 11
     * + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("BeatRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): BeatRequest {
        // Every local starts as null, so after the loop a null means the key never appeared. A
        // repeated key overwrites its earlier value, so the last occurrence wins.
        var audioVersion: String? = null
        var contentVersion: String? = null
        var deviceSummary: DeviceSummary? = null
        var licenseVersion: String? = null
        var settingsVersion: Int? = null
        var softwareVersion: String? = null
        var taskVersion: String? = null
        var scheduledContentVersion: String? = null
        var scheduledAudioVersion: String? = null
        var scheduledTasksVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, which
                // names both the property and the JSON key; an absent key is caught only after the
                // loop.
                0 -> audioVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("audioVersion",
                                "ActiveAudioVersion", reader)
                1 -> contentVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("contentVersion",
                                "ActiveContentVersion", reader)
                2 -> deviceSummary = deviceSummaryAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceSummary",
                                "DeviceSummary", reader)
                3 -> licenseVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("licenseVersion",
                                "LicenseVersion", reader)
                4 -> settingsVersion = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("settingsVersion",
                                "SettingsVersion", reader)
                5 -> softwareVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("softwareVersion",
                                "SoftwareVersion", reader)
                6 -> taskVersion = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("taskVersion",
                                "TaskVersion", reader)
                // A null or absent value simply leaves these optional fields null, with no check.
                7 -> scheduledContentVersion = nullableStringAdapter.fromJson(reader)
                8 -> scheduledAudioVersion = nullableStringAdapter.fromJson(reader)
                9 -> scheduledTasksVersion = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are consumed, so unrecognised keys are ignored
                    // instead of causing an error.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Absent required keys are reported in argument order. For example,
        // {"ActiveAudioVersion":"1"} passes audioVersion but then throws missingProperty for
        // contentVersion.
        return BeatRequest(
                audioVersion ?: throw Util.missingProperty("audioVersion",
                        "ActiveAudioVersion", reader),
                contentVersion ?: throw Util.missingProperty("contentVersion",
                        "ActiveContentVersion", reader),
                deviceSummary ?: throw Util.missingProperty("deviceSummary",
                        "DeviceSummary", reader),
                licenseVersion ?: throw Util.missingProperty("licenseVersion",
                        "LicenseVersion", reader),
                settingsVersion ?: throw Util.missingProperty("settingsVersion",
                        "SettingsVersion", reader),
                softwareVersion ?: throw Util.missingProperty("softwareVersion",
                        "SoftwareVersion", reader),
                taskVersion ?: throw Util.missingProperty("taskVersion",
                        "TaskVersion", reader),
                scheduledContentVersion,
                scheduledAudioVersion,
                scheduledTasksVersion
        )
    }

    /**
     * This adapter is not null-safe itself, so callers that need to write a null BeatRequest must
     * wrap it with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BeatRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ActiveAudioVersion")
        stringAdapter.toJson(writer, value_.audioVersion)
        writer.name("ActiveContentVersion")
        stringAdapter.toJson(writer, value_.contentVersion)
        writer.name("DeviceSummary")
        deviceSummaryAdapter.toJson(writer, value_.deviceSummary)
        writer.name("LicenseVersion")
        stringAdapter.toJson(writer, value_.licenseVersion)
        writer.name("SettingsVersion")
        intAdapter.toJson(writer, value_.settingsVersion)
        writer.name("SoftwareVersion")
        stringAdapter.toJson(writer, value_.softwareVersion)
        writer.name("TaskVersion")
        stringAdapter.toJson(writer, value_.taskVersion)
        // Whether a null Scheduled value is written as null or dropped along with its name depends
        // on the writer's serializeNulls setting.
        writer.name("ScheduledContentVersion")
        nullableStringAdapter.toJson(writer, value_.scheduledContentVersion)
        writer.name("ScheduledAudioVersion")
        nullableStringAdapter.toJson(writer, value_.scheduledAudioVersion)
        writer.name("ScheduledTasksVersion")
        nullableStringAdapter.toJson(writer, value_.scheduledTasksVersion)
        writer.endObject()
    }
}
