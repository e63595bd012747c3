/*
 * Builds the adapter's rows from a permission-to-status map, one PermissionItem per entry in the
 * map's iteration order, all sharing the same showSkipButton flag; an empty map yields an empty
 * list.
 */
@file:JvmName("PermissionListToPermissionItemMapperKt")

package co.belsano.lighthouse.permissions

import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType

internal fun Map<PermissionType, PermissionStatus>.toPermissionItemList(
    showSkipButton: Boolean
): List<PermissionItem> {
    val list = mutableListOf<PermissionItem>()

    for ((permissionType, permissionStatus) in this) {
        list.add(
            PermissionItem(
                permissionType = permissionType,
                permissionStatus = permissionStatus,
                showSkipButton = showSkipButton
            )
        )
    }

    return list
}
