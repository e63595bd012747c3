/*
 * Reads the serial number and IMEI with the API that matches the running Android version and
 * returns null when a SecurityException is thrown.
 */
package co.belsano.lighthouse.shared.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Reads the device's hardware identifiers, falling back to the older APIs on earlier Android versions.
 **/
class DefaultDeviceIdentifiersRepositoryLegacy(
    val context: Context,
) : DeviceIdentifiersRepository {

    private val telephonyManager: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun getSerialNumber(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            /**
             * From Android P the serial comes from Build.getSerial, where a SecurityException
             * gives null; earlier versions read the deprecated Build.SERIAL field.
             */
            try {
                Build.getSerial()
            } catch (_: SecurityException) {
                null
            } else {
            Build.SERIAL
        }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    override fun getImei(): String? = try {
        // Android O and later read imei, while earlier versions read deviceId. Both go through the
        // nullable telephonyManager, so a missing telephony service gives null.
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                telephonyManager?.imei
            }

            else -> {
                telephonyManager?.deviceId
            }
        }
    } catch (_: SecurityException) {
        null
    }
}
