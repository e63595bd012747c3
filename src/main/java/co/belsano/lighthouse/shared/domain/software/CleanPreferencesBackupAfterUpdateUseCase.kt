/*
 * Deletes the preferences backup file from the media directory on every authentication emission.
 * The file path is the media path plus Constants.Software.PREFERENCES_FILE_NAME. fileBuilder turns
 * that path into a FileWrapper, so callers can pass their own builder in place of DefaultFile.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.util.DefaultFile
import co.belsano.lighthouse.shared.util.FileWrapper
import co.belsano.lighthouse.util.filterOptionalNotNull
import io.reactivex.rxjava3.core.Observable

class CleanPreferencesBackupAfterUpdateUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val fileRepository: FileRepository,
    private val storageRepository: StorageRepository,
    private val fileBuilder: (String) -> FileWrapper = ::DefaultFile
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider
            .watchIsAuthenticated
            .getDeletePreferencesBackupFile()

    private fun Observable<Unit>.getDeletePreferencesBackupFile(): Observable<Unit> {
        // When getMediaPath() returns null, the lambda returns null and nothing is deleted for
        // that emission. For a media path "/m", the file is "/m/" followed by
        // PREFERENCES_FILE_NAME.
        return filterOptionalNotNull {
            val mediaPath = storageRepository.getMediaPath() ?: return@filterOptionalNotNull null
            fileRepository.delete(fileBuilder("$mediaPath/${Constants.Software.PREFERENCES_FILE_NAME}"))
        }
    }
}
