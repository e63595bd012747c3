package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.model.mapper.toDownloadScheduleEntity
import co.belsano.lighthouse.model.mapper.toSettingsEntity
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

/**
 * Runs each time the settings saving status turns to requesting: fetch the settings, store them and
 * their download schedule, store their version, then mark saving complete.
 */
class RequestAndSaveSettingsUseCase(
    private val settingsReduxProvider: SettingsReduxProvider,
    private val apiProvider: ApiProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<VersionsEntity>(), ErrorHandler {

    override val pipeline: Observable<VersionsEntity> get() {
        return settingsReduxProvider.watchIsProcessingSavingStatus
            .filterTrue()
            .let(::getGetSettings)
            .let(::getSaveSettings)
            .let(::getSaveDownloadSchedule)
            .let(::getSaveSettingsVersion)
            .let(::getInformAppState)
    }

    private fun getGetSettings(getSettings: Observable<Unit>): Observable<Pair<String, Settings>> {
        return getSettings
            .switchMapSingle {
                apiProvider.getSettings()
                    .ignoreError {
                        log.d("🔎🎛 Error getting settings")
                        settingsReduxProvider.restoreDefaultStatus()
                    }
            }
            .filterOptionalNotNull { settingsResponse ->
                val version = settingsResponse.settingsVersion
                val settings = settingsResponse.settings

                // Both the version and the settings must be present, otherwise the status goes
                // back to pending and nothing is saved.
                if (version != null && settings != null) {
                    version.toString() to settings
                } else {
                    settingsReduxProvider.restoreDefaultStatus()
                    null
                }
            }
    }

    private fun getSaveSettings(saveSettings: Observable<Pair<String, Settings>>): Observable<Pair<String, Settings>> {
        return saveSettings
            .switchMap { versionAndSettings ->
                settingsDaoProvider.insertSettings(versionAndSettings.second.toSettingsEntity())
                    .map { versionAndSettings }
            }
    }

    /**
     * The stored schedule is replaced by the received one, so a schedule removed on the server is
     * removed here too.
     */
    private fun getSaveDownloadSchedule(saveDownloadSchedule: Observable<Pair<String, Settings>>): Observable<VersionsEntity> {
        return saveDownloadSchedule
            .switchMap { (version, settings) ->
                downloadScheduleDaoProvider.resetDownloadSchedule()

                downloadScheduleDaoProvider
                    .insertDownloadSchedule(settings.toDownloadScheduleEntity().orEmpty())
                    .map { VersionsEntity(VersionsEntity.Type.Settings, version) }
            }
    }

    private fun getSaveSettingsVersion(saveSettingsVersion: Observable<VersionsEntity>): Observable<VersionsEntity> {
        return saveSettingsVersion
            .switchMapSingle { versionsEntity ->
                versionsDaoProvider.insert(versionsEntity)
                    .map { versionsEntity }
            }
    }

    private fun getInformAppState(informAppState: Observable<VersionsEntity>): Observable<VersionsEntity> {
        return informAppState
            .doOnNext {
                log.d("🔎🎛 Settings version ${it.value} saved")
                settingsReduxProvider.completeSettingsSaving()
            }
    }
}
