/*
 * Builds the Restriction objects reported to the server from device properties, admin task
 * operations and the device's storage list.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.dto.DeviceProperty
import co.belsano.lighthouse.model.dto.DeviceStorage
import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.model.network.Restriction.RestrictionType
import co.belsano.lighthouse.model.network.RestrictionValue
import co.belsano.lighthouse.model.persistence.AdminTaskEntity

const val STORAGE_INTERNAL_NAME = "Internal storage"
const val STORAGE_EXTERNAL_NAME = "External storage"

/**
 * The caller decides whether the property is supported, and values stay null unless given.
 */
fun DeviceProperty.toRestriction(
    isSupported: Boolean,
    restrictionValues: List<RestrictionValue>? = null
) =
    Restriction(
        name = this.propertyName,
        supported = isSupported,
        type = RestrictionType.DeviceProperty,
        values = restrictionValues
    )

/**
 * Support is taken from the operation's own isSupported flag, and no values are attached.
 */
fun AdminTaskEntity.Operation.toRestriction() =
    Restriction(
        name = this.name,
        supported = this.isSupported,
        type = RestrictionType.Task
    )

/**
 * Only each storage's position is used. Index 0 is named internal and every later one external,
 * with the index as the value. For example, three storages give 0 internal, and 1 and 2 external;
 * an empty list gives an empty list.
 */
fun List<DeviceStorage>.toRestrictionValues() = mapIndexed { index, _ ->
    RestrictionValue(
        name = if (index == 0) STORAGE_INTERNAL_NAME else STORAGE_EXTERNAL_NAME,
        value = index.toString()
    )
}
