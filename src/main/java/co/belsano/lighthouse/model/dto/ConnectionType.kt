/*
 * Lists the kinds of network connection a device can report.
 */
package co.belsano.lighthouse.model.dto

enum class ConnectionType {
    Ethernet, Wifi, Mobile, Other
}
