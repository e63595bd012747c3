package co.belsano.lighthouse.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Reduces each dispatched action into a new state and notifies every subscriber, in order, on
 * every dispatch, also when the state did not change. Subscribing does not emit.
 */
class DefaultStore<State>(
    appState: State,
    private val reducer: (State, Action) -> State
) : Store<State> {

    @Volatile
    private var currentState: State = appState
    private val subscribers = CopyOnWriteArrayList<(State) -> Unit>()

    override fun state(): State = currentState

    @Synchronized
    override fun dispatch(action: Action): State {
        currentState = reducer(currentState, action)
        subscribers.forEach { it(currentState) }
        return currentState
    }

    override fun subscribe(subscriber: (State) -> Unit): Subscription {
        subscribers.add(subscriber)
        return object : Subscription {
            override fun cancel(): Boolean = subscribers.remove(subscriber)
        }
    }
}
