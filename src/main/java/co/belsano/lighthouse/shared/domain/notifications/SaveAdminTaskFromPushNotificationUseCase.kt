/*
 * Converts admin-task push notifications into stored admin task and parameter entities and passes
 * each resulting pair downstream. Each authentication emission replaces the previous push
 * notification subscription through switchMap, every notification is mapped into both entities,
 * and the pair is written to the DAO before being emitted unchanged.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.administrativeTask.AdminTaskParameters
import co.belsano.lighthouse.shared.firebase.toAdminTaskEntity
import co.belsano.lighthouse.shared.firebase.toTaskParametersEntity
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTasksParametersDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NotificationReduxProvider
import co.belsano.lighthouse.shared.redux.states.PushNotification
import io.reactivex.rxjava3.core.Observable

/**
 * Watches the admin task [PushNotification] from [NotificationReduxProvider], when there's a new one,
 * builds the admin task entity & the task parameters entity and finally persists them in the [AdminTasksParametersDaoProvider].
 *
 * -> watchIsAuthenticated
 * -> watchPushNotificationMessage
 * -> buildAdminTaskParametersEntities
 * -> persistAdminTask
 */
class SaveAdminTaskFromPushNotificationUseCase constructor(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val adminTasksParametersDaoProvider: AdminTasksParametersDaoProvider,
    private val notificationReduxProvider: NotificationReduxProvider
) : UseCase<AdminTaskParameters>() {
    override val pipeline: Observable<AdminTaskParameters> get() {
        return authenticationReduxProvider.watchIsAuthenticated
            .watchPushNotificationMessage()
            .buildAdminTaskParametersEntities()
            .persistAdminTask()
    }

    private fun Observable<Unit>.watchPushNotificationMessage(): Observable<PushNotification> {
        // No takeWhile on isAuthenticated guards this subscription, so it runs until
        // watchIsAuthenticated emits again, which swaps it for a new one, or until the pipeline is
        // disposed.
        return switchMap { notificationReduxProvider.watchAdminTaskFromPushNotification }
    }

    private fun Observable<PushNotification>.buildAdminTaskParametersEntities(): Observable<AdminTaskParameters> {
        return map { AdminTaskParameters(it.toAdminTaskEntity(), it.toTaskParametersEntity()) }
    }

    private fun Observable<AdminTaskParameters>.persistAdminTask(): Observable<AdminTaskParameters> {
        // doOnNext runs the insert on the emitting thread before the pair reaches the subscriber
        // and ignores any return value; if the insert throws, the exception becomes onError and
        // ends the pipeline.
        return doOnNext {
            adminTasksParametersDaoProvider.insertSingleAdminTaskParameters(
                it.adminTaskEntity, it.taskParametersEntity
            )
        }
    }
}
