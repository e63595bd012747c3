package co.belsano.lighthouse.shared.redux.states

/**
 * Declaration order sets ordinal and compareTo, so reordering changes both.
 */
enum class PermissionStatus {
    Unknown, Granted, Denied, Unsupported
}
