/*
 * Writes the installation id into the config file, but only after the manage-all-files access is
 * reported as granted or unsupported. Once that gate opens, each emitted id rewrites the file with
 * a single-key map.
 */
package co.belsano.lighthouse.shared.domain.installation

import co.belsano.lighthouse.shared.device.ConfigFileRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class SaveConfigFileUseCase(
    private val permissionsReduxProvider: PermissionsReduxProvider,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val configFileRepository: ConfigFileRepository
) : UseCase<Map<String, *>>() {

    /**
     * The gate completes after its first true value, but switchMap keeps the id subscription
     * alive. Later id changes still reach createConfigsFile, even if the access is revoked
     * afterwards.
     */
    override val pipeline: Observable<Map<String, *>>
        get() = watchManageAllFileAccessGrantedOrUnsupported
            .switchMap { watchInstallationId }
            .map<Map<String, *>> { mapOf(Constants.ConfigFile.INSTALLATION_ID_KEY to it) }
            .doOnNext { configFileRepository.createConfigsFile(it) }

    /**
     * filterTrue drops false states and take(1) ends the stream at the first true value, so the
     * switchMap above runs at most once.
     */
    private val watchManageAllFileAccessGrantedOrUnsupported
        get() = permissionsReduxProvider.watchManageAllFileAccessGrantedOrUnsupported
            .filterTrue()
            .take(1)

    private val watchInstallationId
        get() = privatePreferencesProvider.watchInstallationId
}
