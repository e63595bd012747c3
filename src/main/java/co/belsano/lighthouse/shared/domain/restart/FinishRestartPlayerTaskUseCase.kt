package co.belsano.lighthouse.shared.domain.restart

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

/**
 * A [UseCase] that finishes the "Restart Player" task.
 *
 * The use case is implemented as a reactive pipeline.  See the private
 * functions below for documentation of each stage.
 */
class FinishRestartPlayerTaskUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    /**
     * Each new authentication emission cancels the previous launch watch, and a launch cancels an
     * update that is still running. The whole pipeline completes on the first authentication
     * emission received while the device is not rooted.
     */
    override val pipeline: Observable<Unit> get() {
        return getWatchAuthenticationState()
            .getWatchAppLaunch()
            .getUpdateTaskStatus()
    }

    /**
     * Watches the authentication state (while the device is rooted).
     */
    private fun getWatchAuthenticationState(): Observable<Unit> =
        authenticationReduxProvider.watchIsAuthenticated
            .takeWhile { systemRepository.isRooted() }

    /**
     * Watches the app launch while the user is authenticated and the device is rooted.
     */
    private fun Observable<Unit>.getWatchAppLaunch(): Observable<Unit> =
        this.switchMap {
            // Only true launch values pass. The watch ends at the first one seen after the user
            // logs out or the device loses root.
            lifecycleReduxProvider.watchAppHasLaunched.filterTrue()
                .takeWhile(WatchAppLaunchPredicate())
        }

    /**
     * Updates the task status.
     *
     * This sets the status of any in-progress "Restart Player" task to "Completed."
     */
    private fun Observable<Unit>.getUpdateTaskStatus(): Observable<Unit> =
        this.switchMapSingle {
            // Only in-progress tasks become completed. Pending or failed tasks are left unchanged.
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.InProgress,
                AdminTaskEntity.TaskStatus.Completed,
                AdminTaskEntity.Operation.RestartPlayer
            )
        }.doOnNext {
            // This runs only after the update succeeds, which reopens the restart filter in
            // RequestRestartPlayerUseCase. If the update errors, the flag stays set.
            privatePreferencesProvider.saveRestartingPlayer(false)
        }

    /**
     * Tests whether the user is still authenticated and the device is still rooted.
     */
    private inner class WatchAppLaunchPredicate : Predicate<Unit> {
        override fun test(t: Unit): Boolean {
            // Reads the current state, not the emitted value.
            return authenticationReduxProvider.isAuthenticated && systemRepository.isRooted()
        }
    }
}
