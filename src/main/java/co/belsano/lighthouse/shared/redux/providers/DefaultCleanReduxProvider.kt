/*
 * Reports whether a clean has been requested, based on the store's cleanState status, and lets
 * callers request a clean or report one finished by dispatching actions.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.CleanAction
import co.belsano.lighthouse.shared.redux.states.CleaningStatus
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultCleanReduxProvider(
    private val appStore: AppStore
) : CleanReduxProvider {

    /**
     * Built once in init and returned by isCleaningRequested(), so every caller gets this same
     * stream instance rather than a new chain.
     */
    private val isCleaningRequested: Observable<Boolean>

    init {
        // True only while the status equals CleanRequested; any other CleaningStatus maps to
        // false.
        isCleaningRequested = appStore.observe {
            it.cleanState.status == CleaningStatus.CleanRequested
        }
            .subscribeOnComputationThread()
            .replayAutoConnect()
    }

    override fun isCleaningRequested(): Observable<Boolean> {
        return isCleaningRequested
    }

    override fun reportCleaningFinished() {
        appStore.dispatch(CleanAction.ReportCleaningFinished)
    }

    override fun requestClean() {
        appStore.dispatch(CleanAction.RequestClean)
    }
}
