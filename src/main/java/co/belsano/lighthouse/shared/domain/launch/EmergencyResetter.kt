/*
 * Watches for the signed-in app leaving the foreground and, after a background period, tries to
 * bring it back, emitting a label for the step that ended the attempt. The authentication stream
 * passes through three chained switchMap stages: the lifecycle watch forwards each background
 * signal, the countdown waits idleTime times IDLE_TIME_CYCLES seconds, and the recovery stage
 * escalates. Because each stage uses switchMap, a newer upstream emission cancels any wait or
 * recovery in flight and starts it over. Every step is logged and reported through
 * FirebaseProvider as an event or a recorded exception.
 */
package co.belsano.lighthouse.shared.domain.launch

import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.MainAppKilledException
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Keeps no mutable state of its own; idleTime is read from settingsDaoProvider each time a timer
 * is built, so a changed setting applies to the next wait.
 */
class EmergencyResetter(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val systemRepository: SystemRepository,
    private val rootRepository: RootRepository,
    private val firebaseProvider: FirebaseProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val navigationReduxProvider: NavigationReduxProvider
) : UseCase<String>(), ErrorHandler {
    override val pipeline: Observable<String> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .watchAppLifecycle()
            .countdown()
            .recoverFromBackgroundRunning()
    }

    private fun Observable<Unit>.watchAppLifecycle(): Observable<Unit> =
        switchMap {
            // filterFalse lets only false foreground values through, so each move to the
            // background passes on. takeWhile checks authentication at each value and ends this
            // inner stream once signed out, until watchIsAuthenticated emits again.
            lifecycleReduxProvider.watchIsRunningInForeground
                .doOnNext { log.i("🚑️ [Emergency resetter] Redux changed: Is app running in foreground? $it") }
                .filterFalse()
                .doOnNext { log.i("🚑️ [Emergency resetter] App is NOT running in foreground") }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun Observable<Unit>.countdown(): Observable<Unit> =
        switchMap {
            log.i("🚑️ [Emergency resetter] Starting emergency reset countdown...")

            firebaseProvider.logEvent(lifecycleChangeEvent(settingsDaoProvider.idleTime))

            // Emits once after idleTime × 3 seconds, e.g. 60 s for an idle time of 20. If the app
            // is back in foreground or signed out by then, takeWhile completes the stream without
            // emitting, so no recovery runs.
            timer(IDLE_TIME_CYCLES)
                .takeWhile { authenticationReduxProvider.isAuthenticated && !lifecycleReduxProvider.isRunningInForeground() }
                .doOnNext {
                    firebaseProvider.logEvent(beatCycleInBackgroundEvent)
                    log.i("🚑️ [Emergency resetter] Countdown completed $IDLE_TIME_CYCLES cycles in background")
                }
        }

    // Escalates Redux relaunch -> Intent relaunch -> root restart until the app is back in foreground
    private fun Observable<Unit>.recoverFromBackgroundRunning(): Observable<String> =
        switchMap {
            log.i("🚑️ [Emergency resetter] Starting emergency recovery sequence...")

            // Each step acts at once, then waits one idle cycle before reporting whether the app
            // is in foreground; a false result is what calls the next step.
            getRelaunchWithRedux()
                .switchMap { success ->
                    if (success) {
                        // Success is reported through recordException, so each completed recovery
                        // appears as a recorded MainAppKilledException naming the account.
                        firebaseProvider.recordException(
                            MainAppKilledException("[Emergency resetter] 1. Autolaunch successfully executed using Redux on ${privatePreferencesProvider.accountName} account")
                        )
                        log.i("🚑️ [Emergency resetter] 1. Activity relaunched successfully using Redux, completing the stream")
                        Observable.just("🚑 1. EMERGENCY REDUX LAUNCH")
                    } else {
                        getRelaunchWithIntent()
                            .switchMap { success ->
                                if (success) {
                                    firebaseProvider.recordException(
                                        MainAppKilledException("[Emergency resetter] 2. Autolaunch successfully executed using Intent on ${privatePreferencesProvider.accountName} account")
                                    )
                                    log.i("🚑️ [Emergency resetter] 2. Activity relaunched successfully using Intent, completing the stream")
                                    Observable.just("🚑 2. EMERGENCY INTENT LAUNCH")
                                } else {
                                    // The root step's Boolean is not read: after its one-cycle
                                    // wait this branch emits the root-reset label whether or not
                                    // the app reached the foreground.
                                    getRestartAsRoot()
                                        .switchMap {
                                            firebaseProvider.recordException(
                                                MainAppKilledException("[Emergency resetter] 3. Autolaunch completed using root restart on ${privatePreferencesProvider.accountName} account. However the app is still running.")
                                            )
                                            log.i("🚑️ [Emergency resetter] 3. Player root restart executed but app is still running")
                                            Observable.just("🚑 3. EMERGENCY ROOT RESET")
                                        }
                                }
                            }
                    }
                }
        }

    private fun getRelaunchWithRedux(): Observable<Boolean> {
        log.i("🚑️ [Emergency resetter] 1. Trying Redux relaunch...")
        firebaseProvider.logEvent(relaunchWithReduxEvent)
        // The check that follows reads only the foreground flag, not whether the route changed.
        navigationReduxProvider.navigate(Route.Launch)
        return isAppRunningInForegroundAfterOneCycle()
    }

    private fun getRelaunchWithIntent(): Observable<Boolean> {
        // A failure of relaunchApp is only logged and recorded. The one-cycle foreground check
        // still runs, and if it reports false, recovery moves on to the root step.
        try {
            log.i("🚑️ [Emergency resetter] 2. Trying Intent relaunch...")
            firebaseProvider.logEvent(relaunchWithIntentEvent)
            systemRepository.relaunchApp()
        } catch (e: Exception) {
            log.i("🚑️ [Emergency resetter] 2. Failed to relaunch app: ${e.message}")
            firebaseProvider.recordException(
                MainAppKilledException("[Emergency resetter] 2. Emergency reset failed: ${e.message}")
            )
        }
        return isAppRunningInForegroundAfterOneCycle()
    }

    private fun getRestartAsRoot(): Observable<Boolean> {
        log.i("🚑️ [Emergency resetter] 3. Trying root restart...")
        firebaseProvider.logEvent(restartAsRootEvent)
        rootRepository.restartPlayer()
        return isAppRunningInForegroundAfterOneCycle()
    }

    /**
     * Builds a single-shot timer of idleTime × cycleCount seconds, reading idleTime afresh on each
     * call; an idle time of 0 fires almost at once.
     */
    private fun timer(cycleCount: Int): Observable<Unit> =
        Observable.timer(settingsDaoProvider.idleTime * cycleCount, TimeUnit.SECONDS)
            .toUnit()

    /**
     * Samples the foreground flag once, one idle period after the call, and emits that single
     * Boolean.
     */
    private fun isAppRunningInForegroundAfterOneCycle(): Observable<Boolean> =
        timer(1).map { lifecycleReduxProvider.isRunningInForeground() }

    companion object {
        @Deprecated("")
        const val IDLE_TIME_CYCLES: Int = 3

        /**
         * Built per call, so the reported idle_time matches the setting read when the countdown
         * starts.
         */
        fun lifecycleChangeEvent(idleTime: Long) =
            Event(
                "e_r_lifecycle_change",
                listOf("idle_time" to idleTime.toString())
            )

        /**
         * Unlike lifecycleChangeEvent, this is created once and carries the fixed cycle count as a
         * string.
         */
        val beatCycleInBackgroundEvent =
            Event(
                "e_r_beat_cycle_in_background",
                listOf("idle_time_cycles" to IDLE_TIME_CYCLES.toString())
            )

        /**
         * The three relaunch events carry no parameters; each is logged just before its step acts.
         */
        val relaunchWithReduxEvent =
            Event("e_r_relaunch_with_redux", emptyList())

        val relaunchWithIntentEvent =
            Event("e_r_relaunch_with_intent", emptyList())

        val restartAsRootEvent =
            Event("e_r_restart_as_root", emptyList())
    }

}
