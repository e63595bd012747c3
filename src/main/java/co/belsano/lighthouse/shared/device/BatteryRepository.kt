/*
 * Contract for reading the device battery state as a nullable DeviceBattery.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.DeviceBattery

interface BatteryRepository {
    fun getDeviceBattery(): DeviceBattery?
}
