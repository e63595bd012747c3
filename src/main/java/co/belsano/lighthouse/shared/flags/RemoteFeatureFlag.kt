/*
 * Asks the injected FirebaseProvider for the boolean under its key on every read; Koin resolves
 * the provider lazily on first access.
 */
package co.belsano.lighthouse.shared.flags

import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class RemoteFeatureFlag(private val key: String) : Feature, KoinComponent {

    private val firebaseProvider by inject<FirebaseProvider>()

    override val isEnabled: Boolean
        get() = firebaseProvider.getRemoteBoolean(key)
}
