/*
 * Describes a device's identity and operating system version, all held as strings.
 */
package co.belsano.lighthouse.model.dto

data class DeviceFeatures(
    val deviceName: String,
    val model: String,
    val brand: String,
    val manufacturer: String,
    val osVersionCode: String,
    val osVersionRelease: String,
    val osVersionIncremental: String
)
