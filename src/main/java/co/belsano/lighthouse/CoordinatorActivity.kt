/*
 * Base activity that keeps each screen full-screen, blocks the back button and saves or restores
 * the navigation stack through CoordinatorViewModel. Rx subscriptions are tied to the resumed
 * period: onResume creates a fresh CompositeDisposable before calling the subclass's
 * bindViewModel, and onPause clears it and drops it. Memory trims and stops are logged to
 * FirebaseProvider and recorded through NotificationRepository as KilledByOs events.
 */
package co.belsano.lighthouse

import android.content.ComponentCallbacks2
import android.os.Build
import android.os.Bundle
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.BackHandler
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.util.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
abstract class CoordinatorActivity : AppCompatActivity(), ComponentCallbacks2 {
    /**
     * Non-null only between onResume and onPause; reading it outside that window throws a
     * NullPointerException from the !! operator.
     */
    val disposable: CompositeDisposable get() = _disposable!!

    val log = Logger(this)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val stack = viewModel.getCurrentNavigationStack()
        // Clearing after super removes whatever the superclass saved, so the navigation stack is
        // the only saved entry.
        outState.clear()
        outState.putSerializable(NAVIGATION_STACK, stack)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // This is null when the key was never saved, and it is passed to restoreNavigation
        // unchanged.
        val serializable = savedInstanceState.getSerializable(NAVIGATION_STACK)
        viewModel.restoreNavigation(serializable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hands this activity to the shared RootCoordinator before any screen content is shown.
        rootCoordinator.replaceNavigationHandler(this)

        window.apply {
            hideSystemUI(this, decorView.rootView)
        }

        // An enabled, lifecycle-bound callback consumes every back press and only logs it, so the
        // system never finishes the activity on back.
        onBackPressedDispatcher.addCallback(this, object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    log.d("\uD83D\uDED1 Back button default behaviour is disable for all activities")
                }
            })
    }

    abstract fun bindViewModel()

    override fun onResume() {
       // Created before bindViewModel so that subclass subscriptions added through disposable have
       // a live container.
       _disposable = CompositeDisposable()
        bindViewModel()
        super.onResume()
        rootCoordinator.setDisplayedRoute(this)
    }

    override fun onPause() {
        // clear disposes every subscription made since onResume; the null that follows makes
        // disposable throw until the next onResume.
        disposable.clear()
        _disposable = null
        super.onPause()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // System bars are hidden again each time the window regains focus.
        if (hasFocus) {
            window.apply {
                hideSystemUI(this, decorView.rootView)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)

        // The trim level goes into the event as a string, e.g. level 15 becomes "15".
        firebaseProvider.logEvent(
            Event(
                "on_memory_trim_activity",
                listOf("memory_trim_level" to level.toString())
            )
        )
        notificationRepository.buildNotificationEventEntity(
            notificationEvent = NotificationEvent.KilledByOs,
            extraDetail = "COORDINATOR_ACTIVITY.ON_MEMORY_TRIM_ACTIVITY: $level"
        )
    }

    override fun onStop() {
        super.onStop()

        firebaseProvider.logEvent(
            Event(
                "on_activity_stopped",
                emptyList()
            )
        )
        // A stop is recorded with the same KilledByOs event as a memory trim, with a different
        // detail text.
        notificationRepository.buildNotificationEventEntity(
            notificationEvent = NotificationEvent.KilledByOs,
            extraDetail = "COORDINATOR_ACTIVITY.ON_STOP"
        )
    }

    @Composable
    fun DisabledBackHandler() {
        // An enabled handler with an empty body swallows back presses inside Compose content.
        BackHandler(enabled = true){}
    }

    override fun onUserLeaveHint() {
        // If the key map reports any one of these four keys, leaving the app is handled as a
        // physical home-button press.
        if (KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME) ||
            KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_MENU) ||
            KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_ALL_APPS) ||
            KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_APP_SWITCH)) {
            viewModel.handlePhysicalHomeButton()
        }
        super.onUserLeaveHint()
    }

    private fun hideSystemUI(window: Window, mainContainer: View) {
        if (isAndroidRAndAbove()) {
            hideSystemUIForRAndAbove(window, mainContainer)
        } else {
            hideSystemUIForPreR(mainContainer)
        }
    }

    /**
     * R is API level 30.
     */
    private fun isAndroidRAndAbove() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    private fun hideSystemUIForRAndAbove(window: Window, mainContainer: View) {
        // Content is drawn behind the bars, the bars are hidden, and a swipe shows them only
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, mainContainer).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    @Suppress("DEPRECATION")
    private fun hideSystemUIForPreR(mainContainer: View) {
        // Older API levels use view flags instead: sticky immersive mode with the status and
        // navigation bars hidden.
        mainContainer.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }

    /**
     * These delegates are lazy and are resolved through Koin on first access, which first happens
     * in onCreate.
     */
    private val viewModel: CoordinatorViewModel by viewModel()
    private val rootCoordinator: RootCoordinator by inject()
    private val firebaseProvider: FirebaseProvider by inject()
    private val notificationRepository: NotificationRepository by inject()

    private var _disposable: CompositeDisposable? = null

    private companion object {
        const val NAVIGATION_STACK = "LIGHTHOUSE_NAVIGATION_STACK"
    }
}
