/*
 * The initial settings and their API version come from the authentication store. They are saved in
 * four steps: a settings row, the download schedule, a versions row of type Settings, and then a
 * dispatch that the settings were saved. The pair keeps moving until the schedule step, which
 * turns the Int version into text; after the version insert only Unit remains. Every step uses
 * switchMap, so newer settings cancel unfinished writes for older ones. For example, (7, null)
 * stores the default settings and version "7", writes no schedule, and dispatches.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.model.mapper.toDownloadScheduleEntity
import co.belsano.lighthouse.model.mapper.toSettingsEntity
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.device.PresetSettingsRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optional
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SaveInitialSettingsUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val presetSettingsRepository: PresetSettingsRepository,
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {

        val watchInitialSettings = authenticationReduxProvider.watchInitialSettings

        return watchInitialSettings
            .getSaveSettings()
            .getSaveDownloadRestrictions()
            .getSaveVersion()
            .getDispatchAuthenticate()
    }

    /**
     *
     * Flow:
     *
     * 1) Accept new initial settings
     * 2) Save the new settings inside the settings table and pass along its API Version so the next reducer can persist it
     * 3) Save the download restrictions that we got to the download schedule
     * 4) Save just its API Version that the next reducer can persist it
     * 5) Dispatch that this domain has succeeded
     *
     */

    private fun Observable<Pair<Int?, Settings?>>.getSaveSettings(): Observable<Pair<Int?, Settings?>> {
        return this.switchMap { (version, settings) ->

            val settingsEntity = settings?.toSettingsEntity() ?: presetSettingsRepository.getLoadDefaultSettings()

            settingsDaoProvider.insertSettings(
                settingsEntity = settingsEntity,
            ).map {
                // The original pair moves on rather than the entity. The next step needs the
                // network Settings for the schedule mapping, and it needs the version.
                Pair(version, settings)
            }
        }
    }

    private fun Observable<Pair<Int?, Settings?>>.getSaveDownloadRestrictions(): Observable<Optional<String>> {
        return this.switchMap { (version, settings) ->

            val downloadSchedule = settings?.toDownloadScheduleEntity()

            // Without settings no schedule is written and the version goes straight on. For
            // example, (7, null) emits an Optional of "7".
            downloadSchedule?.let {

                downloadScheduleDaoProvider.insertDownloadSchedule(downloadScheduleEntities = it)
                    .map { version?.toString().optional }

            } ?: Observable.just(version?.toString().optional)
        }
    }

    private fun Observable<Optional<String>>.getSaveVersion(): Observable<Unit> {
        // The version text is stored under the Settings type. A null version, as from (null,
        // settings), skips the insert and emits Unit, so the dispatch still happens.
        return this.switchMapSingle { optionalApiVersion ->

            optionalApiVersion.value?.let { apiVersion ->

                val versionSettings = VersionsEntity(
                    type = VersionsEntity.Type.Settings,
                    value = apiVersion,
                )

                versionsDaoProvider.insert(versionSettings)

            } ?: Single.just(Unit)
        }
    }

    private fun Observable<Unit>.getDispatchAuthenticate(): Observable<Unit> {
        return doOnNext {
            // This fires once the settings, schedule and version writes for the item have
            // completed. An item that newer settings overtake may never reach this dispatch.
            authenticationReduxProvider.dispatchSettingsWereSaved()
        }
    }
}
