/*
 * Reports the device's features, memory state and marketing name. The name arrives later, as a
 * single-value stream.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.DeviceFeatures
import co.belsano.lighthouse.model.dto.DeviceMemory
import io.reactivex.rxjava3.core.Single

interface DeviceRepository {
    val deviceFeatures: DeviceFeatures
    fun getDeviceMemory(): DeviceMemory
    val marketingName: Single<String>
    fun isMemoryRunningLow(): Boolean
}
