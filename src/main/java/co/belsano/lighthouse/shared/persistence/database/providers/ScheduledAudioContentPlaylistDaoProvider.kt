/*
 * Declares storage for scheduled audio playlists, keyed by Int ids, unlike the String ids of the
 * content schedule. Inserts, status updates and deletes return Single. Existence and id lists are
 * offered both as Observable streams and as blocking reads, so callers choose between reacting to
 * changes and checking once.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.ScheduleStatus
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.util.Date

import kotlin.Unit

interface ScheduledAudioContentPlaylistDaoProvider {
    /**
     * The Int result is nullable, so callers must handle a date with no matching playlist.
     */
    fun getSchedulePlaylistIdByDate(currentDate: Date): Int?
    fun deleteScheduledAudioPlaylist(): Single<Unit>
    val watchScheduledAudioContentPlaylist: Observable<List<ScheduledAudioContentPlaylistEntity>>
    val watchPendingAndFailedAudioContentPlaylist: Observable<List<ScheduledAudioContentPlaylistEntity>>

    /**
     * Takes whole entities, so the status to store comes from each entity.
     */
    fun updateStatusForMultiplePlaylists(scheduleContentPlaylist: List<ScheduledAudioContentPlaylistEntity>): Single<Unit>

    /**
     * Sets one status on one playlist picked by its Int id.
     */
    fun updateStatusForSinglePlaylist(
        scheduledAudioPlaylistId: Int,
        scheduleStatus: ScheduleStatus,
    ): Single<Unit>

    fun insertScheduledAudioPlaylist(
        scheduledAudioContentPlaylistEntity: List<ScheduledAudioContentPlaylistEntity>?,
    ): Single<Unit>

    val watchIfScheduledAudioExist: Observable<Boolean>
    /**
     * Blocking counterpart of watchIfScheduledAudioExist.
     */
    fun isAnyScheduledAudioContentPlaylist(): Boolean
    val watchScheduledAudioPlaylistIds: Observable<List<Int>>
    /**
     * Blocking counterpart of watchScheduledAudioPlaylistIds.
     */
    val getScheduledAudioContentPlaylistIds: List<Int>
}
