/*
 * Fetches the account license when the license saving status emits true, stores the license in
 * private preferences, records its version as a License row through the versions DAO, and then
 * marks saving complete in the license redux. Each step is an Observable extension chained in the
 * pipeline. Data moves from a version-license pair to a VersionsEntity, so the completion signal
 * comes only after both writes.
 */
package co.belsano.lighthouse.shared.domain.license

import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.LicenseReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

internal class RequestAndSaveLicenseUseCase(private val licenseReduxProvider: LicenseReduxProvider,
                                           private val apiProvider: ApiProvider,
                                           private val privatePreferencesProvider: PrivatePreferencesProvider,
                                           private val versionsDaoProvider: VersionsDaoProvider): UseCase<VersionsEntity>(),
    ErrorHandler {

    override val pipeline: Observable<VersionsEntity> get() =
        licenseReduxProvider.watchIsProcessingSavingStatus
            .filterTrue()
            .getAccountLicense()
            .saveLicence()
            .saveLicenseVersion()
            .informAppState()

    /**
     * switchMapSingle drops an unfinished request if the status emits true again; when the request
     * fails, the lambda passed to ignoreError restores the default status.
     */
    private fun Observable<Unit>.getAccountLicense(): Observable<Pair<String, License>> =
        switchMapSingle { apiProvider.accountLicense().ignoreError { licenseReduxProvider.restoreDefaultStatus() } }
            .filterOptionalNotNull {
                // A license without a version is dropped and the saving status is reset
                it.licenseVersion
                    ?.let { version -> version to it }
                    ?: run {
                        licenseReduxProvider.restoreDefaultStatus()
                        null
                    }
            }

    /**
     * The license is written to preferences before the version entity is built from the pair's
     * first value.
     */
    private fun Observable<Pair<String, License>>.saveLicence(): Observable<VersionsEntity> =
        this.doOnNext { privatePreferencesProvider.saveAccountLicense(it.second) }
            .map { VersionsEntity(VersionsEntity.Type.License, it.first) }

    /**
     * The insert result is replaced by the original entity, so the next step runs only once the
     * insert emits.
     */
    private fun Observable<VersionsEntity>.saveLicenseVersion(): Observable<VersionsEntity> =
        this.switchMapSingle { versionsDaoProvider.insert(it).map { _ -> it } }

    /**
     * Completion is signalled after both writes; a license without a version never reaches this
     * point, because its status was already reset.
     */
    private fun Observable<VersionsEntity>.informAppState(): Observable<VersionsEntity> =
        this.doOnNext { licenseReduxProvider.completeLicenseSaving() }
}
