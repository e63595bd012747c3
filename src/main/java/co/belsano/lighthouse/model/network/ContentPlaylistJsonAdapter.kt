/*
 * Converts ContentPlaylist objects to and from JSON objects whose keys are capitalized names such
 * as "PlaylistId" and "Multimedia". Reading walks the object once and hands each recognized key to
 * a delegate adapter for that value type, taken from the Moshi instance. It also records in a bit
 * mask which of the thirteen keys appeared. If all thirteen appeared, the plain constructor is
 * called; otherwise a cached reflective constructor receives the mask so that absent properties
 * take their declared defaults. Writing emits all thirteen keys in a fixed order.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ContentPlaylistJsonAdapter(moshi: Moshi) : JsonAdapter<ContentPlaylist>() {
  /**
   * The position of each key in this list is the index that selectName returns and the bit cleared
   * in mask0. Reordering it means changing the when branches and the mask constants together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("BackgroundColor",
      "PlaylistId", "Version", "Height", "Interactive", "MenuTemplate", "Name",
      "ParentTemplate", "PublicId", "Stretch", "Volume", "Width", "Multimedia")

  /**
   * One delegate per value type is shared by every property of that type; the last argument only
   * names a property for Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(String::class.java,
      emptySet(), "backgroundColor")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int>(Int::class.javaObjectType,
      emptySet(), "height")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "interactive")

  private val nullableTemplateAdapter: JsonAdapter<Template?> =
      moshi.adapter<Template>(Template::class.java, emptySet(), "menuTemplate")

  /**
   * Elements are typed as nullable Media; fromJson removes null elements after decoding.
   */
  private val nullableListOfNullableMediaAdapter: JsonAdapter<List<Media?>?> =
      moshi.adapter<List<Media?>>(Types.newParameterizedType(List::class.java, Media::class.java),
      emptySet(), "multimedia")

  @Volatile
  private var constructorRef: Constructor<ContentPlaylist>? = null

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(ContentPlaylist)", so the builder never has to
   * grow.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContentPlaylist").append(')') }

  override fun fromJson(reader: JsonReader): ContentPlaylist {
    // Starts with all 32 bits set. Each recognized key clears its own bit (index 0 clears bit 0,
    // index 12 clears bit 12), so a bit still set means that key never appeared.
    var mask0 = -1
    reader.beginObject()
    var backgroundColor: String? = null
    var playlistId: String? = null
    var version: String? = null
    var height: Int? = null
    var interactive: Boolean? = null
    var menuTemplate: Template? = null
    var name: String? = null
    var parentTemplate: Template? = null
    var publicId: Int? = null
    var stretch: String? = null
    var volume: Int? = null
    var width: Int? = null
    var multimedia: List<Media>? = null
    // A key repeated in the input overwrites the earlier value; its bit is already clear, so the
    // mask is unchanged.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key present with a JSON null still clears its bit, so the property gets null rather
          // than its default.
          backgroundColor = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          playlistId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          version = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          height = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          interactive = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          menuTemplate = nullableTemplateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          parentTemplate = nullableTemplateAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          publicId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          stretch = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          volume = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          width = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // A null Multimedia value stays null, while a list such as [m1, null, m2] becomes [m1,
          // m2].
          multimedia = nullableListOfNullableMediaAdapter.fromJson(reader)?.filterNotNull()
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown keys give -1 and are skipped together with their whole value, including nested
          // objects or arrays.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffe000 has bits 0 through 12 clear, which happens only when all thirteen keys were read,
    // so no default is needed and the plain constructor is used.
    if (mask0 == 0xffffe000.toInt()) {
      return ContentPlaylist(
          backgroundColor,
          playlistId,
          version,
          height,
          interactive,
          menuTemplate,
          name,
          parentTemplate,
          publicId,
          stretch,
          volume,
          width,
          multimedia
      )
    } else {
      // Used when some key was missing. The parameter list is the thirteen property types in
      // declaration order, followed by an int mask and DefaultConstructorMarker, which matches
      // Kotlin's constructor for default arguments. Any change to ContentPlaylist's properties
      // must be mirrored here.
      val localConstructor: Constructor<ContentPlaylist> = this.constructorRef ?:
          ContentPlaylist::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaObjectType,
          Boolean::class.javaObjectType,
          Template::class.java,
          String::class.java,
          Template::class.java,
          Int::class.javaObjectType,
          String::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // Each bit still set tells the constructor to use the default for that parameter and ignore
      // the null passed for it. Example: if only BackgroundColor and Multimedia arrived, mask0 is
      // 0xffffeffe, so bits 1 to 11 are set and those eleven properties take defaults.
      return localConstructor.newInstance(
          backgroundColor,
          playlistId,
          version,
          height,
          interactive,
          menuTemplate,
          name,
          parentTemplate,
          publicId,
          stretch,
          volume,
          width,
          multimedia,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContentPlaylist?) {
    // Only non-null values are accepted; null input must be handled by wrapping this adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written even when null, and the writer's serializeNulls setting decides
    // whether null pairs appear. Keys use the same capitalized form that fromJson accepts, so the
    // output reads back in.
    writer.name("BackgroundColor")
    nullableStringAdapter.toJson(writer, value_.backgroundColor)
    writer.name("PlaylistId")
    nullableStringAdapter.toJson(writer, value_.playlistId)
    writer.name("Version")
    nullableStringAdapter.toJson(writer, value_.version)
    writer.name("Height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("Interactive")
    nullableBooleanAdapter.toJson(writer, value_.interactive)
    writer.name("MenuTemplate")
    nullableTemplateAdapter.toJson(writer, value_.menuTemplate)
    writer.name("Name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("ParentTemplate")
    nullableTemplateAdapter.toJson(writer, value_.parentTemplate)
    writer.name("PublicId")
    nullableIntAdapter.toJson(writer, value_.publicId)
    writer.name("Stretch")
    nullableStringAdapter.toJson(writer, value_.stretch)
    writer.name("Volume")
    nullableIntAdapter.toJson(writer, value_.volume)
    writer.name("Width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("Multimedia")
    nullableListOfNullableMediaAdapter.toJson(writer, value_.multimedia)
    writer.endObject()
  }
}
