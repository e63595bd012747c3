/*
 * Converts NotificationEventParameters to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed option list, reads the value through one shared string adapter and clears
 * that field's bit in a mask. After the object ends, the mask decides between the plain
 * constructor and a reflective call to Kotlin's defaults constructor, which is looked up once and
 * then cached. toJson writes all eleven keys in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class NotificationEventParametersJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationEventParameters>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the when branches in fromJson and with the bit each branch clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ContentVersion",
      "MediaIndex", "MediaCount", "MediaProgress", "GeneralProgress", "FirmwareVersion",
      "AudioContentVersion", "MediaId", "Date", "TerminationSource", "AvailableMemory")

  /**
   * All eleven properties are nullable strings, so this one adapter serves every key, and a JSON
   * null simply yields a null property.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentVersion")

  @Volatile
  private var constructorRef: Constructor<NotificationEventParameters>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NotificationEventParameters").append(')') }

  /**
   * Keys may arrive in any order. A key seen twice keeps its last value, and a key never seen
   * leaves its local at null with its mask bit still set.
   */
  override fun fromJson(reader: JsonReader): NotificationEventParameters {
    var contentVersion: String? = null
    var mediaIndex: String? = null
    var mediaCount: String? = null
    var mediaProgress: String? = null
    var generalProgress: String? = null
    var softwareVersion: String? = null
    var audioContentVersion: String? = null
    var mediaId: String? = null
    var lastDeviceActivity: String? = null
    var terminationSource: String? = null
    var availableMemory: String? = null
    // mask0 starts with every bit set. Bit n stands for constructor parameter n and is cleared
    // when that key is read, so a bit still set means the constructor default should be used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          contentVersion = this.stringAdapter.fromJson(reader)
          // Key 0 clears bit 0: -1 and 0xfffffffe gives ...11110. Each later branch clears its own
          // bit the same way, up to key 10, which clears bit 10 with 0xfffffbff.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          mediaIndex = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          mediaCount = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mediaProgress = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          generalProgress = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          softwareVersion = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          audioContentVersion = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          mediaId = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          lastDeviceActivity = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          terminationSource = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          availableMemory = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unrecognised keys and their values, nested objects and arrays included, are consumed
          // and discarded so the reader stays aligned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with bits 0 to 10 all cleared, which happens only when each of the eleven
    // keys appeared at least once. For example, a body holding only MediaId leaves every bit but
    // bit 7 set and takes the reflective branch.
    if (mask0 == 0xfffff800.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationEventParameters(
          contentVersion,
          mediaIndex,
          mediaCount,
          mediaProgress,
          generalProgress,
          softwareVersion,
          audioContentVersion,
          mediaId,
          lastDeviceActivity,
          terminationSource,
          availableMemory)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NotificationEventParameters> =
          this.constructorRef ?: NotificationEventParameters::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing mask tells the defaults constructor which arguments to replace with their
      // declared defaults, and null fills the marker parameter. Since every default here is null,
      // an absent key and an explicit JSON null give the same object.
      return localConstructor.newInstance(
          contentVersion,
          mediaIndex,
          mediaCount,
          mediaProgress,
          generalProgress,
          softwareVersion,
          audioContentVersion,
          mediaId,
          lastDeviceActivity,
          terminationSource,
          availableMemory,
          mask0,
          null
      )
    }
  }

  /**
   * Every key is written even when its property is null; whether those null pairs reach the output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: NotificationEventParameters?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ContentVersion")
    this.stringAdapter.toJson(writer, value.contentVersion)
    writer.name("MediaIndex")
    this.stringAdapter.toJson(writer, value.mediaIndex)
    writer.name("MediaCount")
    this.stringAdapter.toJson(writer, value.mediaCount)
    writer.name("MediaProgress")
    this.stringAdapter.toJson(writer, value.mediaProgress)
    writer.name("GeneralProgress")
    this.stringAdapter.toJson(writer, value.generalProgress)
    writer.name("FirmwareVersion")
    this.stringAdapter.toJson(writer, value.softwareVersion)
    writer.name("AudioContentVersion")
    this.stringAdapter.toJson(writer, value.audioContentVersion)
    writer.name("MediaId")
    this.stringAdapter.toJson(writer, value.mediaId)
    writer.name("Date")
    this.stringAdapter.toJson(writer, value.lastDeviceActivity)
    writer.name("TerminationSource")
    this.stringAdapter.toJson(writer, value.terminationSource)
    writer.name("AvailableMemory")
    this.stringAdapter.toJson(writer, value.availableMemory)
    writer.endObject()
  }
}
