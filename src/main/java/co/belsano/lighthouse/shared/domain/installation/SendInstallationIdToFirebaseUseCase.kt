/*
 * Pushes every installation id emitted from private preferences to Firebase and passes the id on
 * unchanged.
 */
package co.belsano.lighthouse.shared.domain.installation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import io.reactivex.rxjava3.core.Observable

class SendInstallationIdToFirebaseUseCase(
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val firebaseProvider: FirebaseProvider
) : UseCase<String>() {

    /**
     * The Firebase call is a pure side effect. It runs once per emitted id, including repeated
     * values if the preference stream emits them.
     */
    override val pipeline: Observable<String>
        get() = privatePreferencesProvider.watchInstallationId
            .doOnNext { firebaseProvider.setInstallationId(it) }
}
