/*
 * Turns each authentication emission into a watch on pending find-device tasks, marks those tasks
 * as in progress, then triggers the find-device action in screen state. The inner watch ends on
 * the first emission seen while unauthenticated, and the next authentication emission starts a new
 * one. Because of switchMap, a new emission drops any earlier status update that has not finished.
 */
package co.belsano.lighthouse.shared.domain.findDevice

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider

import io.reactivex.rxjava3.core.Observable

class FindDeviceUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val adminTaskDaoProvider: AdminTaskDaoProvider,
  private val screenReduxProvider: ScreenReduxProvider
) : UseCase<Unit>() {

  override val pipeline: Observable<Unit> get() =
    authenticationReduxProvider.watchIsAuthenticated
      .let { getWatchFindDeviceTasks(it) }
      .let { getUpdateTaskStatus(it) }
      .let { getInformAppState(it) }

  private fun getWatchFindDeviceTasks(
    watchFindDeviceTasks: Observable<Unit>
  ): Observable<Unit> {
    return watchFindDeviceTasks.switchMap {
      adminTaskDaoProvider.isTherePendingFindDeviceTask
        .takeWhile { authenticationReduxProvider.isAuthenticated }
    }
  }

  private fun getUpdateTaskStatus(
    updateTaskStatus: Observable<Unit>
  ): Observable<Unit> = updateTaskStatus.switchMapSingle {
    // Moves find-device tasks from Pending to InProgress; the screen action runs only after this
    // Single succeeds.
    adminTaskDaoProvider.updateTaskStatus(
      AdminTaskEntity.TaskStatus.Pending,
      AdminTaskEntity.TaskStatus.InProgress,
      AdminTaskEntity.Operation.FindDevice
    )
  }

  private fun getInformAppState(informAppState: Observable<Unit>): Observable<Unit> =
    informAppState.doOnNext {
      screenReduxProvider.findDevice()
    }
}
