/*
 * Lists the ways a device can be charging, with separate values for unknown and none.
 */
package co.belsano.lighthouse.model.dto

enum class ChargingMethod {
    AC,
    USB,
    Wireless,
    Unknown,
    None
}
