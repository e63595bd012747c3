/*
 * The initial license and its API version come from the authentication store. The license is
 * stored in private preferences, the version is recorded in the versions table, and then the store
 * is told authentication is complete. Each item is a pair of nullable version and license values.
 * The stream narrows to an Optional version and then to Unit, so the dispatch waits for any
 * version insert to succeed.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SaveInitialLicenseUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {

        val watchInitialLicense = authenticationReduxProvider.watchInitialLicense

        return watchInitialLicense
            .getSaveLicense()
            .getSaveVersion()
            .getDispatchAuthenticate()
    }

    /**
     *
     * Flow:
     *
     * 1) Accept new initial license
     * 2) Save the new license inside preferences and transform its API Version so the next reducers can persist it
     * 3) Dispatch that this domain has succeeded
     *
     */

    private fun Observable<Pair<String?, License?>>.getSaveLicense(): Observable<Optional<String>> {
        // A null license skips the preferences write, but the version still moves on. Wrapping it,
        // null included, keeps the item non-null, which RxJava 3 requires of stream items.
        return this.map { (version, optionalLicense) ->

            optionalLicense?.let { privatePreferencesProvider.saveAccountLicense(it) }

            version.optional
        }
    }

    private fun Observable<Optional<String>>.getSaveVersion(): Observable<Unit> {
        // A missing version becomes Single.just(Unit), so the chain still reaches the dispatch
        // without writing a versions row. switchMapSingle drops a pending insert if a newer
        // license pair arrives.
        return this.switchMapSingle { optionalApiVersion ->

            optionalApiVersion.value?.let { apiVersion ->

                val versionLicense = VersionsEntity(
                    type = VersionsEntity.Type.License,
                    value = apiVersion,
                )

                versionsDaoProvider.insert(versionLicense)

            } ?: Single.just(Unit)
        }
    }

    private fun Observable<Unit>.getDispatchAuthenticate(): Observable<Unit> {
        return doOnNext {
            // This only runs once the license save and any version insert for this item have
            // succeeded. An error in either step ends the stream before this point.
            authenticationReduxProvider.dispatchCompleteAuthentication()
        }
    }
}
