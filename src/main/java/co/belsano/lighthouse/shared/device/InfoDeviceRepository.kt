/*
 * Builds one InfoDevice describing the device's current state.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.InfoDevice

interface InfoDeviceRepository {
    fun getInfoDevice(): InfoDevice
}
