/*
 * Runs the real app end to end under Robolectric and checks what a person or the backend would
 * see. Each test builds an AppHost on a fresh copy of the sample data folder, may edit that
 * folder's JSON files or the app's state before launch, and then advances the app with host.run.
 * Each wait is a time limit and a condition on the shown screen, the store's route stack or the
 * lines the backend received, and the test asserts that it held. Several tests rewrite
 * registrations.json or settings.json while the app runs, to change what the backend answers next.
 * The helpers find views by id in the current screen and its dialog fragments, and feed taps
 * through the window's root view so the app's own touch handling runs.
 */
package co.belsano.lighthouse

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import co.belsano.lighthouse.information.InformationActivity
import co.belsano.lighthouse.launch.LaunchActivity
import co.belsano.lighthouse.license.LicenseExpiredActivity
import co.belsano.lighthouse.model.persistence.UserHistoryEntity.UserHistoryStatus
import co.belsano.lighthouse.permissions.PermissionsActivity
import co.belsano.lighthouse.player.LegacyPlayerActivity
import co.belsano.lighthouse.registration.RegistrationActivity
import co.belsano.lighthouse.settings.SettingsActivity
import co.belsano.lighthouse.shared.persistence.database.LighthouseRoomDatabase
import co.belsano.lighthouse.shared.persistence.database.dao.UserHistoryDao
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.states.DeviceStatus
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.shared.redux.states.Route
import java.nio.file.Path
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The app as the device runs it: the real App with its screens and use cases, against the backend
 * stand-in on a copy of its sample folder.
 */
@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * Set by launch or directly by a test before anything else touches it. Every test here assigns
     * it, so close never finds it unset.
     */
    private lateinit var host: AppHost

    /**
     * Runs after each test, failed or not, so each test's AppHost is closed before the next test
     * builds its own copy.
     */
    @After
    fun close() = host.close()

    /** A [registered] device begins behind the licence check, which the stand-in never passes. */
    private fun launch(registered: Boolean = false, edit: Path.() -> Unit = {}) {
        // Assigned before edit runs, so edit blocks may already use host, as the no-internet test
        // does with host.backend.
        host = AppHost(Path.of("stubs/backend/sample"), copy = true, report = ::println)
        // The edit block runs with the copied folder as receiver, after the host exists but before
        // launch, so changed files and injected state are in place when the app first reads them.
        host.data.edit()
        // Comes after edit and before launch, so the app starts already past registration.
        if (registered) host.registeredEarlier()
        host.launch()
    }

    /**
     * Replaces the whole file with json, resolved against the receiver folder.
     */
    private fun Path.write(name: String, json: String) = resolve(name).toFile().writeText(json)

    /**
     * Null unless the current screen is the registration screen and its code text is non-empty, so
     * an empty field shown before the code arrives counts as no code yet.
     */
    private fun shownCode(): String? = (host.screen as? RegistrationActivity)
        ?.findViewById<TextView>(R.id.simplified_code)?.text?.toString()?.takeIf { it.isNotEmpty() }

    /** Accepts the code the device shows, as a person does on the platform. */
    private fun register() {
        // The code is read again after the wait. Writing the file replaces any earlier list with a
        // single entry for this code.
        assertTrue(host.run(60) { shownCode() != null })
        host.data.write("registrations.json", """[{"Code": "${shownCode()}"}]""")
    }

    /**
     * The screen is looked up again for each tap, and a tap throws if no screen is shown.
     */
    private fun tap(times: Int) = repeat(times) { tap(host.screen!!.findViewById(R.id.constraint_parent)) }

    /** A person's tap in the middle of what shows of [view], as its window hands it down. */
    private fun tap(view: android.view.View) {
        // The visible part of the view in window coordinates, so a view partly clipped is tapped
        // where it shows. For example, a visible rect from (0,100) to (200,300) gives a tap at
        // (100,200).
        val shown = Rect().also { view.getGlobalVisibleRect(it) }
        val (x, y) = shown.exactCenterX() to shown.exactCenterY()
        val time = SystemClock.uptimeMillis()
        // Sent to the root view, so the touch is routed down through the parents as a real one
        // would be. DOWN and UP share a down time, and UP follows 20 ms later, which makes a short
        // tap.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x, y, 0))
        // Lets the work the click posted run before the caller looks at the screen.
        host.run(0)
    }

    @Test
    fun aNewDeviceShowsTheCodeItAsksToBeRegisteredWith() {
        launch()

        assertTrue(host.run(60) { shownCode() != null })
        // single requires exactly one registration request, and that request must carry the code
        // the screen shows.
        assertTrue(host.received("registration-requests").single().contains("\"SimplifiedCode\":\"${shownCode()}\""))
    }

    @Test
    fun withoutInternetTheRegistrationScreenAsksToCheckTheConnection() {
        // The backend is stopped before launch, so the app's first request already fails.
        launch { host.backend.stop() }

        assertTrue(host.run(60) { host.screen?.findViewById<android.view.View>(R.id.text_view_check_internet_connection)?.isShown == true })
    }

    @Test
    fun aPermissionNotGrantedIsAskedForWithItsAllowButton() {
        // Denied before launch, so the permission check finds it missing on the first pass.
        launch { shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE) }
        assertTrue(host.run(60) { host.screen is PermissionsActivity })
        // Rows are looked up again on every call. The result is null while no row, or more than
        // one row, has an allow button.
        val allow = { host.screen!!.findViewById<RecyclerView>(R.id.recycler_view).allViews.filterIsInstance<TextView>()
            .singleOrNull { it.id == R.id.button_grant && it.text == host.screen!!.getString(R.string.allow) } }
        assertTrue(host.run(10) { allow() != null })

        tap(allow()!!)

        // host.shown names what was last shown, here the system's permission request rather than
        // an activity.
        assertTrue(host.run(5) { host.shown == "android.content.pm.action.REQUEST_PERMISSIONS" })
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun aRegisteredDeviceWithContentReachesThePlayerAndShowsItsInfoAfterABoot() {
        // The first playback after a boot, as FinishedBootingReceiver marks it.
        launch(registered = true) { GlobalContext.get().get<PrivatePreferencesProvider>().saveFirstPlaybackDeviceStatus(true) }

        // The player can take up to 120 seconds to appear, and the route stack must then end with
        // Player.
        assertTrue(host.run(120) { host.shown == "LegacyPlayerActivity" })
        assertEquals(Route.Player, host.store.state.navigationState.routeStack.last())
        // The support info dialog must be laid out and fit within the window's width.
        assertTrue(host.run(10) { shownWhole(dialog("dialog_fragment_info_device_support")) })
    }

    @Test
    fun aTouchOnThePlayerOpensAUserSessionThatClosesWhenIdleAndIsSent() {
        // User sessions are kept for products other than screens.
        launch(registered = true) {
            // IdleTime drops from 15 to 1, so an open session closes within the 10-second wait
            // below.
            write("settings.json", resolve("settings.json").toFile().readText().replace("\"IdleTime\": 15", "\"IdleTime\": 1"))
            write("license.json", resolve("license.json").toFile().readText().replace("\"screen\"", "\"retail\""))
        }
        // Null until the player screen, its Item fragment and that fragment's view all exist.
        val item = { (host.screen as? LegacyPlayerActivity)?.supportFragmentManager?.findFragmentByTag("Item")?.view?.findViewById<android.view.View>(R.id.frame_layout_item) }
        assertTrue(host.run(120) { item()?.isLaidOut == true })
        val history = GlobalContext.get().get<UserHistoryDao>()
        // Takes the first emission of the DAO query, with at most 10 rows, for the given status.
        val sessions = { status: UserHistoryStatus -> history.findByStatus(status, 10).blockingFirst() }

        tap(item()!!)
        // One tap opens exactly one session that counts one interaction. Once idle, the session
        // moves to Pending.
        assertTrue(host.run(10) { sessions(UserHistoryStatus.Open).singleOrNull()?.inInteractions == 1 })
        assertTrue(host.run(10) { sessions(UserHistoryStatus.Pending).isNotEmpty() })
        // What the sync loop does every 20 minutes: the closed sessions are to be sent.
        GlobalContext.get().get<UserHistoryDaoProvider>().updateStatus(UserHistoryStatus.Pending, UserHistoryStatus.Synchronizing).blockingGet()
        // Only once the status has moved to Synchronizing are the sessions sent. The received body
        // must count one interaction.
        assertTrue(host.run(10) { host.received("sessions").singleOrNull()?.contains("\"BelsanoInteractions\":1") == true })
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun hardwareRotationTurnsThePlayerAndSwitchedOffPutsItBackInTheInitialOrientation() {
        // Each call builds a fresh settings.json from the sample rather than the copy. It shortens
        // BeatTime from 90 to 2, sets the rotation switch and an angle of 90, and stamps the given
        // SettingsVersion.
        val settings = { rotation: Boolean, version: Int ->
            Path.of("stubs/backend/sample/settings.json").toFile().readText().replace("\"BeatTime\": 90", "\"BeatTime\": 2")
                .replace("\"HardwareRotation\": false", "\"HardwareRotation\": $rotation").replace("\"HardwareAngleRotation\": 0", "\"HardwareAngleRotation\": 90")
                .replace("\"SettingsVersion\": 1", "\"SettingsVersion\": $version")
        }
        launch(registered = true) { write("settings.json", settings(true, 1)) }
        // With rotation on at 90 degrees, this landscape window's player asks for portrait.
        assertTrue(host.run(120) { (host.screen as? LegacyPlayerActivity)?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT })

        // Written while the app runs, with SettingsVersion raised from 1 to 2.
        host.data.write("settings.json", settings(false, 2))

        // With rotation off, the screen returns to landscape, the orientation the window's
        // qualifiers give.
        assertTrue(host.run(60) { host.screen?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE })
    }

    @Test
    fun aDeviceDeletedFromTheAccountIsLoggedOutToRegistration() {
        // The stand-in answers its signed calls 401 WrongApiCredentials, as a backend does.
        launch(registered = true) { write("registrations.json", "[]") }

        // An empty registrations list leaves the registered device unknown to the backend. It ends
        // on a new code, with Registration as the stack's only route.
        assertTrue(host.run(60) { shownCode() != null })
        assertEquals(listOf(Route.Registration), host.store.state.navigationState.routeStack.toList())
    }

    @Test
    fun aLogoutThatEndsAfterTheLaunchScreenShowsGoesOnToRegistration() {
        // No report is passed, so the host prints nothing. The device is marked registered before
        // launch.
        host = AppHost(Path.of("stubs/backend/sample"), copy = true)
        host.registeredEarlier()
        // The database is held, so the logout a 401 asks for ends only once the launch screen shows.
        val database = GlobalContext.get().get<LighthouseRoomDatabase>().openHelper.writableDatabase
        // held tells the test that the transaction has begun, and release lets the other thread
        // end it.
        val (held, release) = CountDownLatch(1) to CountDownLatch(1)
        // The other thread's open transaction keeps the logout's database work waiting until
        // release.
        thread { database.beginTransaction(); held.countDown(); release.await(); database.endTransaction() }
        // Waiting here ensures the database is held before the logout is requested.
        held.await()
        GlobalContext.get().get<AuthenticationReduxProvider>().requestLogout()
        host.launch()
        // One second lets the launch screen show while the logout is still blocked. The release
        // after it lets the logout finish.
        host.run(1)
        release.countDown()

        assertTrue(host.run(60) { shownCode() != null })
    }

    @Test
    fun settingsOpenWithTheLastPasswordSetSaveASwitchAndClearTheRegistration() {
        // Null playlists leave the device with no channel, so it shows the information screen of
        // type NoChannel.
        launch(registered = true) { write("channels.json", """{"ContentPlaylistId": null, "AudioPlaylistId": null}""") }
        assertTrue(host.run(120) { host.screen is InformationActivity })
        assertEquals(Route.Information(InformationType.NoChannel), host.store.state.navigationState.displayedRoute.value)

        // Four taps ask for the password (the sample's settings are locked); a wrong one is refused.
        tap(4)
        // The accept button must be laid out and fit within the window before a password is
        // entered.
        assertTrue(host.run(10) { shownWhole(passwordForm()?.findViewById(R.id.button_accept)) })
        enterPassword("123")
        host.run(2)
        assertTrue(host.screen is InformationActivity)
        // 987654 is accepted where 123 was refused.
        enterPassword("987654")
        assertTrue(host.run(10) { host.screen is SettingsActivity })

        // The password changed here is the one that unlocks the settings from then on.
        host.screen!!.findViewById<TextView>(R.id.text_password).performClick()
        assertTrue(host.run(5) { dialog("dialog_fragment_change_password") != null })
        // The fields are filled and accepted directly. The dialog closing afterwards shows that
        // the change was accepted.
        dialog("dialog_fragment_change_password")!!.apply {
            findViewById<TextView>(R.id.edit_text_current_password).text = "987654"
            findViewById<TextView>(R.id.edit_text_new_password).text = "2468"
            findViewById<TextView>(R.id.edit_text_confirm_password).text = "2468"
            findViewById<TextView>(R.id.button_accept).performClick()
        }
        assertTrue(host.run(10) { dialog("dialog_fragment_change_password") == null })
        host.screen!!.findViewById<android.view.View>(R.id.image_close).performClick()
        assertTrue(host.run(5) { host.screen is InformationActivity })
        tap(4)
        assertTrue(host.run(10) { passwordForm() != null })
        // The old password is now refused and only 2468 opens the settings.
        enterPassword("987654")
        host.run(2)
        assertTrue(host.screen is InformationActivity)
        enterPassword("2468")
        assertTrue(host.run(10) { host.screen is SettingsActivity })

        // A switch is stored and sent to the backend.
        host.screen!!.findViewById<TextView>(R.id.switch_keep_screen_awake).apply { isPressed = true; performClick() }
        // The switch change must reach the backend's settings endpoint within 30 seconds.
        assertTrue(host.run(30) { host.received("settings").any { it.contains("\"KeepScreenAwake\":false") } })

        // Clearing the registration, confirmed, goes back to a new registration.
        host.screen!!.findViewById<TextView>(R.id.button_clear_register).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(host.run(60) { shownCode() != null })
        assertEquals(listOf(Route.Registration), host.store.state.navigationState.routeStack.toList())
    }

    /**
     * Null when the screen is not a FragmentActivity, when no fragment has the tag, or when the
     * fragment's view is not yet created.
     */
    private fun dialog(tag: String) = (host.screen as? FragmentActivity)?.supportFragmentManager
        ?.findFragmentByTag(tag)?.view

    private fun passwordForm() = dialog("dialog_password_form")

    /** Whether [view] is laid out with a width, and whole within its window's. */
    private fun shownWhole(view: android.view.View?) = view != null && view.width > 0 &&
        IntArray(2).also(view::getLocationInWindow)[0] + view.width <= view.rootView.width

    /**
     * The form is looked up again for each field, the password is set, and accept is clicked.
     */
    private fun enterPassword(password: String) {
        passwordForm()!!.findViewById<TextView>(R.id.editText_password).text = password
        passwordForm()!!.findViewById<TextView>(R.id.button_accept).performClick()
    }

    @Test
    fun anExpiredLicenseShowsItsScreen() {
        // The stand-in answers every licence as expired.
        launch()
        // The device registers, and the backend then answers its licence as expired.
        register()

        assertTrue(host.run(120) { host.screen is LicenseExpiredActivity })
    }

    @Test
    fun bootStartsTheLauncher() {
        // The host is built but never launched, so only the boot broadcast starts the app.
        host = AppHost(Path.of("stubs/backend/sample"), copy = true)
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // Idling the main looper delivers the broadcast to its receiver.
        shadowOf(Looper.getMainLooper()).idle()

        // The boot receiver must start the launch screen in a cleared task and mark the device
        // TurnedOn. The unregistered app then goes on to show a code.
        val started = shadowOf(app).peekNextStartedActivity()
        assertEquals(LaunchActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(DeviceStatus.TurnedOn, host.store.state.deviceState.status)
        assertTrue(host.run(60) { shownCode() != null })
    }
}
