/*
 * Returns the device serial number and IMEI, turning a SecurityException from a missing permission
 * into null.
 */
package co.belsano.lighthouse.shared.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Reads the device's hardware identifiers; returns null when access is not permitted.
 **/
class DefaultDeviceIdentifiersRepository(
    val context: Context,
) : DeviceIdentifiersRepository {

    /**
     * Null when the context offers no telephony service, and getImei then returns null without
     * reading anything.
     */
    private val telephonyManager: TelephonyManager? =
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    @SuppressLint("MissingPermission")
    override fun getSerialNumber(): String? {
        var localString: String? = null
        try {
            // On a SecurityException localString stays null, and that null is returned.
            localString = Build.getSerial()
        } catch (_: SecurityException) {
        }
        return localString
    }

    @SuppressLint("MissingPermission")
    override fun getImei(): String? = try {
        telephonyManager?.imei
    } catch (_: SecurityException) {
        null
    }
}
