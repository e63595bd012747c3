/*
 * Marks ShowApp admin tasks as finished once the user is authenticated and the app is in the
 * foreground. The pipeline combines these two state streams into one flag and passes on only its
 * rises to true. On each rise it asks the task DAO to move ShowApp tasks from InProgress to
 * Completed, the status that RequestShowAppUseCase sets.
 */
package co.belsano.lighthouse.shared.domain.showApp

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction

class FinishShowAppUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider
) : UseCase<Unit>() {
    
    override val pipeline: Observable<Unit> get() {
        val watchStates = getWatchStates()
        return getUpdateTaskStatus(watchStates)
    }
    
    private fun getWatchStates(): Observable<Unit> {
        val watchAuthentication = authenticationReduxProvider.watchAuthentication
        val watchIsRunningInForeground = lifecycleReduxProvider.watchIsRunningInForeground

        // combineLatest emits only after both streams have emitted once, then recomputes the flag
        // whenever either changes. distinctUntilChanged stops a repeated true, such as a second
        // foreground event while already authenticated, from triggering another update, while a
        // drop to false and back again does trigger one.
        return Observable.combineLatest(
            watchAuthentication,
            watchIsRunningInForeground,
            BiFunction { isAuthenticated: Boolean, isRunningInForeground: Boolean ->
                isAuthenticated && isRunningInForeground
            })
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterTrue()
    }
    
    private fun getUpdateTaskStatus(source: Observable<Unit>): Observable<Unit> {
        // switchMapSingle disposes an update that is still running when a new rise arrives, so at
        // most one update is in flight.
        return source.switchMapSingle {
            adminTaskDaoProvider.updateTaskStatus(AdminTaskEntity.TaskStatus.InProgress, AdminTaskEntity.TaskStatus.Completed, AdminTaskEntity.Operation.ShowApp)
        }
    }
}
