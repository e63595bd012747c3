package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.model.mapper.toSettingsNetwork
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Sends the stored settings to the server each time a change made on the device asks for a remote
 * synchronization, then clears that request. A failed request clears it too, so the next change
 * tries again.
 */
class SynchronizeSettingsRemotelyUseCase(
    private val appStore: AppStore,
    private val versionsDao: VersionsDao,
    private val settingsDao: SettingsDao,
    private val apiProvider: ApiProvider
) : UseCase<Boolean>(), ErrorHandler {

    override val pipeline: Observable<Boolean> get() {
        return appStore.observe { it.settingsState.shouldSynchronizeRemotely }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterTrue()
            .let(::getUpdateSettings)
            .let(::getInformAppState)
    }

    private fun getUpdateSettings(updateSettings: Observable<Unit>): Observable<Boolean> {
        return updateSettings
            .switchMapSingle {
                // No stored settings means there is nothing to send.
                settingsDao.settingsEntity
                    ?.let { settingsEntity ->
                        apiProvider.updateSettings(settingsEntity.toSettingsNetwork())
                            .ignoreError {
                                log.d("🔎🎛 Error synchronizing settings")
                                appStore.dispatch(SettingsAction.UpdatedSettingsRemotely)
                            }
                    }
                    ?: Single.just(false)
            }
    }

    private fun getInformAppState(informAppState: Observable<Boolean>): Observable<Boolean> {
        return informAppState
            .doOnNext { appStore.dispatch(SettingsAction.UpdatedSettingsRemotely) }
    }
}
