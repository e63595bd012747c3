/*
 * Uploads stored notification events to the API in batches and then deletes each sent batch from
 * local storage. The pipeline is built inside out: each authentication emission switches to the
 * stored event lists, each list is split into request batches, each batch is sent, and the ids of
 * that batch go to the DAO for deletion. Subscribers receive the deleted id lists.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.mapper.toNotificationRequest
import co.belsano.lighthouse.model.network.NotificationRequest
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import io.reactivex.rxjava3.core.Observable

class UploadNotificationsUseCase(private val apiProvider: ApiProvider,
                                 private val notificationEventDaoProvider: NotificationEventDaoProvider,
                                 private val authenticationReduxProvider: AuthenticationReduxProvider) : UseCase<List<String>>(), ErrorHandler {

    /**
     * Being a getter, this builds a new chain on every read; the nested calls run from the
     * innermost one outward.
     */
    override val pipeline: Observable<List<String>> get() {
        return getDeleteNotificationsSent(getSendNotificationBatch(getBuildRequest(getWatchNotifications(authenticationReduxProvider.watchIsAuthenticated))))
    }

    /**
     * switchMap drops the previous DAO stream whenever a new authentication emission arrives, so
     * only the latest query stays subscribed.
     */
    private fun getWatchNotifications(watchNotifications: Observable<Unit>): Observable<List<NotificationEventEntity>> {
        return watchNotifications
                .switchMap {
                    // Stop observing stored events once the user is no longer authenticated
                    notificationEventDaoProvider.findNotificationEventList()
                            .takeWhile { authenticationReduxProvider.isAuthenticated }
                }

    }

    /**
     * flatMapIterable emits one list per chunk; with a batch size of 50, 120 stored events give
     * batches of 50, 50 and 20, and an empty list emits nothing.
     */
    private fun getBuildRequest(buildRequest: Observable<List<NotificationEventEntity>>): Observable<List<NotificationRequest>> {
        // Split the stored events into batches of 50 requests
        return buildRequest
                .flatMapIterable { it.chunked(Constants.Notifications.UPLOAD_BATCH_SIZE) }
                .map { it.map { it.toNotificationRequest() } }
    }

    private fun getSendNotificationBatch(sendNotificationBatch: Observable<List<NotificationRequest>>): Observable<List<String>> {
        // The ids come from the request list, not from the response, and are mapped only if the
        // call's Single emits a value; flatMapSingle can run batches concurrently, so their
        // results may arrive in any order.
        return sendNotificationBatch.flatMapSingle { notifications ->
            apiProvider.notificationBatch(notifications).ignoreError().map { notifications.map { it.id } }
        }
    }

    private fun getDeleteNotificationsSent(deleteNotificationsSent: Observable<List<String>>): Observable<List<String>> {
        // Deletion is a side effect; downstream still receives the same id list.
        return deleteNotificationsSent.doOnNext { notificationEventDaoProvider.deleteNotificationEventById(it) }
    }

}
