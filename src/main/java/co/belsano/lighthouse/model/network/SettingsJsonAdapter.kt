/*
 * Converts Settings to and from JSON objects whose keys are the PascalCase names in options.
 * Reading walks the object once: each recognised key is decoded by one of five shared delegate
 * adapters into a local variable, and a bit is cleared in one of two masks to record that the key
 * was present. If all 36 keys were present, the normal constructor is called. Otherwise a
 * reflective constructor is called with those masks so that Settings fills in its own default
 * values for the missing properties. Writing always emits all 36 keys in the same order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved from the supplied Moshi once, at construction, and reused for
 * every call. So a Moshi configured with custom adapters for Time or DownloadSchedule affects this
 * class only if that configuration is in place before this adapter is created.
 */
class SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Settings>() {
    /**
     * The position of each name here is the index that selectName returns in fromJson, and
     * fromJson uses that index to pick both the variable and the mask bit. Reordering, inserting
     * or removing a name must be matched in the when branches and the bit constants, or values
     * land in the wrong property. Matching is exact and case-sensitive, so "name" would not match
     * "Name" and would be skipped as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("AllowForcedDownloads", "AutoLaunch",
        "AutoRestart", "AutoRestartTime", "AutoUpdate", "BeatTime", "ContentEventsLogging", "ContentRemovalTime",
        "HardwareAngleRotation", "HardwareRotation", "Height", "IdleTime", "IsMaster", "KeepScreenAwake",
        "LandscapeBackgroundMedia", "LockPassword", "LockSettings", "MaintenanceMode", "Name",
        "OverwriteResolution", "PivotX", "PivotY", "PortraitBackgroundMedia", "ShowNotifications",
        "SoftwareAngleRotation", "SoftwareRotation", "StorageLocation", "SynchronizationPort",
        "UserEventsLogging", "WebServerPort", "WebServerProtocol", "WebServerUrl", "Width",
        "IsTransitionsAllowed", "EnableBackground", "DownloadSchedules")

    /**
     * One adapter serves all 14 Boolean? properties. The boxed javaObjectType is requested so that
     * JSON null can be read and written as a Kotlin null rather than failing as a primitive. The
     * last argument is only the property name Moshi may report if the lookup fails.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "allowForcedDownloads")

    /**
     * Shared by all eight String? properties, including LockPassword, which is read and written as
     * plain text like the others.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "autoRestartTime")

    /**
     * Shared by all nine Int? properties; a boxed Int is used for the same nullability reason as
     * the Boolean adapter.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "beatTime")

    /**
     * Time is delegated entirely to whatever adapter Moshi supplies for it, so its JSON shape is
     * decided elsewhere.
     */
    private val nullableTimeAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(),
        "contentRemovalTime")

    /**
     * A parameterized List<DownloadSchedule> type is built so that Moshi returns a collection
     * adapter that decodes each element with the DownloadSchedule adapter, rather than an adapter
     * for a raw List.
     */
    private val nullableListOfDownloadScheduleAdapter:
            JsonAdapter<List<DownloadSchedule>?> = moshi.adapter(Types.newParameterizedType(
                List::class.java, DownloadSchedule::class.java), emptySet(), "downloadSchedules")

    @Volatile
    private var constructorRef: Constructor<Settings>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(").append("Settings")
        append(')') }

    /**
     * Reads a single JSON object. Every property stays null until its key is seen, and a key given
     * with a JSON null still counts as present. This lets an explicit null override a default,
     * while an absent key keeps the default.
     */
    override fun fromJson(reader: JsonReader): Settings? {
        var allowForcedDownloads: Boolean? = null
        var autoLaunch: Boolean? = null
        var autoRestart: Boolean? = null
        var autoRestartTime: String? = null
        var autoUpdate: Boolean? = null
        var beatTime: Int? = null
        var contentEventsLogging: Boolean? = null
        var contentRemovalTime: Time? = null
        var hardwareAngleRotation: Int? = null
        var hardwareRotation: Boolean? = null
        var height: Int? = null
        var idleTime: Int? = null
        var isMaster: Boolean? = null
        var keepScreenAwake: Boolean? = null
        var landscapeBackgroundMedia: String? = null
        var lockPassword: String? = null
        var lockSettings: Boolean? = null
        var maintenanceMode: Boolean? = null
        var name: String? = null
        var overwriteResolution: Boolean? = null
        var pivotX: Int? = null
        var pivotY: Int? = null
        var portraitBackgroundMedia: String? = null
        var showNotifications: Boolean? = null
        var softwareAngleRotation: Int? = null
        var softwareRotation: Boolean? = null
        var storageLocation: String? = null
        var synchronizationPort: Int? = null
        var userEventsLogging: Boolean? = null
        var webServerPort: Int? = null
        var webServerProtocol: String? = null
        var webServerUrl: String? = null
        var width: Int? = null
        var isTransitionsAllowed: Boolean? = null
        var enableBackground: Boolean? = null
        var downloadSchedules: List<DownloadSchedule>? = null
        // Both masks start as -1, with all 32 bits set, meaning every property is still "use
        // default". Bit n of mask0 belongs to option n for options 0 to 31, and bit n of mask1
        // belongs to option 32+n. This matches the two int parameters of Kotlin's
        // default-arguments constructor.
        var mask0 = -1
        var mask1 = -1
        // Throws if the next token is not an object start, so a top-level JSON null or array
        // reaches this adapter as an error unless it is wrapped in nullSafe.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key repeats, the later value overwrites the earlier one, and clearing an
            // already cleared bit changes nothing.
            when (reader.selectName(options)) {
                0 -> {
                    allowForcedDownloads = nullableBooleanAdapter.fromJson(reader)
                    // Clears only this option's bit. For example, when only AllowForcedDownloads
                    // is read, mask0 goes from 0xFFFFFFFF to 0xFFFFFFFE.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    autoLaunch = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    autoRestart = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    autoRestartTime = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    autoUpdate = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    beatTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    contentEventsLogging = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    contentRemovalTime = nullableTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    hardwareAngleRotation = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    hardwareRotation = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    idleTime = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    isMaster = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    keepScreenAwake = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    landscapeBackgroundMedia = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    lockPassword = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    lockSettings = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    maintenanceMode = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    overwriteResolution = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    pivotX = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
                21 -> {
                    pivotY = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00200000.inv()
                }
                22 -> {
                    portraitBackgroundMedia = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00400000.inv()
                }
                23 -> {
                    showNotifications = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00800000.inv()
                }
                24 -> {
                    softwareAngleRotation = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x01000000.inv()
                }
                25 -> {
                    softwareRotation = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x02000000.inv()
                }
                26 -> {
                    storageLocation = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x04000000.inv()
                }
                27 -> {
                    synchronizationPort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x08000000.inv()
                }
                28 -> {
                    userEventsLogging = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                29 -> {
                    webServerPort = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000000.inv()
                }
                30 -> {
                    webServerProtocol = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000000.inv()
                }
                31 -> {
                    webServerUrl = nullableStringAdapter.fromJson(reader)
                    // 0x7fffffff is the complement of bit 31 written directly, so it clears the
                    // top bit the same way the other branches clear theirs.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Width is option 32, so it moves to mask1 and starts again at bit 0. The
                    // remaining options use bits 1 to 3.
                    mask1 = mask1 and 0x00000001.inv()
                }
                33 -> {
                    isTransitionsAllowed = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000002.inv()
                }
                34 -> {
                    enableBackground = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000004.inv()
                }
                35 -> {
                    // A missing key and an explicit null both leave this null, but only the
                    // explicit null clears bit 3 and overrides the default.
                    downloadSchedules = nullableListOfDownloadScheduleAdapter.fromJson(reader)
                    mask1 = mask1 and 0x00000008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped too, not just the name, so that a nested object or
                    // array under an unknown key is consumed whole and the next hasNext starts at
                    // a key.
                    reader.skipValue()
                }
            }
        }
        // Fails if the object was not fully consumed. Because it runs before construction, a
        // malformed tail never yields a Settings.
        reader.endObject()
        // The fast path needs every known key present: all 32 bits of mask0 cleared, and bits 0 to
        // 3 cleared in mask1 while its unused upper 28 bits stay set, giving 0xFFFFFFF0. For
        // example, a payload missing only DownloadSchedules leaves mask1 at 0xFFFFFFF8, so the
        // reflective branch is taken instead.
        if (mask0 == 0 && mask1 == 0xfffffff0.toInt()) {
            // Named arguments pass each read value, including nulls, straight through, so no
            // default of Settings is applied on this path.
            return Settings(
                allowForcedDownloads = allowForcedDownloads,
                autoLaunch = autoLaunch,
                autoRestart = autoRestart,
                autoRestartTime = autoRestartTime,
                autoUpdate = autoUpdate,
                beatTime = beatTime,
                contentEventsLogging = contentEventsLogging,
                contentRemovalTime = contentRemovalTime,
                hardwareAngleRotation = hardwareAngleRotation,
                hardwareRotation = hardwareRotation,
                height = height,
                idleTime = idleTime,
                isMaster = isMaster,
                keepScreenAwake = keepScreenAwake,
                landscapeBackgroundMedia = landscapeBackgroundMedia,
                lockPassword = lockPassword,
                lockSettings = lockSettings,
                maintenanceMode = maintenanceMode,
                name = name,
                overwriteResolution = overwriteResolution,
                pivotX = pivotX,
                pivotY = pivotY,
                portraitBackgroundMedia = portraitBackgroundMedia,
                showNotifications = showNotifications,
                softwareAngleRotation = softwareAngleRotation,
                softwareRotation = softwareRotation,
                storageLocation = storageLocation,
                synchronizationPort = synchronizationPort,
                userEventsLogging = userEventsLogging,
                webServerPort = webServerPort,
                webServerProtocol = webServerProtocol,
                webServerUrl = webServerUrl,
                width = width,
                isTransitionsAllowed = isTransitionsAllowed,
                enableBackground = enableBackground,
                downloadSchedules = downloadSchedules,
            )
        } else {
            // The lookup lists the 36 property types in declaration order, then two primitive int
            // mask parameters and the marker type. If Settings gains, loses or reorders a
            // constructor parameter, this signature stops matching and getDeclaredConstructor
            // throws NoSuchMethodException at runtime.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            Settings::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Time::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Boolean::class.javaObjectType, Int::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                List::class.java, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // The constructor is stored only after a successful lookup, so a failed lookup is
                // retried on the next call instead of caching a bad value.
                this.constructorRef = it
            }

            // Arguments must follow the same order as the parameter types above. Any property
            // whose mask bit is still set has the default from Settings substituted, and its
            // passed null is ignored. For example, with only "Name" present, mask0 is 0xFFFBFFFF,
            // so Name keeps the parsed value and every other property gets its default. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                allowForcedDownloads,
                autoLaunch,
                autoRestart,
                autoRestartTime,
                autoUpdate,
                beatTime,
                contentEventsLogging,
                contentRemovalTime,
                hardwareAngleRotation,
                hardwareRotation,
                height,
                idleTime,
                isMaster,
                keepScreenAwake,
                landscapeBackgroundMedia,
                lockPassword,
                lockSettings,
                maintenanceMode,
                name,
                overwriteResolution,
                pivotX,
                pivotY,
                portraitBackgroundMedia,
                showNotifications,
                softwareAngleRotation,
                softwareRotation,
                storageLocation,
                synchronizationPort,
                userEventsLogging,
                webServerPort,
                webServerProtocol,
                webServerUrl,
                width,
                isTransitionsAllowed,
                enableBackground,
                downloadSchedules,
                mask0,
                mask1,
                null
            )
        }
    }

    /**
     * Writes every property under its PascalCase key in the same order as options. A Settings
     * written here and read back by fromJson takes the fast path, because all 36 keys are emitted.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: Settings?,
    ) {
        // A null Settings is rejected instead of being written as JSON null. Callers wanting that
        // behaviour must wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values are handed to the delegate adapters, which emit JSON null. Whether
        // the key then appears in the output depends on the writer's serializeNulls setting, so
        // with it off a null property is omitted. That omitted key is the one that later makes
        // fromJson fall back to the defaults of Settings.
        writer.beginObject()
        writer.name("AllowForcedDownloads")
        nullableBooleanAdapter.toJson(writer, value_.allowForcedDownloads)
        writer.name("AutoLaunch")
        nullableBooleanAdapter.toJson(writer, value_.autoLaunch)
        writer.name("AutoRestart")
        nullableBooleanAdapter.toJson(writer, value_.autoRestart)
        writer.name("AutoRestartTime")
        nullableStringAdapter.toJson(writer, value_.autoRestartTime)
        writer.name("AutoUpdate")
        nullableBooleanAdapter.toJson(writer, value_.autoUpdate)
        writer.name("BeatTime")
        nullableIntAdapter.toJson(writer, value_.beatTime)
        writer.name("ContentEventsLogging")
        nullableBooleanAdapter.toJson(writer, value_.contentEventsLogging)
        writer.name("ContentRemovalTime")
        nullableTimeAdapter.toJson(writer, value_.contentRemovalTime)
        writer.name("HardwareAngleRotation")
        nullableIntAdapter.toJson(writer, value_.hardwareAngleRotation)
        writer.name("HardwareRotation")
        nullableBooleanAdapter.toJson(writer, value_.hardwareRotation)
        writer.name("Height")
        nullableIntAdapter.toJson(writer, value_.height)
        writer.name("IdleTime")
        nullableIntAdapter.toJson(writer, value_.idleTime)
        writer.name("IsMaster")
        nullableBooleanAdapter.toJson(writer, value_.isMaster)
        writer.name("KeepScreenAwake")
        nullableBooleanAdapter.toJson(writer, value_.keepScreenAwake)
        writer.name("LandscapeBackgroundMedia")
        nullableStringAdapter.toJson(writer, value_.landscapeBackgroundMedia)
        writer.name("LockPassword")
        nullableStringAdapter.toJson(writer, value_.lockPassword)
        writer.name("LockSettings")
        nullableBooleanAdapter.toJson(writer, value_.lockSettings)
        writer.name("MaintenanceMode")
        nullableBooleanAdapter.toJson(writer, value_.maintenanceMode)
        writer.name("Name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("OverwriteResolution")
        nullableBooleanAdapter.toJson(writer, value_.overwriteResolution)
        writer.name("PivotX")
        nullableIntAdapter.toJson(writer, value_.pivotX)
        writer.name("PivotY")
        nullableIntAdapter.toJson(writer, value_.pivotY)
        writer.name("PortraitBackgroundMedia")
        nullableStringAdapter.toJson(writer, value_.portraitBackgroundMedia)
        writer.name("ShowNotifications")
        nullableBooleanAdapter.toJson(writer, value_.showNotifications)
        writer.name("SoftwareAngleRotation")
        nullableIntAdapter.toJson(writer, value_.softwareAngleRotation)
        writer.name("SoftwareRotation")
        nullableBooleanAdapter.toJson(writer, value_.softwareRotation)
        writer.name("StorageLocation")
        nullableStringAdapter.toJson(writer, value_.storageLocation)
        writer.name("SynchronizationPort")
        nullableIntAdapter.toJson(writer, value_.synchronizationPort)
        writer.name("UserEventsLogging")
        nullableBooleanAdapter.toJson(writer, value_.userEventsLogging)
        writer.name("WebServerPort")
        nullableIntAdapter.toJson(writer, value_.webServerPort)
        writer.name("WebServerProtocol")
        nullableStringAdapter.toJson(writer, value_.webServerProtocol)
        writer.name("WebServerUrl")
        nullableStringAdapter.toJson(writer, value_.webServerUrl)
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value_.width)
        writer.name("IsTransitionsAllowed")
        nullableBooleanAdapter.toJson(writer, value_.isTransitionsAllowed)
        writer.name("EnableBackground")
        nullableBooleanAdapter.toJson(writer, value_.enableBackground)
        // The list is delegated to the parameterized collection adapter, which writes each
        // DownloadSchedule with its own adapter.
        writer.name("DownloadSchedules")
        nullableListOfDownloadScheduleAdapter.toJson(writer, value_.downloadSchedules)
        // Closes the object opened above. Because every name call is paired with exactly one value
        // write, the writer's name and value sequence stays balanced.
        writer.endObject()
    }
}
