/*
 * Exposes storage state from the app store as a snapshot getter and as a throttled stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.states.StorageState
import co.belsano.lighthouse.util.isNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class DefaultStorageReduxProvider(val appStore: AppStore) : StorageReduxProvider {
    override val getStorageState: StorageState
        get() = appStore.state.storageState

    /**
     * throttleFirst on the io scheduler drops any change within 2 seconds of an emitted one. For
     * example, false at 0s, true at 0.5s and false at 3s reach subscribers as false, false, and
     * true is lost.
     */
    override val watchDoesLatestEventExist = appStore.observe { it.storageState.latestEvent.isNotNull() }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .throttleFirst(THROTTLE_TIME_IN_SECONDS, TimeUnit.SECONDS, Schedulers.io())
        .replayAutoConnect()

    private companion object {
        @Deprecated("In the future this value must be stored in cache for the project.")
        const val THROTTLE_TIME_IN_SECONDS = 2L
    }
}
