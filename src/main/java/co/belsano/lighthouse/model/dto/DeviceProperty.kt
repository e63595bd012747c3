/*
 * Maps each device property to the string name held in propertyName.
 */
package co.belsano.lighthouse.model.dto

enum class DeviceProperty(val propertyName: String) {
    UpdateSoftware("updateFirmware"),
    StorageLocations("storageLocations"),
    Transitions("transitions")
}
