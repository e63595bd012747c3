/*
 * Holds one snapshot of device status: connection and server-connection flags with times, license
 * status and type, storage figures, resolution, operating system and software version.
 */
package co.belsano.lighthouse.model.dto

/**
 * Every field is nullable and mutable, so an instance can start empty and be filled field by
 * field.
 */
data class InfoDevice(
    var statusLastConnection: Boolean?,
    var timeLastConnection: Triple<Long, Long, Long>?,
    var statusLastConnectionServer: Boolean?,
    var timeLastConnectionServer: Triple<Long, Long, Long>?,
    var statusLicense: Int?,
    var typeLicense: String?,
    var statusStorage: String?,
    var totalStorage: String?,
    var percentageStorageAvailable: Double?,
    var resolution: String?,
    var operatingSystem: String?,
    var softwareVersion: String?
)
