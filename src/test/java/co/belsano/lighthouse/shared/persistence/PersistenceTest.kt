/*
 * Starts Koin with the persistence and DAO-provider modules and runs each provider against the
 * app's database under Robolectric. Data comes from Moshi-parsed JSON shaped like server responses
 * and mapped by the app's own mappers, or from hand-built entities. The tests follow settings, a
 * whole content playlist, the media download queue, proof-of-play history and schedule lists
 * through their writes, reads and watches. Calls that reach Room directly run through offMain; Rx
 * results are blocked on, some with subscribeOn(Schedulers.io()) for the same reason.
 */
package co.belsano.lighthouse.shared.persistence

import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.mapper.toContainerTemplateViewsEntity
import co.belsano.lighthouse.model.mapper.toContentPlaylistEntity
import co.belsano.lighthouse.model.mapper.toItemViewsEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.mapper.toSettingsEntity
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.network.SettingsResponse
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.shared.persistence.database.providers.ContentHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.daoProvidersModule
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.android.ext.koin.androidContext
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's database and DAO providers, joined by Koin as the app joins them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PersistenceTest {

    /**
     * Plain Moshi with no extra adapters; each test parses its JSON through the response classes
     * with it.
     */
    private val moshi = Moshi.Builder().build()

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(persistenceModule, daoProvidersModule)
        }
    }

    @After
    fun tearDown() = stopKoin()

    // Room refuses the main thread, which is the test's thread under Robolectric.
    private fun <T : Any> offMain(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /**
     * Resolves a provider by its class from the global Koin the test started.
     */
    private inline fun <reified T : Any> provider(): T = get(T::class.java)

    @Test
    fun settingsFromAServerResponseAreStoredReadAndWatched() {
        val settings = provider<SettingsDaoProvider>()
        // The JSON uses the server's capitalised field names; the !! fails the test if parsing
        // gives null.
        val response = moshi.adapter(SettingsResponse::class.java).fromJson(
            """{"Settings":{"AutoLaunch":false,"IdleTime":40,"MaintenanceMode":true,"EnableBackground":true,
               "LockSettings":true,"LockPassword":"1357","ContentRemovalTime":{"Hour":4,"Minute":5}}}"""
        )!!
        // Subscribed before the insert, so the watch sees the stored row.
        val watched = settings.watchSettings.test()

        settings.insertSettings(response.settings!!.toSettingsEntity()).blockingFirst()

        assertEquals(false, offMain { settings.autoLaunch })
        assertEquals(40L, offMain { settings.idleTime })
        assertEquals(true, offMain { settings.maintenanceMode })
        // EnableBackground from the response is read back as shouldChangeWallpaper.
        assertEquals(true, offMain { settings.shouldChangeWallpaper })
        watched.awaitCount(1)
        // The Hour and Minute pair arrives as Time(4, 5) on the last watched value.
        assertEquals(Time(4, 5), watched.values().last().contentRemovalTime)
        // The lock state is read as the pair of LockSettings and LockPassword.
        assertEquals(true to "1357", settings.watchLockConfigurationState.blockingFirst())
    }

    @Test
    fun contentPlaylistIsSavedAsAWholeReadBackAndDeleted() {
        // One template with a container and an image pointing at media m-1, which the Multimedia
        // list supplies.
        val playlist = moshi.adapter(ContentPlaylist::class.java).fromJson(
            """{"PlaylistId":"pl-1","Version":"3","Name":"Hall","Stretch":"fill",
               "ParentTemplate":{"TemplateId":8,"Width":1920,"Height":1080,"Controls":{
                 "ChannelContainers":[{"X":0,"Y":0,"Width":960,"Height":540}],
                 "Images":[{"Id":"i-1","MediaId":"m-1","X":1,"Y":2,"Width":3,"Height":4}]}},
               "Multimedia":[{"MultimediaId":"m-1","FullName":"a.png","Md5":"x"}]}"""
        )!!
        // Item 21 has Order 2 and item 22 Order 1, so a list sorted by order puts 22 first; item
        // 22 has no controls.
        val items = moshi.adapter(ContentItemsResponse::class.java).fromJson(
            """{"Items":[{"ItemId":21,"PlaylistId":"pl-1","Duration":10,"Order":2,
                 "Controls":{"Images":[{"Id":"i-2","MediaId":"m-1","X":5,"Y":6}]}},
               {"ItemId":22,"PlaylistId":"pl-1","Duration":5,"Order":1,"Controls":{}}]}"""
        )!!
        // mapNotNull keeps only the media that map to an entity; the same list goes to the item
        // and template mappers so their images can point at it.
        val media = playlist.multimedia!!.mapNotNull { it.toMediaEntity(MediaEntity.MediaType.ContentPlaylist, false) }

        // The playlist, items, media and template are stored through one call; the last argument
        // is left null.
        provider<PlaylistItemsViewsDaoProvider>().insertContentChannel(
            playlist.toContentPlaylistEntity("3")!!,
            items.items!!.mapNotNull { it.toItemViewsEntity(media) },
            media,
            playlist.toContainerTemplateViewsEntity(media),
            null
        ).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals("Hall", offMain { provider<ContentPlaylistDaoProvider>().getContentPlaylist("pl-1")!!.name })
        val stored = provider<ItemViewsDaoProvider>().getSortedItemList("pl-1").blockingFirst()
        // The order follows the Order field, not insertion or id.
        assertEquals(listOf(22, 21), stored.map { it.itemEntity.itemId })
        // stored[1] is item 21, whose image is joined to the m-1 media row and so to its file
        // name.
        assertEquals("a.png", stored[1].images!!.single().mediaEntity!!.fullName)
        assertEquals(listOf("m-1"), offMain { provider<MediaDaoProvider>().getAllMedias.map { it.mediaId } })

        // Deletes the playlist with both item ids and template id 8.
        offMain { provider<PlaylistItemsViewsDaoProvider>().deleteContentChannel("pl-1", listOf(21, 22), null, 8, null) }

        // listOfNotNull meets offMain's T : Any bound; an empty list means the playlist is gone.
        assertNull(offMain { listOfNotNull(provider<ContentPlaylistDaoProvider>().getContentPlaylist("pl-1")) }.firstOrNull())
        // The playlist's items are removed with it.
        assertEquals(emptyList<Int>(), provider<ItemViewsDaoProvider>().getSortedItemList("pl-1").blockingFirst().map { it.itemEntity.itemId })
    }

    @Test
    fun mediaDownloadQueueMovesThroughItsStatuses() {
        val media = provider<MediaDaoProvider>()
        // Queued with an md5, so findQueuedWithMd5 picks it up; progress starts at 0.
        val entity = MediaEntity(
            "m-9", "mp4", "clip.mp4", null, 10, "md5", "m-9", null, null, null, null, null,
            DownloadStatus.Queued, 0.0, MediaEntity.MediaType.ContentPlaylist, null
        )
        // A minimal playlist carries the media in, with no items or template.
        provider<PlaylistItemsViewsDaoProvider>().insertContentChannel(
            co.belsano.lighthouse.model.persistence.ContentPlaylistEntity("pl-9", "1", "n", "#000", 1, 1, 0, co.belsano.lighthouse.model.persistence.Stretch.None, 0, 0, 0),
            null, listOf(entity), null, null
        ).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(listOf("m-9"), media.findQueuedWithMd5.blockingFirst().map { it.mediaId })
        // Each step moves the row to its next status, and the watch for that status must see it.
        media.updateDownloadStatusByMediaIds(listOf("m-9"), DownloadStatus.RequestingUrl).blockingGet()
        assertEquals(DownloadStatus.RequestingUrl, media.watchRequestingUrlMedia.blockingFirst().single().downloadStatus)

        // The URL is set together with UrlReady from a copy of the entity.
        offMain { media.updateDownloadStatusAndUrl(listOf(entity.copy(downloadStatus = DownloadStatus.UrlReady, downloadUrl = "http://host/m-9"))) }
        assertEquals("http://host/m-9", media.watchUrlReadyMedia.blockingFirst().downloadUrl)

        media.updateProgress("m-9", DownloadStatus.Downloading, 50.0).blockingGet()
        // isMediaDownloading is true while the row is Downloading and false once it is Downloaded.
        assertEquals(true, offMain { media.isMediaDownloading() })
        media.updateDownloadStatusByMediaId("m-9", DownloadStatus.Downloaded).blockingGet()
        // With the only row Downloaded, all media count as downloaded.
        assertEquals(true, media.watchIfAllMediaIsDownloaded.blockingFirst())
        assertEquals(false, offMain { media.isMediaDownloading() })
    }

    @Test
    fun proofOfPlayHistoryGoesPendingSynchronizingSynchronizedThenDeleted() {
        val history = provider<ContentHistoryDaoProvider>()
        // The insert returns the row id used by the later update and delete.
        val id = history.insertContentHistory(ContentHistoryEntity(Date(5_000L), "pl-1", 21, null, 10_000L)).blockingGet()

        // Moves Pending rows to Synchronizing; the entry, made without a status, must be among
        // them.
        history.updateContentHistoryStatus(ContentHistoryStatus.Pending, ContentHistoryStatus.Synchronizing).subscribeOn(Schedulers.io()).blockingGet()
        val synchronizing = history.watchSynchronizingContentHistory.blockingFirst()
        assertEquals(listOf(21), synchronizing.map { it.itemId })

        offMain { history.updateStatusById(listOf(id), ContentHistoryStatus.Synchronized) }
        // The Synchronized watch gives row ids only.
        assertEquals(listOf(id), history.watchSynchronizedContentHistoryIds.blockingFirst())

        offMain { history.deleteContentHistoryById(listOf(id)) }
        // Read through the DAO itself: no Synchronized row may remain after the delete.
        val remaining = get<co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao>(
            co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao::class.java
        ).findByStatus(ContentHistoryStatus.Synchronized, 10).blockingFirst()
        assertEquals(emptyList<ContentHistoryEntity>(), remaining)
    }

    @Test
    fun scheduleListsThatComeBackAfterAnotherAreWatchedAgain() {
        val schedules = provider<ScheduleContentPlaylistDaoProvider>()
        // Both watches subscribe before the steps, so every emission is recorded.
        val new = schedules.watchNewScheduleContentPlaylist.test()
        val pendingAndFailed = schedules.watchPendingAndFailedScheduleContentPlaylist.test()
        // One schedule entry for pl-1, starting as NewScheduleContent.
        val schedule = listOf(ScheduleContentPlaylistEntity("pl-1", "3", Date(0L), Date(1_000L), ScheduleStatus.NewScheduleContent))
        // Each step as the schedule jobs take it, with time for the watches to read it.
        val steps = listOf(
            { schedules.insertSchedulePlaylist(schedule).blockingGet() },
            { schedules.updateStatus("pl-1", ScheduleStatus.PendingForRequestContent) },
            { schedules.updateStatus("pl-1", ScheduleStatus.Failed) },
            { schedules.updateStatus("pl-1", ScheduleStatus.PendingForRequestContent) },
            { schedules.insertSchedulePlaylist(schedule).blockingGet() },
        )
        // Each step runs off the main thread, then 500 ms pass so the watches read that state
        // before the next write.
        steps.forEach { offMain(it); Thread.sleep(500) }

        // The new-schedule watch must emit exactly twice over the five steps.
        assertEquals(2, new.values().size)
        // Each value holds a single schedule, and the return to PendingForRequestContent after
        // Failed is emitted again rather than dropped as a repeat; the final re-insert adds no
        // value to this watch.
        assertEquals(listOf(ScheduleStatus.PendingForRequestContent, ScheduleStatus.Failed, ScheduleStatus.PendingForRequestContent),
            pendingAndFailed.values().map { it.single().status })
    }
}
