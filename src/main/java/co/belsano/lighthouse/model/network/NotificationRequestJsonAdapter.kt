/*
 * Converts NotificationRequest to and from JSON with Moshi, handing the event and parameter
 * objects to their own adapters from the same Moshi instance. fromJson requires NotificationId,
 * EventId and EventDate to be present and non-null and fails with a Moshi exception otherwise,
 * while EventParams may be absent or null. Its mask tracks only EventParams, since that is the
 * only property with a default.
 */
package co.belsano.lighthouse.model.network

import co.belsano.lighthouse.model.dto.NotificationEvent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "UNCHECKED_CAST", "LocalVariableName",
    "MemberVisibilityCanBePrivate", "RedundantVisibilityModifier")
public class NotificationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("NotificationId",
      "EventId", "EventDate", "EventParams")

  /**
   * This adapter is typed non-null, so a JSON null for NotificationId or EventDate is rejected
   * below rather than stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val notificationEventAdapter: JsonAdapter<NotificationEvent> =
      moshi.adapter(NotificationEvent::class.java, emptySet(), "event")

  /**
   * This adapter is nullable, so "EventParams": null reads as null without an error.
   */
  private val notificationEventParametersAdapter: JsonAdapter<NotificationEventParameters?> =
      moshi.adapter(NotificationEventParameters::class.java, emptySet(), "eventParameters")

  @Volatile
  private var constructorRef: Constructor<NotificationRequest>? = null

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NotificationRequest").append(')') }

  override fun fromJson(reader: JsonReader): NotificationRequest {
    var id: String? = null
    var event: NotificationEvent? = null
    var date: String? = null
    var eventParameters: NotificationEventParameters? = null
    // Only bit 3 matters here, standing for the fourth constructor parameter. The three required
    // properties have no defaults and are checked by null tests instead.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null fails at once through unexpectedNull, which names both the property and
        // its JSON key.
        0 -> id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
            "NotificationId", reader)
        1 -> event = this.notificationEventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event",
            "EventId", reader)
        2 -> date = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
            "EventDate", reader)
        3 -> {
          eventParameters = this.notificationEventParametersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffff7 only if EventParams was read, which clears bit 3 from -1. When
    // EventParams is absent, mask0 stays -1 and the defaults constructor fills in null. In both
    // branches a missing required key throws missingProperty, checked in the order id, event,
    // date.
    if (mask0 == 0xfffffff7.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationRequest(
          id = id ?: throw Util.missingProperty("id", "NotificationId", reader),
          event = event ?: throw Util.missingProperty("event", "EventId", reader),
          date = date ?: throw Util.missingProperty("date", "EventDate", reader),
          eventParameters = eventParameters
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NotificationRequest> = this.constructorRef ?:
          NotificationRequest::class.java.getDeclaredConstructor(String::class.java,
          NotificationEvent::class.java, String::class.java, NotificationEventParameters::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
            }
      // In this branch mask0 is still -1, so bit 3 is set and eventParameters is replaced by its
      // default of null; the null after it fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "NotificationId", reader),
          event ?: throw Util.missingProperty("event", "EventId", reader),
          date ?: throw Util.missingProperty("date", "EventDate", reader),
          eventParameters,
          mask0,
          null
      )
    }
  }

  /**
   * EventParams is always written, as null when the property is null, so whether it appears in the
   * output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: NotificationRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("NotificationId")
    stringAdapter.toJson(writer, value.id)
    writer.name("EventId")
    notificationEventAdapter.toJson(writer, value.event)
    writer.name("EventDate")
    stringAdapter.toJson(writer, value.date)
    writer.name("EventParams")
    notificationEventParametersAdapter.toJson(writer, value.eventParameters)
    writer.endObject()
  }
}
