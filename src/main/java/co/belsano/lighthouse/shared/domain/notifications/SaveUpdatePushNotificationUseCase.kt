/*
 * Restarts whenever the authentication stream emits, whatever the value, by switching to the
 * admin-task push stream. Each push goes through a version check. Only a push announcing a
 * different version leads to a freshly built beat request. That request is sent through the API
 * provider, and its response is handed to the beat redux provider, whose result becomes the
 * emitted Unit.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.network.BeatRequest
import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.shared.device.BeatRequestRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NotificationReduxProvider
import co.belsano.lighthouse.shared.redux.states.PushNotification
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

/**
 * Watches admin-task push notifications and, when the announced version differs from the stored one,
 * sends a beat and saves its response, emitting [Unit] when the process is done.
 */
class SaveUpdatePushNotificationUseCase internal constructor(
        private val apiProvider: ApiProvider,
        private val authenticationReduxProvider: AuthenticationReduxProvider,
        private val beatReduxProvider: BeatReduxProvider,
        private val beatRequestRepository: BeatRequestRepository,
        internal val firebaseProvider: FirebaseProvider,
        private val notificationReduxProvider: NotificationReduxProvider,
        private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<Unit>(),
        ErrorHandler {

    // region References ----------------------------------------------------------------------------------------------

    private val Observable<Unit>.watchPushNotificationMessage: Observable<PushNotification>
        get() = switchMap {
            // A new authentication emission drops the previous subscription to this stream and
            // starts a new one.
            notificationReduxProvider.watchAdminTaskFromPushNotification
        }

    private val Observable<PushNotification>.compareVersion: Observable<Unit>
        get() = filterOptionalNotNull {
                    // Returning null drops the push. This happens when the action maps to no
                    // version type, when the push has no version parameter, or when nothing is
                    // stored for that type, so a type with no stored version never triggers a
                    // beat.
                    val versionType = it.action.toVersionType() ?: return@filterOptionalNotNull null
                    val projectVersion = it.parameters.version ?: return@filterOptionalNotNull null
                    val storedVersion = versionsDaoProvider.getVersionByType(versionType) ?: return@filterOptionalNotNull null
                    // This is true only when the versions differ. filterTrue keeps only true
                    // results, so an announced version equal to the stored one yields false and is
                    // discarded.
                    return@filterOptionalNotNull projectVersion != storedVersion
                }.filterTrue()

    /**
     * The request is built anew for every push that passed the version check, not reused between
     * pushes.
     */
    private val Observable<Unit>.buildBeatRequest: Observable<BeatRequest>
        get() = map { beatRequestRepository.buildBeatRequest() }

    /**
     * switchMapSingle disposes a pending beat call when another request arrives, so only the
     * latest request's response reaches informAppState. Errors go to ignoreError with a lambda
     * that logs Message.BeatRequestError through the Firebase provider.
     */
    private val Observable<BeatRequest>.beat: Observable<BeatResponse>
        get() = switchMapSingle { beatRequest ->
            apiProvider.beat(beatRequest).ignoreError { firebaseProvider.log(Message.BeatRequestError) }
        }

    /**
     * The value returned by saveBeatResponse is what the pipeline emits, one per successful beat
     * response.
     */
    private val Observable<BeatResponse>.informAppState: Observable<Unit>
        get() = map { beatReduxProvider.saveBeatResponse(it) }

    // region Getters -------------------------------------------------------------------------------------------------

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
                .watchPushNotificationMessage
                .compareVersion
                .buildBeatRequest
                .beat
                .informAppState

}
