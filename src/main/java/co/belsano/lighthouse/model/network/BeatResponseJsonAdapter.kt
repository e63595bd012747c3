/*
 * Converts between JSON objects and BeatResponse with Moshi, covering eighteen optional fields
 * whose JSON names start with a capital letter. fromJson reads each known name through one of
 * three nullable delegate adapters and records in a bitmask which fields appeared. If every field
 * was seen it calls the plain constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor, which it looks up by reflection once and caches in constructorRef. toJson writes
 * every field back under the same names in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BeatResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BeatResponse>() {
  /**
   * Position in this list is the index selectName returns, so each when branch in fromJson and
   * each bit of mask0 depend on this exact order; inserting a name in the middle shifts every
   * later branch and bit.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("AudioChanged", "AudioVersion",
      "ContentChanged", "ContentVersion", "LicenseChanged", "LicenseVersion", "SettingsChanged",
      "SettingsVersion", "SoftwareChanged", "SoftwareVersion", "TaskChanged", "TaskVersion",
      "ScheduledContentChanged", "ScheduledContentVersion", "ScheduledAudioChanged",
      "ScheduledAudioVersion", "ScheduledTasksChanged", "ScheduledTasksVersion")

  /**
   * One nullable Boolean delegate is shared by all nine *Changed fields, so a JSON null there
   * reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "audioChanged")

  /**
   * Shared by the eight *Version fields that hold strings; SettingsVersion is the one version read
   * as an Int.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "audioVersion")

  /**
   * Used only for SettingsVersion; the boxed Int type lets a JSON null read as null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "settingsVersion")

  @Volatile
  private var constructorRef: Constructor<BeatResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(BeatResponse)"

  override fun fromJson(reader: JsonReader): BeatResponse {
    var audioChanged: Boolean? = null
    var audioVersion: String? = null
    var contentChanged: Boolean? = null
    var contentVersion: String? = null
    var licenseChanged: Boolean? = null
    var licenseVersion: String? = null
    var settingsChanged: Boolean? = null
    var settingsVersion: Int? = null
    var softwareChanged: Boolean? = null
    var softwareVersion: String? = null
    var taskChanged: Boolean? = null
    var taskVersion: String? = null
    var scheduledContentChanged: Boolean? = null
    var scheduledContentVersion: String? = null
    var scheduledAudioChanged: Boolean? = null
    var scheduledAudioVersion: String? = null
    var scheduledTasksChanged: Boolean? = null
    var scheduledTasksVersion: String? = null
    // Starts with all 32 bits set; each field read clears its own bit, from AudioChanged at bit 0
    // to ScheduledTasksVersion at bit 17, so a bit still set means that field never appeared.
    // Example: an object holding only AudioChanged and TaskVersion clears bits 0 and 11, leaving
    // 0xfffff7fe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A name that appears twice is read twice; the later value wins and its bit stays cleared.
      when (reader.selectName(options)) {
         0 -> {
          // AudioChanged
          audioChanged = nullableBooleanAdapter.fromJson(reader)
          // The bit is cleared even when the value was JSON null, so an explicit null reaches the
          // constructor as null instead of being replaced by the property's default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          // AudioVersion
          audioVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          // ContentChanged
          contentChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          // ContentVersion
          contentVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          // LicenseChanged
          licenseChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          // LicenseVersion
          licenseVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        6 -> {
          // SettingsChanged
          settingsChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          // SettingsVersion
          settingsVersion = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }

        8 -> {
          // SoftwareChanged
          softwareChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          // SoftwareVersion
          softwareVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }

        10 -> {
          // TaskChanged
          taskChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }

        11 -> {
          // TaskVersion
          taskVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          // ScheduledContentChanged
          scheduledContentChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          // ScheduledContentVersion
          scheduledContentVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          // ScheduledAudioChanged
          scheduledAudioChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          // ScheduledAudioVersion
          scheduledAudioVersion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          // ScheduledTasksChanged
          scheduledTasksChanged = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          // ScheduledTasksVersion
          scheduledTasksVersion = nullableStringAdapter.fromJson(reader)
          // Bit 17 is the last field bit; bits 18 to 31 are never cleared.
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are skipped together with their whole value, nested objects included, so
          // extra fields from the server do not by themselves cause an error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffc0000 is -1 with only bits 0 to 17 cleared, so this holds exactly when all eighteen
    // names were present; the primary constructor then needs no defaults and no reflection.
    if (mask0 == 0xfffc0000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return BeatResponse(
          audioChanged = audioChanged,
          audioVersion = audioVersion,
          contentChanged = contentChanged,
          contentVersion = contentVersion,
          licenseChanged = licenseChanged,
          licenseVersion = licenseVersion,
          settingsChanged = settingsChanged,
          settingsVersion = settingsVersion,
          softwareChanged = softwareChanged,
          softwareVersion = softwareVersion,
          taskChanged = taskChanged,
          taskVersion = taskVersion,
          scheduledContentChanged = scheduledContentChanged,
          scheduledContentVersion = scheduledContentVersion,
          scheduledAudioChanged = scheduledAudioChanged,
          scheduledAudioVersion = scheduledAudioVersion,
          scheduledTasksChanged = scheduledTasksChanged,
          scheduledTasksVersion = scheduledTasksVersion
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<BeatResponse> = this.constructorRef ?:
          BeatResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
          String::class.java, Boolean::class.javaObjectType, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              // Stored so later parses skip the reflective lookup.
              this@BeatResponseJsonAdapter.constructorRef = this
          }
      // Kotlin's synthetic constructor takes the values, then the bitmask, then a
      // DefaultConstructorMarker passed as null; for each set bit among the field bits it ignores
      // the value given and uses the property's default. With the 0xfffff7fe example, every field
      // except AudioChanged and TaskVersion takes its default.
      return localConstructor.newInstance(
          audioChanged,
          audioVersion,
          contentChanged,
          contentVersion,
          licenseChanged,
          licenseVersion,
          settingsChanged,
          settingsVersion,
          softwareChanged,
          softwareVersion,
          taskChanged,
          taskVersion,
          scheduledContentChanged,
          scheduledContentVersion,
          scheduledAudioChanged,
          scheduledAudioVersion,
          scheduledTasksChanged,
          scheduledTasksVersion,
          mask0,
          null
      )
    }
  }

  /**
   * Fields are written in the same order as the options list, each through the same delegate that
   * fromJson reads it with.
   */
  override fun toJson(writer: JsonWriter, value_: BeatResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("AudioChanged")
    // A null property goes out as JSON null when the writer serializes nulls; otherwise Moshi
    // drops the value together with the name already written.
    nullableBooleanAdapter.toJson(writer, value_.audioChanged)
    writer.name("AudioVersion")
    nullableStringAdapter.toJson(writer, value_.audioVersion)
    writer.name("ContentChanged")
    nullableBooleanAdapter.toJson(writer, value_.contentChanged)
    writer.name("ContentVersion")
    nullableStringAdapter.toJson(writer, value_.contentVersion)
    writer.name("LicenseChanged")
    nullableBooleanAdapter.toJson(writer, value_.licenseChanged)
    writer.name("LicenseVersion")
    nullableStringAdapter.toJson(writer, value_.licenseVersion)
    writer.name("SettingsChanged")
    nullableBooleanAdapter.toJson(writer, value_.settingsChanged)
    writer.name("SettingsVersion")
    // SettingsVersion is written as a JSON number, while the other version fields are written as
    // strings.
    nullableIntAdapter.toJson(writer, value_.settingsVersion)
    writer.name("SoftwareChanged")
    nullableBooleanAdapter.toJson(writer, value_.softwareChanged)
    writer.name("SoftwareVersion")
    nullableStringAdapter.toJson(writer, value_.softwareVersion)
    writer.name("TaskChanged")
    nullableBooleanAdapter.toJson(writer, value_.taskChanged)
    writer.name("TaskVersion")
    nullableStringAdapter.toJson(writer, value_.taskVersion)
    writer.name("ScheduledContentChanged")
    nullableBooleanAdapter.toJson(writer, value_.scheduledContentChanged)
    writer.name("ScheduledContentVersion")
    nullableStringAdapter.toJson(writer, value_.scheduledContentVersion)
    writer.name("ScheduledAudioChanged")
    nullableBooleanAdapter.toJson(writer, value_.scheduledAudioChanged)
    writer.name("ScheduledAudioVersion")
    nullableStringAdapter.toJson(writer, value_.scheduledAudioVersion)
    writer.name("ScheduledTasksChanged")
    nullableBooleanAdapter.toJson(writer, value_.scheduledTasksChanged)
    writer.name("ScheduledTasksVersion")
    nullableStringAdapter.toJson(writer, value_.scheduledTasksVersion)
    writer.endObject()
  }
}
