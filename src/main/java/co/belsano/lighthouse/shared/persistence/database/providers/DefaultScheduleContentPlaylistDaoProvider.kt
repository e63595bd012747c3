/*
 * Bridges the schedule playlist DAO to Rx: inserts, batch status updates and deletion are deferred
 * into Single values. The single-playlist status update and the date lookup run directly on the
 * caller's thread. The two watch streams query the DAO by status, move work to the computation
 * scheduler and are shared through replayAutoConnect.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduleContentPlaylistDao
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Single
import java.util.Date

internal class DefaultScheduleContentPlaylistDaoProvider(
    private val scheduleContentPlaylistDao: ScheduleContentPlaylistDao
) : ScheduleContentPlaylistDaoProvider {

    /**
     * A null list is passed through to the DAO unchanged, and nothing is stored until the Single
     * is subscribed.
     */
    override fun insertSchedulePlaylist(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>?): Single<Unit> {
        return Single.fromCallable {
            scheduleContentPlaylistDao.insertScheduleContentPlaylist(scheduleContentPlaylist)
        }
    }

  /**
   * Each entity is reduced to a playlistId-to-status pair, keeping list order and any duplicates,
   * so only those two fields reach the DAO.
   */
  override fun updateStatus(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>): Single<Unit> {
    return Single.fromCallable {
      scheduleContentPlaylistDao.updateStatus(
        scheduleContentPlaylist.map { it.playlistId to it.status }
      )
    }
  }

  /**
   * Runs immediately rather than on subscription, unlike the list overload above.
   */
  override fun updateStatus(playlistId: String, scheduleStatus: ScheduleStatus) {
    scheduleContentPlaylistDao.updateScheduleStatus(playlistId, scheduleStatus)
  }

  /**
   * The date is passed as epoch milliseconds from Date.time, so the DAO receives a Long rather
   * than a Date.
   */
  override fun getSchedulePlaylistIdByDate(currentDate: Date): String? {
    return scheduleContentPlaylistDao.getSchedulePlaylistIdByDate(currentDate.time)
  }

  /**
   * Only a list equal to the one just before is dropped, so a set of new schedules that comes back
   * after a different one, or after none, is emitted again. Empty lists never pass.
   */
  override val watchNewScheduleContentPlaylist =
        scheduleContentPlaylistDao
            .getScheduleContentPlaylist(ScheduleStatus.NewScheduleContent)
            .subscribeOnComputationThread()
            .toObservable()
            .distinctUntilChanged()
            .filterNotEmpty()
            .replayAutoConnect()


  /**
   * Pending and Failed schedules share one stream and the same deduplication and empty-list
   * filtering.
   */
  override val watchPendingAndFailedScheduleContentPlaylist =
    scheduleContentPlaylistDao
      .getScheduleContentPlaylist(
        ScheduleStatus.PendingForRequestContent,
        ScheduleStatus.Failed
      )
      .subscribeOnComputationThread()
      .toObservable()
      .distinctUntilChanged()
      .filterNotEmpty()
      .replayAutoConnect()

  /**
   * Deferred like the inserts, so the delete runs on each subscription.
   */
  override fun deleteSchedulePlaylist(): Single<Unit> {
    return Single.fromCallable {
      scheduleContentPlaylistDao.delete()
    }
  }
}
