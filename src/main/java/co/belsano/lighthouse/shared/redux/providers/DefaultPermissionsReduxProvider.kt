/*
 * Exposes the permissions slice of the app store as replayed Rx streams and synchronous reads, and
 * wraps permission maps in store actions. The state stream is deduplicated and replayed so late
 * subscribers get the latest value, and both boolean streams are derived from it. The pending
 * stream subscribes to the store on its own chain.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.PermissionsAction
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import co.belsano.lighthouse.shared.redux.states.PermissionsState
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultPermissionsReduxProvider(
    private val appStore: AppStore
) : PermissionsReduxProvider {

    /**
     * Shared upstream for both boolean streams; equal consecutive states are dropped before
     * replay.
     */
    private val watchPermissionsState: Observable<PermissionsState> =
        appStore.observe { it.permissionsState }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Each new state re-runs the rule against appStore.state at that moment rather than the
     * emitted value; repeated results are suppressed.
     */
    override val watchAreAllGrantedOrUnsupported: Observable<Boolean> =
            watchPermissionsState
                    .map { areAllGrantedOrDevicePolicyManagerMissing }
                    .distinctUntilChanged()
                    .replayAutoConnect()

    override val watchManageAllFileAccessGrantedOrUnsupported: Observable<Boolean> =
            watchPermissionsState
                    .map {
                        // A missing key gives null, which is neither Granted nor Unsupported, so
                        // the stream emits false.
                        val status = it.permissions[PermissionType.ManageAllFileAccess]
                        status == PermissionStatus.Granted || status == PermissionStatus.Unsupported
                    }
                    .distinctUntilChanged()
                    .replayAutoConnect()
    
    /**
     * Emits only while the overall status is Unknown, carrying just the entries still Unknown; an
     * empty result is dropped, so nothing is emitted once every entry is resolved.
     */
    override val watchPendingPermissions: Observable<Map<PermissionType, PermissionStatus>> =
            appStore.observe { it.permissionsState }
                    .subscribeOnComputationThread()
                    .filter { it.status == PermissionsState.Status.Unknown }
                    .map {
                        it.permissions.filter { permissionTypeToPermissionStatusEntity ->
                            permissionTypeToPermissionStatusEntity.value == PermissionStatus.Unknown
                        }
                    }
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .replayAutoConnect()
    
  // True when every permission is granted or unsupported, or when only the device policy manager is not granted.
  override val areAllGrantedOrDevicePolicyManagerMissing: Boolean get() {
    val permissionsMap = appStore.state.permissionsState.permissions
        // Checks every value, including the device policy manager's, so a granted device policy
        // manager passes through this check.
        val areAllExceptDeviceAdminGranted =
                permissionsMap.values.all { it == PermissionStatus.Granted || it == PermissionStatus.Unsupported }
        // An empty map counts as satisfied.
        return if (permissionsMap.isEmpty()) true else {
            // Together the two checks accept any device policy manager status: other entries
            // Granted with it Denied pass here, with it Granted pass the second check, and any
            // other entry Denied fails both.
            permissionsMap.all {
                when (it.key) {
                    PermissionType.DevicePolicyManager -> it.value != PermissionStatus.Granted
                    else -> it.value == PermissionStatus.Granted || it.value == PermissionStatus.Unsupported
                }
            } || areAllExceptDeviceAdminGranted
        }
  }

    /**
     * Synchronous snapshot of the current slice, independent of the streams.
     */
    override val getPermissionsState: PermissionsState get() = appStore.state.permissionsState

    /**
     * Passes the map unchanged inside the action; its effect is decided by the store's reducer.
     */
    override fun dispatchDefineAndRequestPermissions(permissions: Map<PermissionType, PermissionStatus>) {
            appStore.dispatch(PermissionsAction.DefineAndRequestPermissions(permissions))
    }
    
    override fun dispatchFinishPermissionCheck(permissions: Map<PermissionType, PermissionStatus>) {
            appStore.dispatch(PermissionsAction.FinishPermissionCheck(permissions))
    }
}
