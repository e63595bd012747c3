package co.belsano.lighthouse.shared.redux.states

/**
 * Internal, so it is visible only inside this module.
 */
internal enum class MultipartStatus {
    Unknown, Failed, InProgress, Completed
}
