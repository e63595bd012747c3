/*
 * Runs one schedule download and save each time the schedule-content-saving flag emits true. On
 * each such signal it requests the daily schedule for a 90-day window starting today and stores
 * the returned playlists. It then records the returned version and tells the redux layer saving is
 * complete. The stages are extension-function properties applied inside-out in `pipeline`, each
 * using `switchMapSingle` or `doOnNext`. A newer true signal therefore cancels any request or
 * insert still in flight from the previous one.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.mapper.toScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.network.DailyScheduleResponse
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ScheduleContentPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toYearMonthDayStringFormat

import io.reactivex.rxjava3.core.Observable

class GetDailyContentSchedulesUseCase(
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val apiProvider: ApiProvider,
    private val dateManager: DateManager,
    private val scheduleContentPlaylistDaoProvider: ScheduleContentPlaylistDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<String>(), ErrorHandler {

    override val pipeline: Observable<String>
        get() = getInformAppState(
            getUpdateScheduleContent(
                getRequestScheduleContentPlaylist(
                    contentPlaylistReduxProvider.watchScheduleContentSavingInProgress
                        .filterTrue()
                )
            )
        )

    private val getRequestScheduleContentPlaylist: Observable<Unit>.() -> Observable<DailyScheduleResponse>
        get() = {
            switchMapSingle {
                // Both window dates come from `DateManager`, and both are sent as strings in the
                // format produced by `toYearMonthDayStringFormat`.
                dateManager.run {
                    val today = getCurrentDate()
                    // The window end is `today` plus 90 days, so the request spans today through
                    // that day.
                    val days90 = addDays(today, 90)

                    apiProvider.getContentDailySchedulePlaylist(
                        today.toYearMonthDayStringFormat(),
                        days90.toYearMonthDayStringFormat()
                    ).ignoreError {
                        // The request's error path is routed through `ignoreError` with a callback
                        // that restores the default schedule status.
                        contentPlaylistReduxProvider.restoreScheduleDefaultStatus()
                    }
                }
            }
        }

    /**
     * A null `scheduledPlaylists` is passed on as null, and playlists whose mapping yields null
     * are dropped. A null version becomes "0.0", which the version comparison use case treats as
     * missing and answers with deletion.
     */
    private val getUpdateScheduleContent: Observable<DailyScheduleResponse>.() -> Observable<String>
        get() = {
            switchMapSingle { response ->
                scheduleContentPlaylistDaoProvider.insertSchedulePlaylist(response.scheduledPlaylists
                    ?.mapNotNull { it.toScheduleContentPlaylistEntity() })
                    .map { response.scheduledContentVersion ?: "0.0" }
            }.doOnNext {
                // The version is recorded under the `ScheduleContent` type before the next stage
                // signals completion.
                versionsDaoProvider.insertVersion(
                    VersionsEntity(
                        VersionsEntity.Type.ScheduleContent,
                        it
                    )
                )
            }
        }

    /**
     * Completion is signalled only after the playlists and version are handled, and the version
     * string itself passes through unchanged as the pipeline's output.
     */
    private val getInformAppState: Observable<String>.() -> Observable<String>
        get() = { doOnNext { contentPlaylistReduxProvider.completeScheduleContentSaving() } }
}
