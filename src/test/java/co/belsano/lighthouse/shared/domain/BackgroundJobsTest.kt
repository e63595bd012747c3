/*
 * Runs the app under Robolectric through AppHost against its sample backend, with beats shortened
 * to 2 seconds, and checks what each background use case leaves behind. The results checked are
 * stored keys, saved playlists and versions, carried-out tasks, proof of play, notifications,
 * beats and restored preferences. Most tests first reach Authenticated, either by register or by
 * registeredEarlier and launch. They then change a backend file with write and wait with host.run
 * until the store, the database or host.received shows the result. A few drive a single use case's
 * pipeline on the app's store without launching the host, and Koin replacements are loaded before
 * launch so the app resolves them.
 */
package co.belsano.lighthouse.shared.domain

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.widget.TextView
import co.belsano.lighthouse.AppHost
import co.belsano.lighthouse.R
import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.registration.RegistrationActivity
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.administrativeTask.CompareTaskVersionUseCase
import co.belsano.lighthouse.shared.domain.software.RestorePreferencesAfterUpgradeUseCase
import co.belsano.lighthouse.shared.domain.software.UpgradeSoftwareUseCase
import co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao
import co.belsano.lighthouse.shared.persistence.database.dao.MediaDao
import co.belsano.lighthouse.shared.persistence.database.dao.NotificationEventDao
import co.belsano.lighthouse.shared.persistence.database.providers.ContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.Tasks
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Path
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The use cases as the running app starts them, with its store, database and REST client, against
 * the backend stand-in on a copy of its sample folder (beats every 2 s).
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest {

    private val host = AppHost(Path.of("stubs/backend/sample"), copy = true, report = ::println).apply {
        // Rewrites the copied settings so the backend answers with a 2-second beat; the replace is
        // exact, so different spacing or another value in the sample would leave the beat time
        // unchanged.
        data.resolve("settings.json").toFile().let { it.writeText(it.readText().replace("\"BeatTime\": 90", "\"BeatTime\": 2")) }
    }

    @After
    fun close() = host.close()

    /**
     * Overwrites a file in the host's data folder, which is how each test changes what the backend
     * answers while the app runs.
     */
    private fun write(name: String, json: String) = host.data.resolve(name).toFile().writeText(json)

    /**
     * Resolves from the global Koin context the host set up, so tests read and drive the same
     * singletons the app's code resolves.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    // Room refuses the main thread, the test's thread under Robolectric.
    private fun <T : Any> offMain(block: () -> T): T = Single.fromCallable(block).subscribeOn(Schedulers.io()).blockingGet()

    /** Launches the device and accepts the code it shows, with these keys. */
    private fun register() {
        host.launch()
        // The lambda is read again on each check: it is null until the current screen is
        // RegistrationActivity and its code view shows non-empty text.
        val code = { (host.screen as? RegistrationActivity)?.findViewById<TextView>(R.id.simplified_code)?.text?.takeIf { it.isNotEmpty() } }
        // Every host.run with a condition is asserted true, so each condition must come to hold
        // within the bound passed to run.
        assertTrue(host.run(60) { code() != null })
        // Lists the shown code with a key and password; once the backend answers the code with
        // them, the store must reach Authenticated, and the first test checks both values were
        // kept.
        write("registrations.json", """[{"Code": "${code()}", "DeviceKey": "0a1b2c3d", "DevicePassword": "f00d"}]""")
        assertTrue(host.run(60) { host.store.state.authenticationState.status == AuthenticationStatus.Authenticated })
    }

    @Test
    fun aNewDeviceRegistersWithItsCodeAndKeepsItsKey() {
        register()

        assertEquals("0a1b2c3d", get<PrivatePreferencesRepository>().deviceKey)
        assertEquals("f00d", get<PrivatePreferencesRepository>().devicePassword)
    }

    @Test
    fun aBeatSayingTheContentChangedGetsThePlaylistFetchedAndSaved() {
        register()
        val playlists = get<ContentPlaylistDaoProvider>()
        // listOfNotNull turns the nullable playlist into a list, meeting offMain's T : Any bound;
        // an empty list means the playlist is not saved yet.
        assertTrue(host.run(60) { offMain { listOfNotNull(playlists.getContentPlaylist("lobby")) }.isNotEmpty() })

        val file = host.data.resolve("playlists/lobby.json").toFile()
        // Only the first Version and Name occurrences change, 1 to 2 and Lobby to Hall, so the
        // next beat reports changed content.
        write("playlists/lobby.json", file.readText().replaceFirst("\"Version\": \"1\"", "\"Version\": \"2\"").replaceFirst("\"Name\": \"Lobby\"", "\"Name\": \"Hall\""))

        // Waits until the stored lobby playlist carries version 2; while none is stored,
        // singleOrNull gives null and the wait goes on.
        assertTrue(host.run(60) { offMain { listOfNotNull(playlists.getContentPlaylist("lobby")) }.singleOrNull()?.version == "2" })
        assertEquals("Hall", offMain { playlists.getContentPlaylist("lobby")!!.name })
        // The saved content version must reach 2 as well, read through the same list wrapping.
        assertTrue(host.run(10) { offMain { listOfNotNull(get<VersionsDaoProvider>().getVersionByType(VersionsEntity.Type.Content)) } == listOf("2") })
    }

    @Test
    fun aTaskVersionThatCameDuringATaskRequestLeavesLaterVersionsRequested() {
        // The use case's pipeline alone, on the app's store.
        get<AuthenticationReduxProvider>().dispatchCompleteAuthentication()
        // test() subscribes to the pipeline before any beat, so every version it asks for is
        // recorded.
        val requested = get<CompareTaskVersionUseCase>().pipeline.test()
        val tasks = get<TaskReduxProvider>()
        // Each sleep lets the pipeline see one state change before the next, keeping the order:
        // request started, version 2 arrives during it, request ends.
        Thread.sleep(1000)
        tasks.startTaskRequesting()
        get<BeatReduxProvider>().saveBeatResponse(BeatResponse(taskChanged = true, taskVersion = "2"))
        Thread.sleep(1000)
        tasks.restoreDefaultStatus()

        // Version 3 arrives with no task request running.
        get<BeatReduxProvider>().saveBeatResponse(BeatResponse(taskChanged = true, taskVersion = "3"))

        // Exactly one value, 3: the version that came during the request is not asked for, and it
        // does not stop the later one from being asked for.
        assertEquals(listOf("3"), requested.awaitCount(1).values())
    }

    @Test
    fun aLicenseAnswerSetsTheLicenseState() {
        // A device that held a valid licence; the stand-in answers every licence as expired.
        host.registeredEarlier()
        host.launch()
        assertTrue(host.run(60) { host.store.state.authenticationState.status == AuthenticationStatus.Authenticated })
        // The licence status before the change comes from the earlier registration.
        assertEquals(LicenseStatus.Active, get<PrivatePreferencesRepository>().licenseStatus)

        // Only the version in license.json changes; the wait below expects the app to act on the
        // new answer by storing Expired.
        write("license.json", host.data.resolve("license.json").toFile().readText().replace("\"LicenseVersion\": \"1\"", "\"LicenseVersion\": \"2\""))

        assertTrue(host.run(60) { get<PrivatePreferencesRepository>().licenseStatus == LicenseStatus.Expired })
    }

    @Test
    fun aTaskFromTheBackendIsCarriedOutAndItsStatusSentBack() {
        register()
        // A version-2 task list with one Log task and no parameters; its task id is what the wait
        // looks for.
        write("tasks.json", """{"Version": "2", "Tasks": [{"TaskId": "7e57ab1e-0000-4000-8000-000000000001", "Operation": "Log", "Params": {}}]}""")

        // host.received gives the bodies the backend got on the named endpoint; the id showing up
        // in a task update means the task ran and its status was sent.
        assertTrue(host.run(60) { host.received("task-updates").any { "7e57ab1e-0000-4000-8000-000000000001" in it } })
    }

    @Test
    fun proofOfPlayEntriesAreUploadedAndRemoved() {
        register()
        val history = get<ContentHistoryDao>()
        // As the periodic sync leaves them: played items marked for upload.
        offMain { history.insertContentHistory(ContentHistoryEntity(Date(), "lobby", 101, null, 10_000L, ContentHistoryStatus.Synchronizing)).blockingGet() }

        // The entry's item id, 101, must appear in an upload to the proofofplay endpoint.
        assertTrue(host.run(60) { host.received("proofofplay").any { "\"ItemId\":101" in it } })
        // Every status is checked, not only Synchronized, so the entry must be deleted rather than
        // left under another status; findByStatus reads at most 10 rows per status.
        assertTrue(host.run(30) { ContentHistoryStatus.entries.all { history.findByStatus(it, 10).blockingFirst().isEmpty() } })
    }

    @Test
    fun aNotificationEventIsUploaded() {
        register()

        // Registration alone must lead to the InternetUp event being uploaded with its key as
        // EventId.
        assertTrue(host.run(60) { host.received("notifications").any { "\"EventId\":\"${NotificationEvent.InternetUp.key}\"" in it } })
    }

    @Test
    fun aSignOutLeavesNoNoContentNotificationBehind() {
        register()
        // Waits until the playlist has active items, so the logout below empties a playlist that
        // really had content.
        assertTrue(host.run(60) { get<PlaylistItemsViewsDaoProvider>().watchHaveActiveItems.blockingFirst() })

        // As the app does when the backend answers 401: the logout wipes the playlist too.
        get<AuthenticationReduxProvider>().requestLogout()
        // Waits until the store moves past LogoutRequested, meaning the logout has been handled.
        assertTrue(host.run(30) { host.store.state.authenticationState.status != AuthenticationStatus.LogoutRequested })
        // Runs a little longer with no condition, giving any late reaction to the emptied playlist
        // time to store an event before the check.
        host.run(3)

        val events = offMain { get<NotificationEventDao>().findNotificationEventList().blockingFirst() }.map { it.event }
        assertTrue(events.none { it == NotificationEvent.NoContent })
    }

    @Test
    fun aBootReportsTheDeviceOffWithItsLastActivity() {
        host.registeredEarlier()
        host.launch()
        // The off report carries the last activity, so the test waits until one has been recorded.
        assertTrue(host.run(60) { get<PrivatePreferencesProvider>().lastActivity != null })

        // Sends the boot broadcast to the app's receivers, as a restart of the device would.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // A raw string, so the JSON quotes need no escaping; the pattern requires the
        // DeviceTurnedOff key as EventId, an EventDate, and EventParams opening with a Date value.
        val off = Regex(""""EventId":"${NotificationEvent.DeviceTurnedOff.key}","EventDate":"[^"]+","EventParams":\{"Date":"[^"]+"""")

        assertTrue(host.run(60) { host.received("notifications").any { off.containsMatchIn(it) } })
    }

    @Test
    fun cleaningUnusedMediaDeletesOnlyTheMediaNotInUseAndTheirFiles() {
        val playlist = host.data.resolve("playlists/lobby.json").toFile()
        // Puts m-old at the start of the Multimedia array before registering, so three media are
        // downloaded and the task later keeps only the other two.
        playlist.writeText(playlist.readText().replace("\"Multimedia\": [", """"Multimedia": [{"MultimediaId": "m-old", "FullName": "logo.png", "Extension": "png"},"""))
        register()
        // getMediaPath must return a path here; the checks below list this folder's file names,
        // which are the media ids.
        val files = File(get<StorageRepository>().getMediaPath()!!)
        // Waits until all three media files exist, the old one included.
        assertTrue(host.run(60) { files.list()!!.toSet().containsAll(listOf("m-logo", "m-welcome", "m-old")) })

        // CleanUnusedMedia names the ids still in use, separated by a comma and a space; every
        // other media row and file is to go.
        write("tasks.json", """{"Version": "2", "Tasks": [{"TaskId": "7e57ab1e-0000-4000-8000-000000000002", "Operation": "CleanUnusedMedia",
            "Params": {"multimediaIds": "m-logo, m-welcome"}}]}""")

        assertTrue(host.run(60) { host.received("task-updates").any { "7e57ab1e-0000-4000-8000-000000000002" in it } })
        // m-old must be gone from both the database and the media folder, while the two named
        // media stay.
        assertEquals(setOf("m-logo", "m-welcome"), offMain { get<MediaDao>().getAllMedia() }.map { it.mediaId }.toSet())
        assertEquals(setOf("m-logo", "m-welcome"), files.list()!!.toSet())
    }

    @Test
    fun aLocationFixIsSentInTheNextBeat() {
        // Play services' client, which can't answer under Robolectric: it keeps the tracker's callback.
        var callback: LocationCallback? = null
        // A JDK dynamic proxy implements the client's interface: every call lands in this handler,
        // requestLocationUpdates has its callback taken from the second argument, and each call
        // answers with a Task already completed with null.
        val client = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, method, args ->
            if (method.name == "requestLocationUpdates") callback = args[1] as LocationCallback
            Tasks.forResult(null)
        } as FusedLocationProviderClient
        // Loaded before launch, so the app's location tracker resolves this client instead of the
        // Play services one.
        loadKoinModules(module { single<FusedLocationProviderClient> { client } })
        host.registeredEarlier()
        host.launch()
        // A captured callback means the tracker has asked for location updates.
        assertTrue(host.run(30) { callback != null })

        // Feeds one fix at 4.6, -74.1 through the captured callback, the way Play services would
        // deliver it.
        callback!!.onLocationResult(LocationResult.create(listOf(Location(LocationManager.FUSED_PROVIDER).apply { latitude = 4.6; longitude = -74.1 })))

        // The coordinates must reach a beat body as strings, with the method reported as
        // GpsNetwork.
        assertTrue(host.run(30) { host.received("beats").any { "\"PositionLatitude\":\"4.6\",\"PositionLongitude\":\"-74.1\",\"PositionMethod\":\"GpsNetwork\"" in it } })
    }

    @Test
    fun aPreferencesBackupWrittenBeforeAnUpgradeRestoresTheKeysAfterTheyAreCleared() {
        // The two use cases' pipelines alone (the host is not run, so the app's others stay off), on
        // a rooted player, the kind that upgrades silently.
        val system = get<SystemRepository>()
        // Delegates everything to the real repository except isAutoUpdateSupported, which reports
        // true; loading it replaces the binding for the use cases resolved afterwards.
        loadKoinModules(module { single<SystemRepository> { object : SystemRepository by system { override fun isAutoUpdateSupported() = true } } })
        // Stores the earlier device's key and password, the values the restore must bring back.
        host.registeredEarlier()
        // The host is not launched, so authentication is completed in the store by hand for the
        // upgrade pipeline.
        get<AuthenticationReduxProvider>().dispatchCompleteAuthentication()
        // No such apk, so the install itself is not tried.
        get<SoftwareReduxProvider>().completeDownload("${host.data}/lighthouse.apk")
        // blockingFirst waits for the pipeline's first emission, by which point the preferences
        // backup must have been written.
        get<UpgradeSoftwareUseCase>().pipeline.blockingFirst()

        // The upgraded app starts with its preferences cleared.
        get<PrivatePreferencesRepository>().clear()
        // Puts the store back to logged out, as a freshly started upgraded app would be.
        get<AuthenticationReduxProvider>().dispatchCompleteLogout()
        // The restore pipeline reads the backup and authenticates again.
        get<RestorePreferencesAfterUpgradeUseCase>().pipeline.blockingFirst()

        // Authentication and both keys come back even though the preferences were cleared above.
        assertEquals(AuthenticationStatus.Authenticated, host.store.state.authenticationState.status)
        assertEquals("0a1b2c3d", get<PrivatePreferencesRepository>().deviceKey)
        assertEquals("f00d", get<PrivatePreferencesRepository>().devicePassword)
    }
}
