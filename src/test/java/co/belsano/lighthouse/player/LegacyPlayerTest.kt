/*
 * Exercises LegacyPlayerActivity with the Hall playlist on a 960x540 screen. The tests cover a
 * template item's positions, sizes and stretch, timed rotation, a goto tap, the internet and
 * reconnection dialogs, the find-device alarm and a screenshot. Each test starts the activity
 * through its own PlayerHost and polls with runUntil. The current item is the FrameLayout inside
 * the fragment tagged Item, and checks read its direct children.
 */
package co.belsano.lighthouse.player

import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import co.belsano.lighthouse.R
import co.belsano.lighthouse.databinding.DialogFragmentNotificationsBinding
import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation.FindDevice
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus
import co.belsano.lighthouse.player.views.VideoView
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.actions.NetworkAction
import co.belsano.lighthouse.shared.redux.actions.ScreenAction
import co.belsano.lighthouse.shared.redux.actions.ScreenshotAction
import co.belsano.lighthouse.shared.redux.states.FindDeviceStatus
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * The legacy player on a 960x540 screen, playing the hall playlist.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land-mdpi")
class LegacyPlayerTest {

    private val host = PlayerHost(Hall.PLAYLIST, Hall.ITEMS, Hall.MEDIA)

    @After
    fun tearDown() = host.close()

    /**
     * Null until the fragment tagged Item exists and has a view with that frame.
     */
    private fun LegacyPlayerActivity.item(): FrameLayout? =
        supportFragmentManager.findFragmentByTag("Item")?.view?.findViewById(R.id.frame_layout_item)

    /**
     * Matches only direct TextView children, on exact text.
     */
    private fun FrameLayout.shows(itemText: String) =
        (0 until childCount).any { (getChildAt(it) as? TextView)?.text == itemText }

    @Test
    fun templateItemIsLaidOutAtItsPositionsSizesAndStretch() {
        val player = host.start(LegacyPlayerActivity::class.java)
        assertTrue(host.runUntil { player.item()?.shows("Welcome") == true })
        val item = player.item()!!

        // Uniform: the 1600x600 template fits the screen's width, centred vertically, at 0.6.
        assertEquals(listOf(960, 360), item.layoutParams.let { listOf(it.width, it.height) })
        // The scale is 960 / 1600 = 0.6, so the height is 600 × 0.6 = 360, and the vertical offset
        // is (540 − 360) / 2 = 90; the width fills, so there is no horizontal offset.
        assertEquals(listOf(0f, 90f), listOf(item.translationX, item.translationY))
        val image = item.children<ImageView>().single()
        val label = item.children<TextView>().single()
        val video = item.children<VideoView>().single()
        // Each box scales by 0.6: the image's 800x600 at 0,0 becomes 480x360 at 0,0, and its fill
        // stretch maps to FIT_XY.
        assertEquals(listOf(0f, 0f, 480f, 360f), image.box())
        assertEquals(ImageView.ScaleType.FIT_XY, image.scaleType)
        // The label's 800x300 at 800,0 becomes 480x180 at 480,0.
        assertEquals(listOf(480f, 0f, 480f, 180f), label.box())
        // Centred text: its middle, where the label scrolls it, is the box's.
        label.layout.let { assertEquals(label.width / 2f, label.totalPaddingLeft + (it.getLineLeft(0) + it.getLineRight(0)) / 2 - label.scrollX, 1f) }
        // The video's 800x300 at 800,300 becomes 480x180 at 480,180.
        assertEquals(listOf(480f, 180f, 480f, 180f), video.box())
    }

    @Test
    fun nextItemIsShownWhenTheDurationEnds() {
        val player = host.start(LegacyPlayerActivity::class.java)
        assertTrue(host.runUntil { player.item()?.shows("Welcome") == true })
        // Item 201 lasts 2000 ms, so Next appears about two seconds after Welcome.
        assertTrue(host.runUntil { player.item()?.shows("Next") == true })
        // Its label has no font colour, and shows in opaque black.
        assertEquals(Color.BLACK, player.item()!!.children<TextView>().single().currentTextColor)
        // Each item takes the place of the one before, and none is kept to come back to.
        assertEquals(0, player.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun tapOnAGoToImageShowsItsItem() {
        val player = host.start(LegacyPlayerActivity::class.java)
        assertTrue(host.runUntil { player.item()?.shows("Welcome") == true })
        val image = player.item()!!.children<ImageView>().single()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // A down and an up at 10,10, inside the 480x360 image, make a tap on it.
            image.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0))
        }
        // One second is half of item 201's 2000 ms, and rotation would show Next before Target, so
        // Target can only come from the goto.
        assertTrue(host.runUntil(seconds = 1) { player.item()?.shows("Target") == true })
    }

    @Test
    fun noInternetNotificationShowsForItsStateAndGoesAfterItsCountdown() {
        // Timers on the computation scheduler run twenty times faster, so a countdown driven by
        // them ends well inside runUntil's limit.
        host.speedUpTimers(20)
        val player = host.start(LegacyPlayerActivity::class.java)
        host.store.dispatch(ScreenAction.InternetConnectionLost)
        val dialog = { player.supportFragmentManager.findFragmentByTag("dialog_fragment_notifications") }
        val card = { dialog()?.view?.let(DialogFragmentNotificationsBinding::bind)?.internetNotification }
        // Waits until the no-internet card is visible and its countdown text has been filled in.
        assertTrue(host.runUntil { card()?.noInternetNotification?.isVisible == true && card()!!.tvCountdownTimer.text.isNotEmpty() })
        // The server card in the same dialog must stay gone while only the internet is lost.
        assertEquals(View.GONE, DialogFragmentNotificationsBinding.bind(dialog()!!.requireView()).serverNotification.noServerNotification.visibility)

        assertTrue(host.runUntil { dialog() == null })
        // The dialog leaving does not restore the connection state; the store still records it as
        // lost.
        assertFalse(host.store.state.screenState.internetStatus)
    }

    @Test
    fun reconnectionDialogCountsTheOfflineMinutesInDays() {
        // As TrackNetworkUnreachabilityUseCase leaves it after five days offline, a minute at a time.
        host.get<PrivatePreferencesRepository>().networkUnreachabilityTime = 7200
        val player = host.start(LegacyPlayerActivity::class.java)
        host.store.dispatch(NetworkAction.ForceReconnection)

        val message = { player.supportFragmentManager.findFragmentByTag("dialog_network")?.view?.findViewById<TextView>(R.id.text_message)?.text }
        assertTrue(host.runUntil { message()?.contains("offline for 5 days") == true })
    }

    @Test
    fun findDeviceTaskPlaysTheAlarmAndIsCompleted() {
        // Set by the create listener to whichever MediaPlayer the app builds for the alarm.
        var alarm: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { player, _ -> alarm = player }
        // Every data source reports a 1000 ms duration with no preparation delay, so the shadow
        // player can be prepared and started.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        // A factor of ten shortens the find-device countdown so the dialog closes within
        // runUntil's limit.
        host.speedUpTimers(10)
        val player = host.start(LegacyPlayerActivity::class.java)
        // Stores a pending FindDevice task for the app to pick up; the insert runs on the io
        // scheduler, and the test blocks until it finishes.
        Single.fromCallable {
            host.get<AdminTasksParametersDaoProvider>().insertSingleAdminTaskParameters(
                AdminTaskEntity("4f1c2d3e-0000-4000-8000-000000000001", FindDevice, TaskStatus.Pending, false), null
            )
        }.subscribeOn(Schedulers.io()).blockingGet()

        val dialog = { player.supportFragmentManager.findFragmentByTag("dialog_find_device") }
        assertTrue(host.runUntil { alarm?.isPlaying == true && dialog() != null })
        // The alarm must loop, not play its 1000 ms once.
        assertTrue(alarm!!.isLooping)

        // A flow of completed FindDevice tasks; each poll below reads its first value.
        val completed = host.get<AdminTasksDao>().getAdminTaskList(TaskStatus.Completed, FindDevice)
        assertTrue(host.runUntil { dialog() == null && completed.blockingFirst().isNotEmpty() })
        assertEquals(FindDeviceStatus.Idle, host.store.state.screenState.findDeviceStatus)
        // The shadow reaches END only once the alarm player has been released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(alarm).state)
    }

    @Test
    fun screenshotRequestIsWrittenAndReported() {
        val player = host.start(LegacyPlayerActivity::class.java)
        assertTrue(host.runUntil { player.item() != null })
        host.store.dispatch(ScreenshotAction.TakeScreenshot(ScreenshotParameters(scale = 50, quality = 80)))

        val saved = { host.store.state.screenshotState.status.value as? ScreenshotStatus.ScreenshotSaved }
        assertTrue(host.runUntil { saved() != null })
        val file = File(saved()!!.screenshotPath)
        assertEquals(File(host.get<StorageRepository>().getMediaPath(), "Screenshot.jpg"), file)
        val picture = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        // A scale of 50 of the 960x540 screen gives 480x270.
        assertEquals(listOf(480, 270), listOf(picture.width, picture.height))
    }

    /**
     * Direct children only, kept if they are of type T.
     */
    private inline fun <reified T : View> FrameLayout.children() = (0 until childCount).map(::getChildAt).filterIsInstance<T>()

    /**
     * Position is x and y, which include translation; size comes from the layout params, not the
     * measured size.
     */
    private fun View.box() = listOf(x, y, layoutParams.width.toFloat(), layoutParams.height.toFloat())
}
