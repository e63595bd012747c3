/*
 * Marks the in-progress software-update admin task as failed while an authentication subscription
 * is live. This happens when the download reports failure or when the published version code is
 * not above the installed one. Each authentication emission restarts a merged watch of both
 * conditions, and every emission from that watch issues a database update.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable

class FinishFailedUpdateSoftwareFromAdminTaskUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val adminTaskDaoProvider: AdminTaskDaoProvider,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
        .watchUpdateState
        .updateTaskStatus

    private val Observable<Unit>.watchUpdateState get() = switchMap {
        // Each authentication emission replaces the previous merge. Either source can emit on its
        // own, and both can emit for the same update, which would issue two status updates.
        Observable.merge(
            softwareReduxProvider.isSoftwareDownloadFailed().filterTrue(),
            softwareReduxProvider.watchSoftwareVersionCode
                .filter { systemRepository.getAppVersion().code >= it }
                .toUnit()
        )
    }

    private val Observable<Unit>.updateTaskStatus get() = switchMapSingle {
        adminTaskDaoProvider.updateTaskStatus(
            AdminTaskEntity.TaskStatus.InProgress,
            AdminTaskEntity.TaskStatus.Failed,
            AdminTaskEntity.Operation.UpdateSoftware
        )
    }
}
