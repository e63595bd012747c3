/*
 * Maps each permission type to the string resource that explains it in the list; since the when is
 * an expression with no else branch, adding a PermissionType requires a matching description here
 * before the code compiles.
 */
@file:JvmName("PermissionViewHolderKt")

package co.belsano.lighthouse.permissions

import androidx.annotation.StringRes
import co.belsano.lighthouse.R
import co.belsano.lighthouse.shared.redux.states.PermissionType

@StringRes
internal fun PermissionType.description(): Int {
    return when (this) {
        PermissionType.AccessFineLocation -> R.string.location_permission_description
        PermissionType.ManageAllFileAccess -> R.string.manage_all_file_access_permission_description
        PermissionType.WriteExternalStorage -> R.string.write_external_permission_description
        PermissionType.DevicePolicyManager -> R.string.admin_device_permission_description
        PermissionType.UnknownSources -> R.string.unknown_source_permission_description
        PermissionType.OverlayScreen -> R.string.system_overlay_permission_description
        PermissionType.ReadPhone -> R.string.read_phone_state_permission_description
    }
}
