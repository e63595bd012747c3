/*
 * Reports whether the app holds each permission it tracks, turning Android's checks into a
 * PermissionStatus. checkPermissionStatus sends the special permissions (overlay, installing from
 * unknown sources, device admin, all-files access) to private checks and sends every other type to
 * ContextCompat.checkSelfPermission. On releases older than the API that added a grant, the result
 * is Granted where no separate grant existed and Unsupported where the grant is unavailable. Both
 * system services are looked up once, at construction, and either may be null.
 */
package co.belsano.lighthouse.shared.permissions

import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Environment
import android.os.PowerManager
import android.provider.Settings

import androidx.core.content.ContextCompat

import co.belsano.lighthouse.shared.admin.DeviceAdmin
import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import co.belsano.lighthouse.shared.util.toManifestPermission

internal class AndroidPermissionsRepository(
    private val context: Context,
    private val systemRepository: SystemRepository,
) : PermissionsRepository {

    /**
     * The as? cast gives null when the service is absent, and checkDeviceAdminPermission then
     * reports Denied.
     */
    private val devicePolicyManager: DevicePolicyManager? =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager
    /**
     * A null value here makes the low-RAM test in checkSettingPermission false, so the overlay
     * check still runs.
     */
    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    override fun checkPermissionStatus(type: PermissionType): PermissionStatus {
        return when(type) {
            PermissionType.OverlayScreen -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                checkSettingPermission()
            } else {
                PermissionStatus.Granted
            }
            PermissionType.UnknownSources -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                checkUnknownSourcePermission()
            } else {
                PermissionStatus.Granted
            }
            PermissionType.DevicePolicyManager -> checkDeviceAdminPermission()
            // Unlike the two branches above, releases before R report Unsupported rather than
            // Granted, because Environment.isExternalStorageManager exists only from R.
            PermissionType.ManageAllFileAccess ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    checkManageAllFileAccessPermission()
                }else{
                    PermissionStatus.Unsupported
                }
            else -> {
               // Every other type is an ordinary manifest permission checked for this app; only
               // PERMISSION_GRANTED maps to Granted.
               if (ContextCompat.checkSelfPermission(context, type.toManifestPermission) == PERMISSION_GRANTED) PermissionStatus.Granted else PermissionStatus.Denied
            }
        }
    }

    override fun ignoringBatteryOptimizations(): PermissionStatus {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // The Class overload of getSystemService needs API 23, which the M check above already
            // guarantees.
            val powerManager = context.getSystemService(PowerManager::class.java)
            if (powerManager.isIgnoringBatteryOptimizations(context.packageName)) PermissionStatus.Granted else PermissionStatus.Denied
        }else{
            PermissionStatus.Unsupported
        }
    }

    /**
     * Reached only on M and later, where Settings.canDrawOverlays exists.
     */
    private fun checkSettingPermission(): PermissionStatus {
        // Overlays are treated as unsupported on low-RAM devices unless the device is rooted
        if (activityManager?.isLowRamDevice == true && !systemRepository.isRooted()) {
            return PermissionStatus.Unsupported
        }
        return if (Settings.canDrawOverlays(context)) PermissionStatus.Granted else PermissionStatus.Denied
    }

    private fun checkUnknownSourcePermission(): PermissionStatus {
        return if (context.packageManager.canRequestPackageInstalls()) PermissionStatus.Granted else PermissionStatus.Denied
    }

    private fun checkManageAllFileAccessPermission(): PermissionStatus {
        return if (Environment.isExternalStorageManager()) PermissionStatus.Granted else PermissionStatus.Denied
    }


    /**
     * With a null DevicePolicyManager the result is Denied; otherwise this package's DeviceAdmin
     * receiver must be an active admin.
     */
    private fun checkDeviceAdminPermission(): PermissionStatus {
        devicePolicyManager?.let {
            val component = ComponentName(context, DeviceAdmin::class.java)
            return if (devicePolicyManager.isAdminActive(component)) PermissionStatus.Granted else PermissionStatus.Denied
        } ?: return PermissionStatus.Denied
    }
}
