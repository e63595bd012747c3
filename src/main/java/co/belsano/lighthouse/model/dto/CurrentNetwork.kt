/*
 * Holds a device's network link details; only connectionType is required, and every other field
 * defaults to null.
 */
package co.belsano.lighthouse.model.dto

data class CurrentNetwork(
    val connectionType: ConnectionType,
    val mac: String? = null,
    val ipAddress: String? = null,
    val gateway: String? = null,
    val mask: String? = null,
    val dns1: String? = null,
    val dns2: String? = null,
    val ssid: String? = null,
    val signalStrength: String? = null,
    val messagingId: String? = null
)
