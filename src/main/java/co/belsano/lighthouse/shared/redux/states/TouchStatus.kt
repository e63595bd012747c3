package co.belsano.lighthouse.shared.redux.states

/**
 * The touch status of the screen.
 */
enum class TouchStatus {

    /**
     * No touch has happened at the moment.
     */
    Idle,

    /**
     * Screen was touched within the app.
     */
    Touched,

    /**
     * The current touch happened during a time frame which considers elapased time as idle.
     */
    CountingIdleTime
}
