/*
 * Converts an InfoDevice DTO into an InfoDevicePresentable and replaces every null with a fixed
 * default: false for flags, empty text, zero for numbers and Constants values for the two
 * connection times.
 */
package co.belsano.lighthouse.player.notification

import co.belsano.lighthouse.model.dto.InfoDevice
import co.belsano.lighthouse.shared.environment.Constants

fun InfoDevice.toInfoDevicePresentable(deviceName: String?): InfoDevicePresentable {
    return this.let {
        InfoDevicePresentable(
                deviceName = deviceName ?: "",
                statusLastConnection = it.statusLastConnection
                        ?: false,
                timeLastConnection = it.timeLastConnection
                        ?: Constants.InfoDevice.DEFAULT_TIME_LAST_CONNECTION,
                statusLastConnectionServer = it.statusLastConnectionServer
                        ?: false,
                timeLastConnectionServer = it.timeLastConnectionServer
                        ?: Constants.InfoDevice.DEFAULT_TIME_LAST_CONNECTION_SERVER,
                typeLicense = it.typeLicense ?: "",
                statusLicense = it.statusLicense ?: 0,
                statusStorage = it.statusStorage ?: "",
                totalStorage = it.totalStorage ?: "",
                percentageStorageAvailable = it.percentageStorageAvailable
                        ?: 0.0,
                resolution = it.resolution ?: "",
                operatingSystem = it.operatingSystem
                        ?: "",
                softwareVersion = it.softwareVersion
                        ?: ""
        )
    }
}
