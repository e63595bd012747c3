/*
 * Bridges a DefaultStore driven by appReducer to RxJava: the store's listener feeds a
 * BehaviorSubject seeded with the initial state, which observe maps per subscriber.
 */
package co.belsano.lighthouse.shared.redux

import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.DefaultStore
import co.belsano.lighthouse.util.observeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DefaultAppStore : AppStore {

    private val appState = DefaultAppState()
    /**
     * Seeded with the store's starting state, so subscribers get a value before any dispatch.
     */
    override val appStateSubject: BehaviorSubject<AppState> = BehaviorSubject.createDefault(appState)
    private val reduxStore: DefaultStore<AppState> = DefaultStore(appState = appState, reducer = appReducer)

    init {
        reduxStore.subscribe(appStateSubject::onNext)
    }

    override val state: AppState
        get() = reduxStore.state()

    override fun <T> observe(mapper: (AppState) -> T): Observable<T> {
        return appStateSubject.observeOnComputationThread().map(mapper)
    }

    override fun dispatch(vararg action: Action) {
        // Dispatched one at a time in argument order.
        for (act in action) {
            reduxStore.dispatch(act)
        }
    }
}
