/*
 * Converts between PermissionType values and the Android strings that identify them. Runtime
 * permissions use manifest permission names, and special-access permissions use Settings intent
 * action strings. Int result codes from PackageManager become PermissionStatus values.
 * getToStatePermission combines the two conversions, turning a raw map of permission strings and
 * result codes into state.
 */
package co.belsano.lighthouse.shared.util

import android.Manifest
import android.content.pm.PackageManager
import android.provider.Settings
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType

/**
 * Special-access types resolve to Settings actions only from the API level where that action
 * exists; older devices get an empty string.
 */
val PermissionType.toManifestPermission: String
    get() = when (this) {
        PermissionType.OverlayScreen -> {
            // The overlay permission action exists only from Android M.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION
            } else {
                ""
            }
        }
        PermissionType.AccessFineLocation -> Manifest.permission.ACCESS_FINE_LOCATION
        PermissionType.ReadPhone -> Manifest.permission.READ_PHONE_STATE
        PermissionType.DevicePolicyManager -> Constants.Permissions.DEVICE_POLICY_MANAGER_PERMISSION
        PermissionType.UnknownSources -> {
            // The unknown app sources action exists only from Android O.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
            } else {
                ""
            }
        }
        PermissionType.WriteExternalStorage -> Manifest.permission.WRITE_EXTERNAL_STORAGE
        PermissionType.ManageAllFileAccess -> {
            // The all-files access action exists only from Android R.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION
            } else {
                ""
            }
        }
    }

/**
 * This is the reverse of toManifestPermission; any string it doesn't recognise yields null instead
 * of throwing.
 */
val String.toPermissionType: PermissionType?
    get() = when (this) {
        Settings.ACTION_MANAGE_OVERLAY_PERMISSION -> PermissionType.OverlayScreen
        Manifest.permission.ACCESS_FINE_LOCATION -> PermissionType.AccessFineLocation
        Manifest.permission.READ_PHONE_STATE -> PermissionType.ReadPhone
        Constants.Permissions.DEVICE_POLICY_MANAGER_PERMISSION -> PermissionType.DevicePolicyManager
        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES -> PermissionType.UnknownSources
        Manifest.permission.WRITE_EXTERNAL_STORAGE -> PermissionType.WriteExternalStorage
        Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION -> PermissionType.ManageAllFileAccess
        else -> null
    }

/**
 * Entries with unrecognised keys are dropped. For example, READ_PHONE_STATE mapped to 0 plus an
 * unknown key mapped to -1 gives only ReadPhone mapped to Granted.
 */
fun getToStatePermission(map: Map<String, Int>): Map<PermissionType, PermissionStatus> {
        return map.mapNotNull { entry ->
            entry.key.toPermissionType?.to(entry.value.toPermissionStatus)
        }.toMap()
    }

/**
 * PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1; any other code, such as 1, becomes Unknown.
 */
val Int.toPermissionStatus: PermissionStatus
    get() = when {
        this == PackageManager.PERMISSION_GRANTED -> PermissionStatus.Granted
        this == PackageManager.PERMISSION_DENIED -> PermissionStatus.Denied
        else -> PermissionStatus.Unknown
    }
