/*
 * Exposes storage state as a direct snapshot, and whether a latest event exists as an Observable
 * stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.StorageState

import io.reactivex.rxjava3.core.Observable

interface StorageReduxProvider {
    val getStorageState: StorageState
    val watchDoesLatestEventExist: Observable<Boolean>
}
