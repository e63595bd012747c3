package co.belsano.lighthouse.shared.redux.states

/**
 * Internal, so it is visible only inside this module.
 */
enum class PasswordStatus {
    Idle, Requested, PasswordRequired
}
