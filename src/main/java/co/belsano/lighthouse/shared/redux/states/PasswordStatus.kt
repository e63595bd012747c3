package co.belsano.lighthouse.shared.redux.states

/**
 * Internal, so it is visible only inside this module.
 */
internal enum class PasswordStatus {
    Idle, Requested, PasswordRequired
}
