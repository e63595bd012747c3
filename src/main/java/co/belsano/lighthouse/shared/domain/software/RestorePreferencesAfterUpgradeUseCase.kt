/*
 * Restores preferences saved before an upgrade, triggered whenever authentication status is
 * reported unknown. Each trigger becomes the backup file path under the media directory, and that
 * file is read. If it holds entries, they are restored and authentication is completed; with no
 * readable backup, the ordinary authentication status check runs instead.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

internal class RestorePreferencesAfterUpgradeUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val storageRepository: StorageRepository,
  private val privatePreferencesProvider: PrivatePreferencesProvider,
  private val fileRepository: FileRepository,
  private val fileBuilder: (String) -> FileWrapper = ::DefaultFile) : UseCase<Unit>() {
  override val pipeline: Observable<Unit>
    get() = watchIfAuthenticationIsUnknown
      .preferencesBackUpFile
      .handlePreferencesBackup

  private val watchIfAuthenticationIsUnknown: Observable<Unit>
    get() = authenticationReduxProvider.watchIfAuthenticationIsUnknown.filterTrue()

  private val Observable<Unit>.preferencesBackUpFile: Observable<FileWrapper>
    get() = filterOptionalNotNull {
      // With no media path the lambda yields null, and that trigger is dropped, so neither the
      // restore nor the status check happens for it.
      storageRepository.getMediaPath()?.let { externalFilesDirPath ->
        fileBuilder("$externalFilesDirPath/${Constants.Software.PREFERENCES_FILE_NAME}")
      }
    }

  private val Observable<FileWrapper>.handlePreferencesBackup: Observable<Unit>
    get() = map { backupFile ->
        fileRepository.read(backupFile)?.let { backupPreferences ->
          privatePreferencesProvider.restorePreferences(backupPreferences.mapKeys { it.key.toString() })
          // Keys are converted with toString because the read map's keys are not typed as String.
          // The elvis branch runs only when read returns null.
          authenticationReduxProvider.dispatchCompleteAuthentication()
        } ?: authenticationReduxProvider.checkCurrentAuthenticationStatus()
    }
}
