/*
 * Starts a ShowApp admin task: while the user is authenticated it watches for pending ShowApp
 * tasks, moves them from Pending to InProgress, then navigates to the Launch route. Each stage
 * wraps the one before it, so control runs from authentication to the task watch, the status
 * update and then navigation. FinishShowAppUseCase later completes the InProgress task.
 */
package co.belsano.lighthouse.shared.domain.showApp

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import io.reactivex.rxjava3.core.Observable

class RequestShowAppUseCase(
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider
) : UseCase<Unit>() {
    
    override val pipeline: Observable<Unit> get() {
        val watchIsAuthenticated = authenticationReduxProvider.watchIsAuthenticated
        val watchPendingTask = getWatchPendingShowAppTask(watchIsAuthenticated)
        val updateTaskStatus = getUpdateTaskStatus(watchPendingTask)
        
        return getHandleNavigationAction(updateTaskStatus)
    }
    
    private fun getWatchPendingShowAppTask(source: Observable<Unit>): Observable<Unit> {
        // Each authentication emission restarts the watch, and switchMap drops the previous one.
        // takeWhile checks isAuthenticated on every task emission; the first time it reads false,
        // it ends the watch and drops that emission.
        return source.switchMap {
            adminTaskDaoProvider.watchPendingShowAppTask.takeWhile { authenticationReduxProvider.isAuthenticated }
        }
    }
    
    private fun getUpdateTaskStatus(source: Observable<Unit>): Observable<Unit> {
        // Navigation waits for this Single to succeed; if the update fails, the error terminates
        // the pipeline and no navigation happens.
        return source.switchMapSingle {
            adminTaskDaoProvider.updateTaskStatus(AdminTaskEntity.TaskStatus.Pending, AdminTaskEntity.TaskStatus.InProgress, AdminTaskEntity.Operation.ShowApp)
        }
    }
    
    private fun getHandleNavigationAction(source: Observable<Unit>): Observable<Unit> {
        // map is used for its side effect, so each successful status update triggers exactly one
        // navigation.
        return source.map {
            navigationReduxProvider.navigate(Route.Launch)
        }
    }
}
