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

    override fun insertSchedulePlaylist(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>?): Single<Unit> {
        return Single.fromCallable {
            scheduleContentPlaylistDao.insertScheduleContentPlaylist(scheduleContentPlaylist)
        }
    }

  /**
   * Only each entity's playlistId and status reach the DAO. Its other fields are not written.
   */
  override fun updateStatus(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>): Single<Unit> {
    return Single.fromCallable {
      scheduleContentPlaylistDao.updateStatus(
        scheduleContentPlaylist.map { it.playlistId to it.status }
      )
    }
  }

  override fun updateStatus(playlistId: String, scheduleStatus: ScheduleStatus) {
    scheduleContentPlaylistDao.updateScheduleStatus(playlistId, scheduleStatus)
  }

  /**
   * The date is passed as epoch milliseconds.
   */
  override fun getSchedulePlaylistIdByDate(currentDate: Date): String? {
    return scheduleContentPlaylistDao.getSchedulePlaylistIdByDate(currentDate.time)
  }

  /**
   * distinct() drops any list equal to one emitted earlier in this stream, not just the previous
   * one. A set of new schedules that comes back unchanged after a different one is not emitted
   * again. Empty lists never pass.
   */
  override val watchNewScheduleContentPlaylist =
        scheduleContentPlaylistDao
            .getScheduleContentPlaylist(ScheduleStatus.NewScheduleContent)
            .subscribeOnComputationThread()
            .toObservable()
            .distinct()
            .filterNotEmpty()
            .distinctUntilChanged()
            .replayAutoConnect()


  /**
   * Pending and Failed schedules share one stream and the same distinct and empty-list filtering.
   */
  override val watchPendingAndFailedScheduleContentPlaylist =
    scheduleContentPlaylistDao
      .getScheduleContentPlaylist(
        ScheduleStatus.PendingForRequestContent,
        ScheduleStatus.Failed
      )
      .subscribeOnComputationThread()
      .toObservable()
      .distinct()
      .filterNotEmpty()
      .distinctUntilChanged()
      .replayAutoConnect()

  override fun deleteSchedulePlaylist(): Single<Unit> {
    return Single.fromCallable {
      scheduleContentPlaylistDao.delete()
    }
  }
}
