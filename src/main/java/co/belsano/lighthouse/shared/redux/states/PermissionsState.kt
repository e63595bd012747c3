package co.belsano.lighthouse.shared.redux.states

/**
 * The default map lists every PermissionType as Unknown, in enum order. A new type must be added
 * here or it is absent from the defaults.
 */
data class PermissionsState(
    val status: Status = Status.Unknown,
    val permissions: Map<PermissionType, PermissionStatus> = sortedMapOf(
        PermissionType.AccessFineLocation to PermissionStatus.Unknown,
        PermissionType.ReadPhone to PermissionStatus.Unknown,
        PermissionType.WriteExternalStorage to PermissionStatus.Unknown,
        PermissionType.OverlayScreen to PermissionStatus.Unknown,
        PermissionType.UnknownSources to PermissionStatus.Unknown,
        PermissionType.DevicePolicyManager to PermissionStatus.Unknown,
        PermissionType.ManageAllFileAccess to PermissionStatus.Unknown
    )
) {

    /**
     * Progress of the request as a whole, separate from each permission's own status.
     */
    enum class Status {
        Unknown, Requesting, Done
    }

}
