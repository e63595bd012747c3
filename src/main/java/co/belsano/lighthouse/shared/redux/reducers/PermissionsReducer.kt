/*
 * Accumulates permissions into a map and records whether a check is in progress. Defining
 * permissions marks the state Requesting and finishing the check marks it Done. Both merge the
 * action's entries into the existing map.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.PermissionsAction
import co.belsano.lighthouse.shared.redux.states.PermissionsState
import co.belsano.lighthouse.util.Action

val permissionsReducer: (PermissionsState, Action) -> PermissionsState = { state, action ->
  when (action) {
    is PermissionsAction -> handle(action, state)
    else -> state
  }
}

internal fun handle(action: PermissionsAction, state: PermissionsState): PermissionsState {
  return when (action) {
    is PermissionsAction.DefineAndRequestPermissions -> {
      // Entries from the action overwrite same-key entries in a copy of the map, so {A: x} merged
      // with {A: y, B: z} gives {A: y, B: z}.
      val newState = state.permissions
          .toMutableMap()
          .also { it.putAll(action.permissions) }
      state.copy(PermissionsState.Status.Requesting, newState)
    }
    is PermissionsAction.FinishPermissionCheck -> {
      // This is the same merge as on request, so earlier results remain unless the finished check
      // reports those keys again.
      val newState = state.permissions
          .toMutableMap()
          .also { it.putAll(action.permissions) }
      state.copy(PermissionsState.Status.Done, newState)
    }
  }
}
