/*
 * Declares storage for content playlist schedules. Entries go in as a nullable list, pending,
 * failed and new entries are watched as streams, and a status can be set by playlist id or from a
 * list of entities. The lookup by Date is blocking and nullable.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleStatus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Date

import kotlin.Unit

interface ScheduleContentPlaylistDaoProvider {
    fun insertSchedulePlaylist(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>?): Single<Unit>
    val watchPendingAndFailedScheduleContentPlaylist: Observable<List<ScheduleContentPlaylistEntity>>
    /**
     * This overload is blocking and returns nothing, while the list overload reports through a
     * Single.
     */
    fun updateStatus(playlistId: String, scheduleStatus: ScheduleStatus)
    fun updateStatus(scheduleContentPlaylist: List<ScheduleContentPlaylistEntity>): Single<Unit>
    val watchNewScheduleContentPlaylist: Observable<List<ScheduleContentPlaylistEntity>>
    fun deleteSchedulePlaylist(): Single<Unit>
    /**
     * The result is nullable, so callers must handle a date that yields no playlist id.
     */
    fun getSchedulePlaylistIdByDate(currentDate: Date): String?
}
