/*
 * Keeps the backend's Firebase messaging token in step with the stored messaging id while the user
 * is authenticated. The pipeline chains four private Observable extension properties. Each
 * emission of watchIsAuthenticated starts watching the stored id, and a missing id is fetched from
 * Firebase and saved. Each id becomes an UpdateFirebaseTokenRequest, which is sent through the API
 * provider.
 */
package co.belsano.lighthouse.shared.domain.firebase

import co.belsano.lighthouse.model.network.UpdateFirebaseTokenRequest
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class UpdateFirebaseTokenUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val preferencesProvider: PrivatePreferencesProvider,
    private val firebaseProvider: FirebaseProvider,
    private val apiProvider: ApiProvider
) : UseCase<Unit>(),
    ErrorHandler {

    /**
     * The getter builds a new chain on each read. The stage order is fixed because each extension
     * is declared only on the previous stage's element type.
     */
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchNetworkMessagingId
            .getMissingNetworkMessagingId
            .buildUpdateFirebaseTokenRequest
            .updateFirebaseToken

    // Emits the stored messaging id for as long as the user stays authenticated.
    private val Observable<Unit>.watchNetworkMessagingId: Observable<Optional<String>>
        get() = switchMap {
            // distinctUntilChanged skips a repeated id, so one value is not sent twice. takeWhile
            // ends this inner stream at the first id seen after authentication is lost, and
            // switchMap replaces it when watchIsAuthenticated emits again.
            preferencesProvider.networkMessagingId
                .subscribeOnComputationThread()
                .distinctUntilChanged()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    // Falls back to the initial Firebase token when no id is stored yet, and saves it.
    private val Observable<Optional<String>>.getMissingNetworkMessagingId: Observable<String>
        get() = switchMapSingle { networkMessagingId ->
            networkMessagingId.value?.let { Single.just(it) }
                ?: firebaseProvider.getInitialFirebaseMessagingToken()
                    .doAfterSuccess(preferencesProvider::saveNetworkMessagingId)
                    .ignoreError()
        }

    private val Observable<String>.buildUpdateFirebaseTokenRequest: Observable<UpdateFirebaseTokenRequest>
        get() = map { networkMessagingId ->
            UpdateFirebaseTokenRequest(UpdateFirebaseTokenRequest.AppType.Firebase, networkMessagingId)
        }

    /**
     * switchMapSingle disposes an in-flight request when a newer one arrives, so only the latest
     * id's update finishes. Its result is turned into Unit for the pipeline.
     */
    private val Observable<UpdateFirebaseTokenRequest>.updateFirebaseToken: Observable<Unit>
        get() = switchMapSingle { apiProvider.updateFirebaseToken(it).ignoreError().toUnit() }
}
