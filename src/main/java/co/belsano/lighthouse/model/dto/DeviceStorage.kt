/*
 * Describes one storage location by index, UUID, path and byte capacities.
 */
package co.belsano.lighthouse.model.dto

import java.util.UUID

data class DeviceStorage(
    val index: Int,
    val uuid: UUID,
    val path: String,
    val availableBytesCapacity: Long,
    val totalBytesCapacity: Long
)
