/*
 * Fetches the scheduled audio playlist when saving is signalled, stores it, records its version
 * and then reports completion. Each true emission of the saving-in-progress flag triggers one API
 * request covering today through 90 days ahead. switchMapSingle drops any earlier request that is
 * still pending. A response is mapped to entities and inserted. Only after that insert completes
 * is the version written to the versions table and saving marked complete in the redux state, so
 * these steps run strictly in that order.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.mapper.toScheduleAudioContentPlaylistEntity
import co.belsano.lighthouse.model.network.ScheduledAudioContentResponse
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduledAudioContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toYearMonthDayStringFormat
import io.reactivex.rxjava3.core.Observable

class GetDailyScheduledAudioContentPlaylistUseCase(
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val apiProvider: ApiProvider,
    private val dateManager: DateManager,
    private val scheduledAudioContentPlaylistDaoProvider: ScheduledAudioContentPlaylistDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<String>(), ErrorHandler {
    override val pipeline: Observable<String> get() {
        return audioPlaylistReduxProvider.watchScheduledAudioContentSavingInProgress
            .filterTrue()
            .let(::getRequestScheduleAudioPlaylist)
            .let(::getUpdateScheduleAudioPlaylist)
            .let(::getInformAppState)
    }

    /**
     * Request audio playlist that is scheduled from today + next 90 days.
     */
    private fun getRequestScheduleAudioPlaylist(savingStarts: Observable<Unit>): Observable<ScheduledAudioContentResponse> {
        return savingStarts.switchMapSingle {
            // The current date is read once, so both ends of the range come from the same day and
            // the span is exactly 90 days.
            val today = dateManager.getCurrentDate()
            apiProvider.getScheduleAudioPlaylist(
                today.toYearMonthDayStringFormat(),
                dateManager.addDays(today, 90).toYearMonthDayStringFormat()
            ).ignoreError {
                audioPlaylistReduxProvider.restoreScheduledAudioContentToPendingStatus()
            }
        }
    }

    private fun getUpdateScheduleAudioPlaylist(responses: Observable<ScheduledAudioContentResponse>): Observable<String> {
        // mapNotNull skips null playlist entries. A null list passes null itself to
        // insertScheduledAudioPlaylist. Once the insert completes, the emitted value is the
        // response version, or "0.0" when the response has none.
        return responses.switchMapSingle { response ->
            // Update scheduled audio playlist.
            response.scheduledAudioPlaylists?.mapNotNull { scheduledAudioContent ->
                scheduledAudioContent?.toScheduleAudioContentPlaylistEntity()
            }.let(scheduledAudioContentPlaylistDaoProvider::insertScheduledAudioPlaylist)
                .map { response.scheduledAudioVersion ?: "0.0" }
        }.doOnNext { version ->
            // Update audio playlist version as long as save process has completed.
            versionsDaoProvider.insertVersion(
                VersionsEntity(
                    VersionsEntity.Type.ScheduleAudioContent,
                    version
                )
            )
        }
    }

    private fun getInformAppState(versionUpdates: Observable<String>): Observable<String> {
        return versionUpdates.doOnNext {
            // This runs only after the insert and the version write for the same response, so
            // completion is never reported for a response that was not stored.
            audioPlaylistReduxProvider.completeScheduledAudioContentSaving()
        }
    }
}
