/*
 * Reads and writes Time as a JSON object with the keys "Hour", "Minute" and "Second", using one
 * nullable Int adapter from Moshi for all three. fromJson records which keys appeared in a bit
 * mask and uses it to choose between the plain constructor and a cached reflective one that
 * applies defaults. toJson always writes all three keys, including null values.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Generated Moshi adapter for [Time].
 */
class TimeJsonAdapter(moshi: Moshi) : JsonAdapter<Time>() {

  // Cached constructor that takes the default-parameter mask.
  @Volatile
  private var constructorRef: Constructor<Time>? = null

  /**
   * Index order must match the when branches below: 0 is Hour, 1 is Minute and 2 is Second.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("Hour", "Minute", "Second")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "hour")

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Time").append(')')
  }

  override fun fromJson(reader: JsonReader): Time {
    var hour: Int? = null
    var minute: Int? = null
    var second: Int? = null
    // Starts with every bit set. Each key read clears its bit: 0x1 for hour, 0x2 for minute and
    // 0x4 for second.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          hour = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          minute = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          second = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, meaning all three keys were present. For
    // example, JSON holding only "Hour" gives 0xfffffffe and takes the reflective path.
    return if (mask0 == 0xfffffff8.toInt()) {
      Time(
          hour = hour,
          minute = minute,
          second = second
      )
    } else {
      // The default-argument constructor takes the three values, the mask and a marker. It is
      // looked up once and kept in constructorRef for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Time> = this.constructorRef ?:
          Time::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
              Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // Fields that were never read get their null defaults, so the result matches what the direct
      // constructor call would give.
      localConstructor.newInstance(
          hour,
          minute,
          second,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Time?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("Hour")
    nullableIntAdapter.toJson(writer, value_.hour)
    writer.name("Minute")
    nullableIntAdapter.toJson(writer, value_.minute)
    writer.name("Second")
    nullableIntAdapter.toJson(writer, value_.second)
    writer.endObject()
  }
}
