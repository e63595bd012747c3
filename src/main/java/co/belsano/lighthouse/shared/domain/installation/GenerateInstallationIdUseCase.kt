/*
 * Emits an installation ID once registration is requested, no ID is stored yet, and all-files
 * access is granted or unsupported. Each private extension takes the previous stage's Observable:
 * a registration signal passes the null-or-empty check on the stored ID, switches to the
 * permission stream, then reads the ID from the config file or falls back to crypto.uuid(), and
 * saves it before emitting it downstream.
 */
package co.belsano.lighthouse.shared.domain.installation

import co.belsano.lighthouse.shared.device.ConfigFileRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.shared.util.Crypto
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

class GenerateInstallationIdUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val permissionsReduxProvider: PermissionsReduxProvider,
    private val crypto: Crypto,
    private val configFileRepository: ConfigFileRepository
) : UseCase<String>() {

    override val pipeline: Observable<String> get() = authenticationReduxProvider.watchRegistrationRequested
        .filterTrue()
        .getWatchInstallationIdNullOrEmpty()
        .getWatchManageAllFileAccessGrantedOrUnsupported()
        .getReadInstallationConfigFile()
        .getSaveInstallationId()

    private fun Observable<Unit>.getWatchInstallationIdNullOrEmpty() = filter {
        privatePreferencesProvider.installationId.isNullOrEmpty()
    }

    /**
     * switchMap drops the earlier permission subscription on each new registration signal;
     * takeWhile ends the inner stream once an ID is stored, so later permission emissions can't
     * save a second ID.
     */
    private fun Observable<Unit>.getWatchManageAllFileAccessGrantedOrUnsupported() = switchMap {
        permissionsReduxProvider.watchManageAllFileAccessGrantedOrUnsupported
            .filterTrue()
            .takeWhile {
                privatePreferencesProvider.installationId.isNullOrEmpty()
            }
    }

    /**
     * A missing config file, missing key or null value all lead to a freshly generated UUID.
     */
    private fun Observable<Unit>.getReadInstallationConfigFile() = map {
        return@map configFileRepository.readConfigsFile()?.get(
            "installation_id_key"
        )?.toString() ?: crypto.uuid()
    }

    private fun Observable<String>.getSaveInstallationId() = doOnNext { installationId ->
        privatePreferencesProvider.saveInstallationId(installationId = installationId)
    }

}
