/*
 * Exposes the content history slice of the app store as a shared stream and turns requests to set
 * or clear the pending history into dispatched store actions. Reads go through observe and writes
 * only through dispatch.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ContentHistoryAction
import co.belsano.lighthouse.shared.redux.states.ContentHistory
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultContentHistoryReduxProvider(
    val appStore: AppStore
) : ContentHistoryReduxProvider {

    /**
     * Built once at construction, so every subscriber shares this one chain. distinctUntilChanged
     * drops an Optional equal to the previous one, so store updates that leave contentHistory
     * equal emit nothing.
     */
    override val watchContentHistory: Observable<Optional<ContentHistory>> =
        appStore.observe { it.contentHistoryState.contentHistory }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    override fun setPendingContentHistory(contentHistory: ContentHistory) {
        appStore.dispatch(ContentHistoryAction.SetPendingContentHistory(contentHistory))
    }

    override fun cleanPendingContentHistory() {
        appStore.dispatch(ContentHistoryAction.CleanPendingContentHistory)
    }
}
