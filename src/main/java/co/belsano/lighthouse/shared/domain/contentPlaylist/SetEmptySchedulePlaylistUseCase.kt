/*
 * Deletes the stored schedule playlist each time the redux store reports a schedule content
 * deletion in progress, then resets the stored schedule-content version and tells the store the
 * deletion is complete. The steps are chained as Observable extensions in that order, so each step
 * runs only after the one before it has emitted, and the store learns of completion last.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

class SetEmptySchedulePlaylistUseCase(
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val scheduleContentPlaylistDaoProvider: ScheduleContentPlaylistDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit> get() =
        contentPlaylistReduxProvider.watchScheduleContentDeletionInProgress
            .filterTrue()
            .deleteSchedulePlaylist()
            .restoreVersion()
            .informAppState()

    /**
     * switchMapSingle disposes a pending delete if another true value arrives before it finishes,
     * so only the latest request is carried on to the later steps.
     */
    private fun Observable<Unit>.deleteSchedulePlaylist(): Observable<Unit> =
        this.switchMapSingle {
            log.d("🔎🌆 Schedule playlist is empty. Deleting schedule content...")
            scheduleContentPlaylistDaoProvider.deleteSchedulePlaylist()
        }

    /**
     * This runs only after the delete single emits. If the delete fails, the error ends the
     * stream, and neither the version reset nor the completion call happens.
     */
    private fun Observable<Unit>.restoreVersion(): Observable<Unit> = this
        .doOnNext { versionsDaoProvider.insertVersion(VersionsEntity(VersionsEntity.Type.ScheduleContent, "0.0")) }

    private fun Observable<Unit>.informAppState(): Observable<Unit> = this
        .doOnNext { contentPlaylistReduxProvider.completeScheduleDeletion() }
}
