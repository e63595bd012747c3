package co.belsano.lighthouse.shared.redux.states

/**
 * The sortedMapOf in PermissionsState iterates in this declaration order.
 */
enum class PermissionType {
    AccessFineLocation,
    ReadPhone,
    WriteExternalStorage,
    OverlayScreen,
    UnknownSources,
    DevicePolicyManager,
    ManageAllFileAccess,
}
