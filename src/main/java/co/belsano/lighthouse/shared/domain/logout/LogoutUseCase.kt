/*
 * Handles each logout request from the authentication redux provider by running three side effects
 * in order on the same emission: wipe private preferences while keeping the installation id and
 * log an analytics event, clear every Room table, then dispatch logout completion. Since each
 * stage is a doOnNext, an exception in one stage ends the stream before the later stages run.
 */
package co.belsano.lighthouse.shared.domain.logout

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.persistence.database.LighthouseRoomDatabase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import io.reactivex.rxjava3.core.Observable

class LogoutUseCase (
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val firebaseProvider: FirebaseProvider,
    private val lighthouseRoomDatabase: LighthouseRoomDatabase
) : UseCase<Unit>() {

    override val pipeline get() =
        authenticationReduxProvider.watchIfLogoutRequested
            .`let` { getCleanPrivateSharedPreferences(it) }
            .`let` { getCleanDatabaseTables(it) }
            .`let` { getInformAppState(it) }

    private fun getCleanPrivateSharedPreferences(source: Observable<Unit>) = source.doOnNext {

        // This is read before clear() so it can be written back afterwards; when it is null,
        // nothing is restored and the event carries a placeholder id.
        val installationId = privatePreferencesProvider.installationId

        privatePreferencesProvider.clear()

        // The installation id survives the wipe of the private preferences
        if (installationId != null) {
            privatePreferencesProvider.saveInstallationId(installationId)
        }

        firebaseProvider.logEvent(Event(
            "logout",
            listOf("installation_id" to (installationId ?: "unknown_installation_id"))
        ))
    }

    private fun getCleanDatabaseTables(source: Observable<Unit>) = source.doOnNext {
        // Room rejects this call on the main thread, so the stream must be subscribed on a
        // background scheduler.
        lighthouseRoomDatabase.clearAllTables()
    }

    private fun getInformAppState(source: Observable<Unit>) = source.doOnNext {
        // This runs last, so observers of completion see storage already wiped.
        authenticationReduxProvider.dispatchCompleteLogout()
    }
}
