/*
 * Holds one row's state: which permission it is, its current status, and whether the skip button
 * may appear.
 */
package co.belsano.lighthouse.permissions

import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType

internal data class PermissionItem(
    val permissionType: PermissionType,
    var permissionStatus: PermissionStatus,
    var showSkipButton: Boolean,
)
