package co.belsano.lighthouse

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import co.belsano.lighthouse.information.InformationActivity
import co.belsano.lighthouse.launch.LaunchActivity
import co.belsano.lighthouse.license.LicenseExpiredActivity
import co.belsano.lighthouse.loading.LoadingActivity
import co.belsano.lighthouse.permissions.PermissionsActivity
import co.belsano.lighthouse.player.ComposeFeatureFlag
import co.belsano.lighthouse.progress.ProgressActivity
import co.belsano.lighthouse.registration.RegistrationActivity
import co.belsano.lighthouse.settings.SettingsActivity
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.states.InformationType
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.subscribeOnMainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Keeps the screens in step with the store's route stack: the route on top is the screen shown.
 * A route pushed on top starts its screen over the current one, a replaced route starts its screen
 * and closes the current one, and a closed route finishes its screen, uncovering the one below.
 */
class RootCoordinator : KoinComponent {

    private val appStore: AppStore by inject()
    private val context: Context by inject()
    private val log = Logger(this)
    private val disposable = CompositeDisposable()

    /** Screens created and not yet finished, oldest first. */
    private val screens = mutableListOf<WeakReference<CoordinatorActivity>>()

    /** The route whose screen was asked for and is not created yet, so it is not asked for twice. */
    private var starting: Route? = null

    fun replaceNavigationHandler(activity: CoordinatorActivity) {
        screens.add(WeakReference(activity))
        if (activity.route == starting) starting = null
        if (disposable.size() == 0) {
            appStore.observe { it.navigationState.routeStack.toList() to it.navigationState.displayedRoute.value }
                .distinctUntilChanged()
                .subscribeOnMainThread(disposable) { (stack, _) -> follow(stack) }
        }
    }

    /**
     * Reports the resumed screen as displayed when its route is on top; a screen whose route left
     * the stack meanwhile is closed instead.
     */
    fun setDisplayedRoute(activity: CoordinatorActivity) {
        val stack = appStore.state.navigationState.routeStack.toList()
        val route = activity.route
        if (route != null && route == stack.lastOrNull()) {
            appStore.dispatch(NavigationAction.SetDisplayedRoute(route))
        } else {
            follow(stack)
        }
    }

    fun destroy() {
        disposable.clear()
        screens.clear()
    }

    private fun follow(stack: List<Route>) {
        val top = stack.lastOrNull() ?: return
        screens.removeAll { it.get()?.let { screen -> screen.isFinishing || screen.isDestroyed } ?: true }
        val live = screens.mapNotNull { it.get() }
        val shown = live.lastOrNull { it.route == top }
        if (shown == null && starting != top) {
            log.i("\uD83E\uDDED Show $top (route stack $stack)")
            starting = top
            val from = live.lastOrNull()
            val intent = intentFor(top, from ?: context)
            if (from == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            (from ?: context).startActivity(intent)
        }
        // A logout empties the displayed route while the top route's screen may stay resumed.
        if (shown != null && appStore.state.navigationState.displayedRoute.value != top && shown.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            setDisplayedRoute(shown)
        }
        // Screens over the shown one, and screens whose route is no longer in the stack, close.
        val shownIndex = if (shown == null) live.size else live.indexOf(shown)
        live.filterIndexed { index, screen -> index > shownIndex || screen.route !in stack }.forEach { it.finish() }
    }

    private fun intentFor(route: Route, from: Context): Intent = when (route) {
        Route.Launch -> Intent(from, LaunchActivity::class.java)
        Route.Loading -> Intent(from, LoadingActivity::class.java)
        Route.Registration -> Intent(from, RegistrationActivity::class.java)
        is Route.Information -> Intent(from, InformationActivity::class.java).putExtra(PARAM, route.type)
        Route.LicenseExpired -> Intent(from, LicenseExpiredActivity::class.java)
        Route.Progress -> Intent(from, ProgressActivity::class.java)
        Route.Settings -> Intent(from, SettingsActivity::class.java)
        Route.Permissions -> Intent(from, PermissionsActivity::class.java)
        Route.Player -> Intent().setClassName(from, if (ComposeFeatureFlag().isEnabled) COMPOSE_PLAYER_ACTIVITY else PLAYER_ACTIVITY)
    }

    @Suppress("DEPRECATION")
    private val CoordinatorActivity.route: Route?
        get() = when (this) {
            is LaunchActivity -> Route.Launch
            is LoadingActivity -> Route.Loading
            is RegistrationActivity -> Route.Registration
            // Read from the intent: the screen sets its type only after it has registered here.
            is InformationActivity ->
                (intent.getSerializableExtra(PARAM) as? InformationType)?.let { Route.Information(it) }
            is LicenseExpiredActivity -> Route.LicenseExpired
            is ProgressActivity -> Route.Progress
            is SettingsActivity -> Route.Settings
            is PermissionsActivity -> Route.Permissions
            else -> if (javaClass.name in PLAYER_ACTIVITIES) Route.Player else null
        }

    companion object {
        /** The extra InformationActivity reads its InformationType from. */
        const val PARAM = "ROOT_COORDINATOR.INTENT.PARAM"

        /**
         * The player's screens are named, not referenced: ComposeFeatureFlag picks the one the
         * Player route starts.
         */
        private const val PLAYER_ACTIVITY = "co.belsano.lighthouse.player.LegacyPlayerActivity"
        private const val COMPOSE_PLAYER_ACTIVITY = "co.belsano.lighthouse.player.MainActivity"
        private val PLAYER_ACTIVITIES = setOf(PLAYER_ACTIVITY, COMPOSE_PLAYER_ACTIVITY)
    }
}
