/*
 * Synchronous permission queries that return PermissionStatus rather than a boolean, so callers
 * can tell Unsupported apart from Denied.
 */
package co.belsano.lighthouse.shared.permissions

import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType

interface PermissionsRepository {
    fun checkPermissionStatus(type: PermissionType): PermissionStatus
    fun ignoringBatteryOptimizations(): PermissionStatus
}
