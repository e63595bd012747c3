/*
 * Defines the single Room table row that stores device settings. Every column is nullable and
 * defaults to null, so a row can be built with no arguments and filled in field by field. The key
 * lives in the class body, so it is left out of the data-class equals, hashCode, toString and
 * copy.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.dto.Time

@Entity(tableName = SettingsEntity.TABLE_NAME)
data class SettingsEntity(
    var name: String? = null,
    var autoUpdate: Boolean? = null,
    var autoRestart: Boolean? = null,
    var autoRestartTime: Time? = null,
    var autoLaunch: Boolean? = null,
    var idleTime: Int? = null,
    var allowForcedDownloads: Boolean? = null,
    var keepScreenAwake: Boolean? = null,
    var lockSettings: Boolean? = null,
    var lockPassword: String? = null,
    var showNotifications: Boolean? = null,
    var beatTime: Int? = null,
    var isMaster: Boolean? = null,
    var masterDeviceSynchronizationKey: String? = null,
    var masterDeviceUrl: String? = null,
    var customSetting: String? = null,
    var contentRemoval: Boolean? = null,
    var contentRemovalTime: Time? = null,
    var maintenanceMode: Boolean? = null,
    var userEventsLogging: Boolean? = null,
    var contentEventsLogging: Boolean? = null,
    var enableBackground: Boolean? = null,

    var portraitBackgroundMedia: String? = null,
    var landscapeBackgroundMedia: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var pivotX: Int? = null,
    var pivotY: Int? = null,
    var overwriteResolution: Boolean? = null,
    var hardwareAngleRotation: Int? = null,
    var hardwareRotation: Boolean? = null,
    var softwareAngleRotation: Int? = null,
    var softwareRotation: Boolean? = null,
    var storageLocation: Int? = null,
    var downloadProgressNotificationPeriod: Int? = null,

    var webServerProtocol: String? = null,
    var webServerUrl: String? = null,
    var webServerPort: Int? = null,
    var synchronizationPort: Int? = null,
    var isTransitionsAllowed: Boolean? = null,
) {
    // Because id is not a constructor parameter, two rows with equal settings but different ids
    // compare equal, and copy() gives a row whose id is "" again.
    @PrimaryKey
    var id: String = ""

    companion object {
        const val TABLE_NAME = "settings_table"
    }
}
