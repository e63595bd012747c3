/*
 * Declares permission state as streams of Booleans and of pending permissions keyed by
 * PermissionType. It also declares a PermissionsState snapshot and two dispatch calls that each
 * take a full PermissionType-to-PermissionStatus map.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import co.belsano.lighthouse.shared.redux.states.PermissionsState

import io.reactivex.rxjava3.core.Observable

interface PermissionsReduxProvider {
    val watchAreAllGrantedOrUnsupported: Observable<Boolean>
    val watchManageAllFileAccessGrantedOrUnsupported: Observable<Boolean>
    val watchPendingPermissions: Observable<Map<PermissionType, PermissionStatus>>
    val getPermissionsState: PermissionsState
    /**
     * A synchronous Boolean, unlike the stream-typed checks above it.
     */
    val areAllGrantedOrDevicePolicyManagerMissing: Boolean

    fun dispatchDefineAndRequestPermissions(permissions: Map<PermissionType, PermissionStatus>)

    /**
     * Takes the same map type as dispatchDefineAndRequestPermissions, so a caller can pass back
     * the map it requested with.
     */
    fun dispatchFinishPermissionCheck(permissions: Map<PermissionType, PermissionStatus>)

}
