/*
 * Parses backend JSON with a Moshi built with no added adapters, then maps the results to the
 * entities that are stored and checks them field by field. The playlist and items responses are
 * parsed separately. Their media are mapped together, so that template images and item videos can
 * find their files by id. The settings test maps the settings and download schedules. The last
 * test round-trips Time through TimeConverter.
 */
package co.belsano.lighthouse.model

import co.belsano.lighthouse.model.dto.InteractionAction
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.mapper.toContainerTemplateViewsEntity
import co.belsano.lighthouse.model.mapper.toContentPlaylistEntity
import co.belsano.lighthouse.model.mapper.toDownloadScheduleEntity
import co.belsano.lighthouse.model.mapper.toItemViewsEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.mapper.toSettingsEntity
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.network.SettingsResponse
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.model.persistence.converter.TimeConverter
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * Backend responses parsed by Moshi through the project's generated adapters and mapped to the
 * entities that are stored, as the content and settings use cases do.
 */
class BackendResponseMappingTest {

    /**
     * No adapters are registered, so Moshi has to find each model class's generated adapter
     * itself.
     */
    private val moshi = Moshi.Builder().build()

    /**
     * One container, one background and one image. The image's interaction is keyed by the same
     * Id, img-1, and m-img has no Md5 or Length.
     */
    private val playlistJson = """
        {"PlaylistId":"pl-1","Version":"7","Name":"Lobby","BackgroundColor":"#112233","Width":1920,
         "Height":1080,"PublicId":42,"Stretch":"uniform","Volume":60,
         "ParentTemplate":{"TemplateId":5,"Width":1920,"Height":1080,
           "Interactions":[{"Id":"img-1","Action":"GoTo","Param1":"12"}],
           "Controls":{"Width":1920,"Height":1080,
             "Background":{"Id":"bg-1","MediaId":"m-bg"},
             "ChannelContainers":[{"X":10,"Y":20,"ZIndex":1,"Width":800,"Height":600,"Stretch":"fill"}],
             "Images":[{"Id":"img-1","MediaId":"m-img","X":100,"Y":50,"ZIndex":2,"Width":300,"Height":200}]}},
         "Multimedia":[
           {"MultimediaId":"m-bg","FullName":"bg.png","Extension":"png","Md5":"abc","Length":10,"Name":"bg"},
           {"MultimediaId":"m-img","FullName":"logo.png","Extension":"png","Name":"logo"}]}
    """.trimIndent()

    /**
     * Item 12 has a label and a video. Item 13 has a Duration of 0 and is expected to be dropped.
     */
    private val itemsJson = """
        {"Items":[
           {"ItemId":12,"PlaylistId":"pl-1","Duration":15,"Order":1,"Home":true,"Stretch":"fill",
            "Transition":"fade_in","Volume":30,
            "Controls":{"Width":1280,"Height":720,
              "Labels":[{"Id":"lbl-1","X":5,"Y":6,"ZIndex":3,"Width":400,"Height":80,"Value":"Hello",
                         "FontSize":24,"FontColor":"#FFFFFF","Bold":true,"Delay":2}],
              "Videos":[{"Id":"vid-1","MediaId":"m-vid","X":0,"Y":0,"Width":1280,"Height":720,"Loop":true,"Volume":80}]}},
           {"ItemId":13,"PlaylistId":"pl-1","Duration":0}],
         "Multimedia":[{"MultimediaId":"m-vid","FullName":"clip.mp4","Extension":"mp4"}]}
    """.trimIndent()

    @Test
    fun contentPlaylistWithItemsAndMediaIsParsedAndMappedToEntities() {
        val playlist = moshi.adapter(ContentPlaylist::class.java).fromJson(playlistJson)!!
        val itemsResponse = moshi.adapter(ContentItemsResponse::class.java).fromJson(itemsJson)!!

        // The version is passed in from the parsed "7", which the entity then holds.
        val playlistEntity = playlist.toContentPlaylistEntity(playlist.version!!)!!
        assertEquals("pl-1", playlistEntity.playlistId)
        assertEquals("7", playlistEntity.version)
        assertEquals("Lobby", playlistEntity.name)
        assertEquals("#112233", playlistEntity.backgroundColor)
        assertEquals(1920, playlistEntity.width)
        assertEquals(1080, playlistEntity.height)
        assertEquals(42, playlistEntity.publicId)
        assertEquals(Stretch.Uniform, playlistEntity.stretch)
        assertEquals(60, playlistEntity.volume)
        assertEquals(5, playlistEntity.parentTemplateId)
        // The JSON names no menu template, so the entity holds 0.
        assertEquals(0, playlistEntity.menuTemplateId)

        // Both responses' media go in one list, so later lookups by media id can find m-vid as
        // well as m-bg and m-img. mapNotNull drops any entry the mapper returns as null.
        val media = (playlist.multimedia.orEmpty() + itemsResponse.multimedia.orEmpty()).mapNotNull {
            it.toMediaEntity(MediaEntity.MediaType.ContentPlaylist, false)
        }
        val background = media.first { it.mediaId == "m-bg" }
        assertEquals("m-bg", background.multimediaId)
        assertEquals("bg.png", background.fullName)
        assertEquals("abc", background.md5)
        assertEquals(10, background.length)
        // A newly mapped medium is queued, with no progress and no download URL yet.
        assertEquals(MediaEntity.DownloadStatus.Queued, background.downloadStatus)
        assertEquals(0.0, background.downloadProgress, 0.0)
        assertNull(background.downloadUrl)
        // The true flag marks the medium as blocked by restriction instead of queued.
        assertEquals(
            MediaEntity.DownloadStatus.BlockedByRestriction,
            playlist.multimedia!!.first().toMediaEntity(MediaEntity.MediaType.ContentPlaylist, true)!!.downloadStatus
        )

        // Integer positions and sizes become floats. The template's own size and the playlist's
        // Stretch come along as parent values.
        val template = playlist.toContainerTemplateViewsEntity(media)!!
        with(template.container) {
            assertEquals(5, parentTemplateId)
            assertEquals(10f, x)
            assertEquals(20f, y)
            assertEquals(1, z)
            assertEquals(800f, width)
            assertEquals(600f, height)
            assertEquals(Stretch.Fill, stretch)
            assertEquals(1920f, parentTemplateWidth)
            assertEquals(1080f, parentTemplateHeight)
            assertEquals(Stretch.Uniform, parentTemplateStretch)
        }
        // The background image comes first, then the plain images.
        assertEquals(listOf("bg-1", "img-1"), template.images!!.map { it.imageEntity.id })
        with(template.images!![1]) {
            // Template images carry the template id, 5, as their itemId.
            assertEquals(5, imageEntity.itemId)
            assertEquals("m-img", imageEntity.mediaId)
            assertEquals(100f, imageEntity.x)
            assertEquals(50f, imageEntity.y)
            assertEquals(2, imageEntity.z)
            assertEquals(300f, imageEntity.width)
            assertEquals(200f, imageEntity.height)
            // The action and its parameter are taken from the Interactions entry whose Id matches
            // the image's.
            assertEquals(InteractionAction.GoTo, imageEntity.interactionAction)
            assertEquals("12", imageEntity.interactionValue)
            // The media entity is the one in media whose id matches the image's MediaId.
            assertEquals("logo.png", mediaEntity!!.fullName)
        }

        // The item without a positive duration is dropped.
        val items = itemsResponse.items!!.mapNotNull { it.toItemViewsEntity(media) }
        assertEquals(1, items.size)
        val item = items.single()
        with(item.itemEntity) {
            assertEquals(12, itemId)
            assertEquals("pl-1", playlistId)
            assertEquals(15, duration)
            assertEquals(1, order)
            assertEquals(true, home)
            assertEquals(Stretch.Fill, stretch)
            // The backend's "fade_in" maps to FadeInOut.
            assertEquals(TransitionType.FadeInOut, transition)
            assertEquals(1280f, width)
            assertEquals(720f, height)
        }
        with(item.labels!!.single().labelEntity) {
            assertEquals("lbl-1", id)
            assertEquals(12, itemId)
            assertEquals("Hello", value)
            // FontSize arrives as an integer in JSON and is held as a nullable Double.
            assertEquals(24.0, fontSize!!, 0.0)
            assertEquals("#FFFFFF", fontColor)
            assertEquals(true, bold)
            assertEquals(2, delay)
            assertEquals(3, z)
        }
        with(item.videos!!.single()) {
            assertEquals("vid-1", videoEntity.id)
            assertEquals(12, videoEntity.itemId)
            assertEquals(true, videoEntity.loop)
            // Not a custom item, so the video plays at the item's volume.
            assertEquals(30, videoEntity.volume)
            assertEquals("clip.mp4", mediaEntity!!.fullName)
        }
    }

    @Test
    fun settingsResponseIsParsedAndMappedToEntities() {
        // Schedule 2 has only an Id and a Name. StorageLocation arrives as the string "1", and
        // ContentRemovalTime as an object of hour and minute.
        val json = """
            {"SettingsVersion":3,"Settings":{"Name":"Front desk","AutoUpdate":true,"AutoRestart":true,
             "AutoRestartTime":"04:30","BeatTime":60,"LockSettings":true,"LockPassword":"2468",
             "ContentRemovalTime":{"Hour":2,"Minute":15},"StorageLocation":"1","KeepScreenAwake":false,
             "DownloadSchedules":[
               {"Id":1,"Name":"Night","StartDayOffset":0,"StartTime":"22:00","StopDayOffset":1,
                "StopTime":"06:00","Monday":true,"Sunday":true,"TimeZone":"UTC"},
               {"Id":2,"Name":"Broken"}]}}
        """.trimIndent()
        val response = moshi.adapter(SettingsResponse::class.java).fromJson(json)!!
        assertEquals(3, response.settingsVersion)

        val entity = response.settings!!.toSettingsEntity()
        assertEquals("Front desk", entity.name)
        assertEquals(true, entity.autoUpdate)
        assertEquals(true, entity.autoRestart)
        // "04:30" becomes Time(4, 30), and the object {Hour 2, Minute 15} becomes Time(2, 15).
        assertEquals(Time(4, 30), entity.autoRestartTime)
        assertEquals(60, entity.beatTime)
        assertEquals(true, entity.lockSettings)
        assertEquals("2468", entity.lockPassword)
        assertEquals(Time(2, 15), entity.contentRemovalTime)
        assertEquals(1, entity.storageLocation)
        assertEquals(false, entity.keepScreenAwake)

        // The schedule that lacks its times and time zone is dropped.
        val schedule = response.settings!!.toDownloadScheduleEntity()!!.single()
        assertEquals(1, schedule.id)
        assertEquals("Night", schedule.name)
        assertEquals("22:00", schedule.startTime)
        assertEquals(1, schedule.stopDayOffset)
        assertEquals("06:00", schedule.stopTime)
        assertEquals(true, schedule.monday)
        // Days missing from the JSON map to false.
        assertEquals(false, schedule.tuesday)
        assertEquals(true, schedule.sunday)
        assertEquals("UTC", schedule.timeZone)
    }

    @Test
    fun timeIsStoredAndReadBackThroughTimeConverter() {
        val time = Time(7, 5, 9)
        // A time with three fields comes back equal to itself after being written and read through
        // TimeConverter.
        assertEquals(time, TimeConverter.to(TimeConverter.from(time)))
        assertEquals(Time(3, 0), TimeConverter.to(TimeConverter.from(Time(3, 0))))
        // A string without the parts of a time reads back as null.
        assertNull(TimeConverter.to("7"))
    }
}
