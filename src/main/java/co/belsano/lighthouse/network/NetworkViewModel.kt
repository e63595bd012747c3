package co.belsano.lighthouse.network

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NetworkAction
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class NetworkViewModel(
    private val appStore: AppStore,
    privatePreferencesRepository: PrivatePreferencesRepository
) : ViewModel() {

    /**
     * Emits the stored networkUnreachabilityTime, a count of minutes, in whole days.
     * distinctUntilChanged drops repeats, so a preferences write that leaves the days the same does
     * not reach the dialog again.
     */
    val daysWithoutInternetConnection: Observable<Int> =
        privatePreferencesRepository.observe { TimeUnit.MINUTES.toDays(it.networkUnreachabilityTime.toLong()).toInt() }
            .subscribeOnComputationThread()
            .distinctUntilChanged()

    fun clearReconnectionRequest() {
        appStore.dispatch(NetworkAction.ClearReconnectionRequest)
    }
}
