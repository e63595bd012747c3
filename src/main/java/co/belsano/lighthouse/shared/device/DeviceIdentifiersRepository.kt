/*
 * Reads the device's serial number and IMEI; either may be null.
 */
package co.belsano.lighthouse.shared.device

interface DeviceIdentifiersRepository {
    fun getSerialNumber(): String?
    fun getImei(): String?
}
