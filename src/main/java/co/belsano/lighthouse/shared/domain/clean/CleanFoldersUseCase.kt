/*
 * Turns each clean request into a wipe of the user folders and then a report back to the clean
 * state. Requests from CleanReduxProvider pass through filterTrue, then StorageRepository cleans
 * the folders, and only after that is cleaning reported finished, on the same emission.
 */
package co.belsano.lighthouse.shared.domain.clean

import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.CleanReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class CleanFoldersUseCase(
        private val cleanReduxProvider: CleanReduxProvider,
        private val storageRepository: StorageRepository) : UseCase<Unit>() {

    /**
     * A getter, so each read builds a fresh chain rather than reusing one Observable.
     */
    override val pipeline: Observable<Unit> get() =
            cleanReduxProvider.isCleaningRequested()
                    .filterTrue()
                    .getCleanDeviceFolders()
                    .getInformAppState()

    private fun Observable<Unit>.getCleanDeviceFolders(): Observable<Unit> =
            doOnNext {
                storageRepository.cleanUserFolders()
            }

    private fun Observable<Unit>.getInformAppState(): Observable<Unit> =
            doOnNext {
                // Runs after cleanUserFolders has returned; if that call throws, RxJava routes the
                // error downstream and no finish report is sent.
                cleanReduxProvider.reportCleaningFinished()
            }

}
