/*
 * Converts Controls objects to and from JSON objects with Moshi. Each JSON key is mapped to one
 * property, and its value is read or written by a delegate adapter that is fetched from the Moshi
 * instance once, when this adapter is built. Reading keeps the twelve values in locals and clears
 * one bit of a mask for each key it sees. If any key never appeared, Controls is built through a
 * reflective constructor that takes that mask, so the missing properties get their declared
 * defaults. Writing emits all twelve keys in a fixed order.
 */
package co.belsano.lighthouse.model.network.controls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are resolved in the property initializers, so building this class fails at
 * once if Moshi cannot supply an adapter for Background or for any list element type.
 */
class ControlsJsonAdapter(moshi: Moshi) : JsonAdapter<Controls>() {

    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on, e.g. "Labels" yields 7. Matching is case-sensitive. The key
     * "ChannelContainers" feeds containers, and "YoutubeVideos" feeds youTubeVideos.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("Width", "Height", "Name", "Background", "Images", "Videos",
                    "WebViews", "Labels", "ChannelContainers", "Buttons", "MediaSliders", "YoutubeVideos")

    /**
     * Width and Height share this adapter. The boxed Int type lets a JSON null arrive as a Kotlin
     * null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableBackgroundAdapter: JsonAdapter<Background?> =
            moshi.adapter(Background::class.java, emptySet(), "background")

    /**
     * Each list adapter is built for the parameterized type List<Element>, so every element is
     * decoded by whatever adapter Moshi holds for that element class.
     */
    private val nullableListOfImageAdapter: JsonAdapter<List<Image>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Image::class.java),
                    emptySet(), "images")

    private val nullableListOfVideoAdapter: JsonAdapter<List<Video>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Video::class.java),
                    emptySet(), "videos")

    private val nullableListOfWebViewAdapter: JsonAdapter<List<WebView>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, WebView::class.java),
                    emptySet(), "webViews")

    private val nullableListOfLabelAdapter: JsonAdapter<List<Label>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Label::class.java),
                    emptySet(), "labels")

    private val nullableListOfContainerAdapter: JsonAdapter<List<Container>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Container::class.java),
                    emptySet(), "containers")

    private val nullableListOfButtonAdapter: JsonAdapter<List<Button>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Button::class.java),
                    emptySet(), "buttons")

    private val nullableListOfMediaSliderAdapter: JsonAdapter<List<MediaSlider>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, MediaSlider::class.java),
                    emptySet(), "mediaSliders")

    private val nullableListOfYouTubeAdapter: JsonAdapter<List<YouTube>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, YouTube::class.java),
                    emptySet(), "youTubeVideos")

    @Volatile
    private var constructorRef: Constructor<Controls>? = null

    override fun toString(): String =
            StringBuilder(30)
                    .append("GeneratedJsonAdapter(").append("Controls").append(')')
                    .toString()

    /**
     * A key whose JSON value is null still counts as present: it clears its mask bit and sets the
     * property to null rather than to its default.
     */
    override fun fromJson(reader: JsonReader): Controls? {
        var width: Int? = null
        var height: Int? = null
        var name: String? = null
        var background: Background? = null
        var images: List<Image>? = null
        var videos: List<Video>? = null
        var webViews: List<WebView>? = null
        var labels: List<Label>? = null
        var containers: List<Container>? = null
        var buttons: List<Button>? = null
        var mediaSliders: List<MediaSlider>? = null
        var youTubeVideos: List<YouTube>? = null
        // Each set bit marks a property that was absent and should take its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and clearing the
            // same bit again has no further effect.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Each branch clears the bit 1 shl its option index, e.g. Buttons at index 9
                    // clears 0x200 and YoutubeVideos at index 11 clears 0x800.
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    background = nullableBackgroundAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    images = nullableListOfImageAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    videos = nullableListOfVideoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    webViews = nullableListOfWebViewAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    labels = nullableListOfLabelAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    containers = nullableListOfContainerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    buttons = nullableListOfButtonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    mediaSliders = nullableListOfMediaSliderAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    youTubeVideos = nullableListOfYouTubeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
            }
        }
        reader.endObject()
        // This holds only when all twelve low bits are cleared. If only Name was missing, bit 2
        // stays set and the mask is 0xFFFFF004, which takes the else path.
        if (mask0 == 0xfffff000.toInt()) {
            // All properties were present
            return Controls(
                    width = width,
                    height = height,
                    name = name,
                    background = background,
                    images = images,
                    videos = videos,
                    webViews = webViews,
                    labels = labels,
                    containers = containers,
                    buttons = buttons,
                    mediaSliders = mediaSliders,
                    youTubeVideos = youTubeVideos
            )
        } else {
            // Use the synthetic defaults constructor so absent properties get their default values
            val localConstructor: Constructor<Controls> = this.constructorRef
                    ?: Controls::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, Background::class.java,
                            List::class.java, List::class.java, List::class.java, List::class.java,
                            List::class.java, List::class.java, List::class.java, List::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The twelve values go in declaration order, then mask0, whose set bits tell Kotlin's
            // defaults constructor which arguments to replace with defaults, then null for the
            // marker parameter. The parameter types in the lookup above must match Controls'
            // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            return localConstructor.newInstance(
                    width,
                    height,
                    name,
                    background,
                    images,
                    videos,
                    webViews,
                    labels,
                    containers,
                    buttons,
                    mediaSliders,
                    youTubeVideos,
                    mask0,
                    null
            )
        }
    }

    /**
     * Writes every key even when its property is null, using the same spellings the options use
     * for reading, so the output can be parsed back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value: Controls?) {
        // A null Controls is rejected instead of being written as a JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("Width")
        nullableIntAdapter.toJson(writer, value.width)

        writer.name("Height")
        nullableIntAdapter.toJson(writer, value.height)

        writer.name("Name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("Background")
        nullableBackgroundAdapter.toJson(writer, value.background)

        writer.name("Images")
        nullableListOfImageAdapter.toJson(writer, value.images)

        writer.name("Videos")
        nullableListOfVideoAdapter.toJson(writer, value.videos)

        writer.name("WebViews")
        nullableListOfWebViewAdapter.toJson(writer, value.webViews)

        writer.name("Labels")
        nullableListOfLabelAdapter.toJson(writer, value.labels)

        // The containers property goes out under ChannelContainers, the same key that option index
        // 8 reads.
        writer.name("ChannelContainers")
        nullableListOfContainerAdapter.toJson(writer, value.containers)

        writer.name("Buttons")
        nullableListOfButtonAdapter.toJson(writer, value.buttons)

        writer.name("MediaSliders")
        nullableListOfMediaSliderAdapter.toJson(writer, value.mediaSliders)

        writer.name("YoutubeVideos")
        nullableListOfYouTubeAdapter.toJson(writer, value.youTubeVideos)

        writer.endObject()
    }
}
