/*
 * Builds a detailed log dump from the default store state and writes it over an existing, longer
 * file. It then reads the file back through a plain stream and through FileRepository's length.
 * Together these show the old text was replaced, and was neither added to nor left as a tail.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.network.networkModule
import co.belsano.lighthouse.shared.redux.DefaultAppStore
import co.belsano.lighthouse.shared.util.DefaultFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LogDumpTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Koin starts in a field initializer, so each test instance gets its own container with the
     * device and network modules; tearDown stops it so the next instance can start again.
     */
    private val koin = startKoin { androidContext(context); modules(deviceModule, networkModule) }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun logDumpIsWrittenOverAnOlderOneAndReadBack() {
        // A fresh DefaultAppStore gives each redux slice its initial state, which is why the dump
        // must show the Pending statuses checked below.
        val state = DefaultAppStore().state
        val dump = writeDetailedLog(
            appVersion = "4.0.5.5 - 60",
            timestamp = "2024-01-01T10:00:00.0000+0000",
            itemViews = "[]",
            contentPlaylist = null,
            audioItemsMedia = "[]",
            medias = "[]",
            versions = "[]",
            mediaReduxState = state.mediaState,
            audioPlayerReduxState = state.audioPlayerState,
            contentPlaylistReduxState = state.contentPlaylistState,
            lifecycleReduxState = state.lifecycleState,
            storageReduxState = state.storageState,
            navigationReduxState = state.navigationState,
            permissionsReduxState = state.permissionsState,
            screenReduxState = state.screenState,
            playerReduxState = state.playerState,
            authenticationReduxState = state.authenticationState
        )
        val path = File(context.filesDir, "log.txt").path
        val files = koin.get<FileRepository>()

        // 21 characters repeated 500 times makes 10,500 characters, far longer than the dump, so a
        // tail left by a write that does not truncate would break both checks below.
        files.writeTextFile(file = DefaultFile(path), data = "an older, longer log ".repeat(500))
        files.writeTextFile(file = DefaultFile(path), data = dump)

        assertEquals(dump, DefaultFile(path).toInputStream().reader().readText())
        // Compared with the UTF-8 byte count rather than the character count, since the emoji in
        // the dump take several bytes each.
        assertEquals(dump.toByteArray().size.toLong(), files.getLength(DefaultFile(path)))
        // A null contentPlaylist is written as its section header followed by a no-data line.
        assertTrue(dump.contains("📋 Content Playlist:\n❌ No data available\n"))
        assertTrue(dump.contains("contentSavingStatus: Pending\nscheduleContentSavingStatus: Pending"))
    }
}
