package co.belsano.lighthouse.util

/**
 * Basic interface for a State and Action swapping machine.
 */
interface Store<State> {
    /** Obtain the current state of the store.  */
    fun state(): State

    /**
     * Dispatch an [Action] to the store changing its state. Returns the new state
     * of the store.
     */
    fun dispatch(action: Action): State

    /** Subscribe to state changes.  */
    fun subscribe(subscriber: (State) -> Unit): Subscription
}
