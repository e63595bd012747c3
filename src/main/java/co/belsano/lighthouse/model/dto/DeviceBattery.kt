/*
 * Pairs a battery charge level with how the device is charging.
 */
package co.belsano.lighthouse.model.dto

data class DeviceBattery(
    val chargingMethod: ChargingMethod,
    val batteryPercentage: Float
)
