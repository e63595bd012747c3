/*
 * Holds the mutable device status shown by the notification dialog: name, connection flags and
 * times, license, storage figures and system details.
 */
package co.belsano.lighthouse.player.notification

data class InfoDevicePresentable(
        var deviceName: String,
        var statusLastConnection: Boolean,
        var timeLastConnection: Triple<Long, Long, Long>?,
        var statusLastConnectionServer: Boolean,
        var timeLastConnectionServer: Triple<Long, Long, Long>?,
        var typeLicense: String,
        var statusLicense: Int,
        var statusStorage: String?,
        var totalStorage: String,
        var percentageStorageAvailable: Double,
        var resolution: String,
        var operatingSystem: String,
        var softwareVersion: String
)
