/*
 * Supplies the find-device dialog with a one-shot countdown, the device name taken from settings,
 * and the call that marks find-device admin tasks as completed. The countdown is a cold timer, so
 * each subscriber starts its own ten-second wait.
 */
package co.belsano.lighthouse.player

import androidx.lifecycle.ViewModel

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ScreenAction
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class FindDeviceViewModel(
    private val appStore: AppStore,
    private val adminTasksDao: AdminTasksDao,
    settingsDao: SettingsDao
) : ViewModel() {

    /**
     * Emits a single Unit after ANIMATION_DURATION seconds and then completes.
     */
    val counterDown: Observable<Unit> = Observable.timer(ANIMATION_DURATION, TimeUnit.SECONDS).toUnit()

    val deviceNameOutput: Observable<String> = settingsDao
        .settings
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .toObservable()
        .filterOptionalNotNull { it.name }

    /**
     * Moves FindDevice tasks from InProgress to Completed. The store action in doFinally is
     * dispatched on success, on error or on disposal alike.
     */
    fun updateStatus(): Single<Int> =
        adminTasksDao.updateStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Completed,
            AdminTaskEntity.Operation.FindDevice
        )
            .subscribeOnComputationThread()
            .doFinally {
                appStore.dispatch(ScreenAction.RestoreFindDeviceStatus)
            }

    companion object {
        const val ANIMATION_DURATION = 10L
    }
}
