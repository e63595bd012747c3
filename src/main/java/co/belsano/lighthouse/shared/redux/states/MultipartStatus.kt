package co.belsano.lighthouse.shared.redux.states

/**
 * Internal, so it is visible only inside this module.
 */
enum class MultipartStatus {
    Unknown, Failed, InProgress, Completed
}
