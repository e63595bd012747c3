/*
 * Reads the battery state from the sticky battery-changed broadcast each time it is asked and
 * turns it into a DeviceBattery holding a level fraction and a charging method. When no sticky
 * intent is available, the result is null.
 */
package co.belsano.lighthouse.shared.device

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import co.belsano.lighthouse.model.dto.ChargingMethod
import co.belsano.lighthouse.model.dto.DeviceBattery

class DefaultBatteryRepository(
    private val context: Context
) : BatteryRepository {
    companion object {
        /**
         * Returned by getIntExtra when an extra is absent.
         */
        private const val DEFAULT_VALUE_INTENT_INT_EXTRA = -1
    }

    /**
     * A null receiver returns the last sticky ACTION_BATTERY_CHANGED intent, read on each call so
     * every answer is current.
     */
    private val batteryStatus get() = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    override fun getDeviceBattery(): DeviceBattery? {
        batteryStatus?.let {
            val level = it.getIntExtra(BatteryManager.EXTRA_LEVEL, DEFAULT_VALUE_INTENT_INT_EXTRA)
            val scale = it.getIntExtra(BatteryManager.EXTRA_SCALE, DEFAULT_VALUE_INTENT_INT_EXTRA)

            // This is a fraction, not a percent: level 45 of scale 100 gives 0.45. Float division
            // never throws, so missing extras give -1 / -1 = 1.0.
            val levelPercentage = level / scale.toFloat()
            val chargingMethod = chargingMethod(it)

            return DeviceBattery(chargingMethod, levelPercentage)
        }
        return null
    }

    private fun chargingMethod(intent: Intent): ChargingMethod {
        val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, DEFAULT_VALUE_INTENT_INT_EXTRA)
        val isCharging =
            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL

        return if (isCharging) {
            val chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, DEFAULT_VALUE_INTENT_INT_EXTRA)
            when {
                chargePlug == BatteryManager.BATTERY_PLUGGED_AC -> ChargingMethod.AC
                chargePlug == BatteryManager.BATTERY_PLUGGED_USB -> ChargingMethod.USB
                chargePlug == BatteryManager.BATTERY_PLUGGED_WIRELESS -> ChargingMethod.Wireless
                else -> ChargingMethod.Unknown
            }
        } else {
            // Any other status, including a missing one, maps to None whatever the plug.
            ChargingMethod.None
        }
    }
}
