package co.belsano.lighthouse.shared.domain.restart

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

/**
 * Requests the player be restarted.
 *
 * The use case is implemented as a reactive pipeline.  See the private
 * functions below for documentation of each stage.
 */
class RequestRestartPlayerUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val rootRepository: RootRepository,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    /**
     * Stages run in order: pending task, in progress, restart, and on failure, failed.
     */
    override val pipeline: Observable<Unit> get() {
        return getWatchAuthenticationState()
            .getWatchPendingRestartPlayerTask()
            .getInProgressTaskStatus()
            .isPlayerRestarted()
            .getUpdateTaskFailed()
    }

    /**
     * Watches the authentication state (while the device is rooted).
     */
    private fun getWatchAuthenticationState(): Observable<Unit> =
        authenticationReduxProvider.watchIsAuthenticated
            .takeWhile { systemRepository.isRooted() }

    /**
     * Watches for pending tasks to restart the player.
     *
     * The watch ends once the user is no longer authenticated or the device is no longer rooted.
     */
    private fun Observable<Unit>.getWatchPendingRestartPlayerTask(): Observable<Unit> =
        this.switchMap {
            // The pending-task watch restarts on every authentication emission. It ends at the
            // first task emission that arrives after logout or loss of root.
            adminTaskDaoProvider.watchPendingRestartTask
                .takeWhile(PendingRestartTaskPredicate())
        }

    /**
     * Moves any "Restart Player" tasks from [AdminTaskEntity.TaskStatus.Pending] to
     * [AdminTaskEntity.TaskStatus.InProgress].
     */
    private fun Observable<Unit>.getInProgressTaskStatus(): Observable<Unit> =
        this.switchMapSingle {
            // This runs before the restarting check, so tasks that arrive during a restart still
            // become in progress. They are then completed by FinishRestartPlayerTaskUseCase after
            // the launch.
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.Pending,
                AdminTaskEntity.TaskStatus.InProgress,
                AdminTaskEntity.Operation.RestartPlayer
            )
        }.filter {
            // Skip while a restart is already running.
            !privatePreferencesProvider.isRestartingPlayer()
        }

    /**
     * Restarts the player.
     *
     * This calls [RootRepository.restartPlayer] and passes the result to the pipeline.
     *
     * If the player is restarted successfully, the result is dropped.
     *
     * If the player fails to restart, the pipeline continues, so that the failed task state is
     * updated.
     */
    private fun Observable<Unit>.isPlayerRestarted(): Observable<Unit> =
        this
            .map {
                // The flag is saved before the call, so pending tasks are skipped while the
                // restart runs. On success it stays set until FinishRestartPlayerTaskUseCase
                // clears it.
                privatePreferencesProvider.saveRestartingPlayer(true)
                // Only a false result continues. The flag is then cleared so a later task can
                // retry.
                rootRepository.restartPlayer()
            }
            .filterFalse()
            .doOnNext { privatePreferencesProvider.saveRestartingPlayer(false) }

    /**
     * Updates the task status to record the failure in the database.
     */
    private fun Observable<Unit>.getUpdateTaskFailed(): Observable<Unit> =
        this.switchMapSingle {
            // Marks every in-progress restart task as failed, including any moved there during
            // this attempt.
            adminTaskDaoProvider.updateTaskStatus(
                AdminTaskEntity.TaskStatus.InProgress,
                AdminTaskEntity.TaskStatus.Failed,
                AdminTaskEntity.Operation.RestartPlayer
            )
        }

    /**
     * Tests whether the user is still authenticated and the device is still rooted.
     */
    private inner class PendingRestartTaskPredicate : Predicate<Unit> {
        override fun test(t: Unit): Boolean {
            return authenticationReduxProvider.isAuthenticated && systemRepository.isRooted()
        }
    }
}
