package co.belsano.lighthouse.shared.redux

import co.belsano.lighthouse.util.Action
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The app's single store: every state change goes through dispatch, and the slices are read with
 * state or watched with observe.
 */
interface AppStore {
    val appStateSubject: BehaviorSubject<AppState>
    val state: AppState
    fun <T> observe(mapper: (AppState) -> T): Observable<T>
    fun dispatch(vararg action: Action)
}
