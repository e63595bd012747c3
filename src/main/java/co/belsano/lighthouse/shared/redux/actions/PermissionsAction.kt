/*
 * Permission actions in a sealed hierarchy, each carrying a status for every permission type it
 * names.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import co.belsano.lighthouse.util.Action

internal sealed class PermissionsAction : Action {
    /**
     * The map is keyed by permission type, so each type has exactly one status here and in
     * FinishPermissionCheck.
     */
    data class DefineAndRequestPermissions(
        val permissions: Map<PermissionType, PermissionStatus>
    ) : PermissionsAction()

    data class FinishPermissionCheck(
        val permissions: Map<PermissionType, PermissionStatus>
    ) : PermissionsAction()
}
