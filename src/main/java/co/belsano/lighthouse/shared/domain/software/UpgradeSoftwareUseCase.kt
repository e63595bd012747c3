/*
 * Installs a downloaded package once the device is authenticated, first backing up private
 * preferences so they can be restored after the upgrade. Each authentication signal switches to
 * the stream of package paths, which is cut off as soon as authentication is lost or auto update
 * is unsupported. Every path that passes records the active upgrade and writes the backup file.
 * The path is then handed to the root repository for the update.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.RootRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import io.reactivex.rxjava3.core.Observable

internal class UpgradeSoftwareUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val systemRepository: SystemRepository,
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val rootRepository: RootRepository,
    private val privatePreferencesRepository: PrivatePreferencesRepository,
    private val storageRepository: StorageRepository,
    private val fileRepository: FileRepository,
    private val fileBuilder: (String) -> FileWrapper = ::DefaultFile) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .upgradeApkPath
            .upgradeApplication

    private val Observable<Unit>.upgradeApkPath: Observable<String>
        get() = switchMap {
                // takeWhile checks both conditions for each emitted path and completes the inner
                // stream on the first failure. That path and all later ones are ignored until the
                // next authentication signal restarts the stream.
                softwareReduxProvider.watchApkPath
                    .takeWhile { authenticationReduxProvider.isAuthenticated && systemRepository.isAutoUpdateSupported() }
            }
            .doOnNext {
                privatePreferencesProvider.saveActiveUpgrade()
                // Read back by RestorePreferencesAfterUpgradeUseCase when the upgraded app starts.
                storageRepository.getMediaPath()?.let { mediaPath ->
                    fileRepository.createOrOverwriteFileFromMap(
                        fileBuilder("$mediaPath/${Constants.Software.PREFERENCES_FILE_NAME}"),
                        privatePreferencesRepository.getAll()
                    )
                }
            }

    private val Observable<String>.upgradeApplication: Observable<Unit>
        get() = map { apkPath -> rootRepository.updateApplication(apkPath) }
}
