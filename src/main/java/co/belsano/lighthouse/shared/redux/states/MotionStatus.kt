package co.belsano.lighthouse.shared.redux.states

/**
 * Declaration order sets ordinal and compareTo, so reordering changes both.
 */
enum class MotionStatus {
    Idle,
    Moving,
    CountingIdleTime
}
