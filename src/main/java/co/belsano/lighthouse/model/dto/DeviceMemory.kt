/*
 * Holds total and available memory as a plain class, so equality is by identity.
 */
package co.belsano.lighthouse.model.dto

class DeviceMemory(
    val totalMemory: Long,
    val availableMemory: Long
)
