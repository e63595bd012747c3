/*
 * Adapts the scheduled audio playlist DAO to RxJava. Watch fields are built once per instance as
 * shared replayed streams, either over rows of given statuses or over all row ids. Writes are
 * wrapped in Single.fromCallable, so the DAO runs only when a caller subscribes. The plain lookups
 * block the calling thread.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAudioContentPlaylistDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.isNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Date

class DefaultScheduledAudioContentPlaylistDaoProvider(
    private val scheduledAudioContentPlaylistDao: ScheduledAudioContentPlaylistDao,
) : ScheduledAudioContentPlaylistDaoProvider {

    /**
     * Selects rows in NewScheduleContent. Since filterNotEmpty runs before distinctUntilChanged,
     * duplicates are judged only among the emissions that pass the filter.
     */
    override val watchScheduledAudioContentPlaylist =
        scheduledAudioContentPlaylistDao.getScheduledAudioContentPlaylistByStatus(ScheduleStatus.NewScheduleContent)
            .subscribeOnComputationThread()
            .toObservable()
            .filterNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Both statuses are passed to a single DAO query.
     */
    override val watchPendingAndFailedAudioContentPlaylist =
        scheduledAudioContentPlaylistDao.getScheduledAudioContentPlaylistByStatus(
            ScheduleStatus.PendingForRequestContent,
            ScheduleStatus.Failed
        )
            .subscribeOnComputationThread()
            .toObservable()
            .filterNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * No scheduler is applied, so the insert runs on the subscribing thread, and a DAO exception
     * reaches the subscriber as onError.
     */
    override fun insertScheduledAudioPlaylist(scheduledAudioContentPlaylistEntity: List<ScheduledAudioContentPlaylistEntity>?): Single<Unit> =
        Single.fromCallable {
            scheduledAudioContentPlaylistDao.insertScheduledAudioContentPlaylist(
                scheduledAudioContentPlaylistEntity
            )
        }

    /**
     * Deferred like the insert: nothing is deleted until a subscriber arrives, and each
     * subscription repeats the DAO call.
     */
    override fun deleteScheduledAudioPlaylist(): Single<Unit> {
        return Single.fromCallable {
            scheduledAudioContentPlaylistDao.delete()
        }
    }

    /**
     * Only ids and statuses reach the DAO. For example, entities 3 Failed and 5 ContentUpdated
     * become the pairs (3, Failed) and (5, ContentUpdated), and their other fields are ignored.
     */
    override fun updateStatusForMultiplePlaylists(scheduleContentPlaylist: List<ScheduledAudioContentPlaylistEntity>): Single<Unit> =
        Single.fromCallable {
            scheduledAudioContentPlaylistDao.updateStatus(
                scheduleContentPlaylist.map { it.scheduledAudioPlaylistId to it.status }
            )
        }

    override fun updateStatusForSinglePlaylist(
        scheduledAudioPlaylistId: Int,
        scheduleStatus: ScheduleStatus
    ): Single<Unit> {
        return Single.fromCallable {
            scheduledAudioContentPlaylistDao.updateScheduleStatus(
                scheduledAudioPlaylistId = scheduledAudioPlaylistId,
                newStatus = scheduleStatus
            )
        }
    }

    /**
     * Runs at once on the caller's thread and passes the date as epoch milliseconds.
     */
    override fun getSchedulePlaylistIdByDate(currentDate: Date): Int? =
        scheduledAudioContentPlaylistDao.getScheduledAudioPlaylistIdByDate(currentDate.time)

    /**
     * Rows are reduced to their ids first. An update that keeps the same ids in the same order
     * therefore emits nothing, while a reordering does.
     */
    override val watchScheduledAudioPlaylistIds =
        scheduledAudioContentPlaylistDao.getAllScheduledAudioContentPlaylist()
            .subscribeOnComputationThread()
            .toObservable()
            .map { scheduledAudioContentPlaylist ->
                scheduledAudioContentPlaylist.map { it.scheduledAudioPlaylistId }
            }
            .distinctUntilChanged()
            .replayAutoConnect()


    /**
     * Declared with a getter, so each read builds a new pipeline and replay over ContentUpdated
     * rows instead of sharing one like the fields above.
     */
    override val watchIfScheduledAudioExist: Observable<Boolean>
        get() = scheduledAudioContentPlaylistDao.getScheduledAudioContentPlaylistByStatus(ScheduleStatus.ContentUpdated)
            .subscribeOnComputationThread()
            .toObservable()
            .isNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()


    /**
     * Synchronous, and the getter below also re-queries the DAO on every read.
     */
    override fun isAnyScheduledAudioContentPlaylist(): Boolean =
        scheduledAudioContentPlaylistDao.hasScheduledAudioContentPlaylist()

    override val getScheduledAudioContentPlaylistIds: List<Int>
        get() = scheduledAudioContentPlaylistDao.getIdsScheduledAudioContentPlaylist()
}
