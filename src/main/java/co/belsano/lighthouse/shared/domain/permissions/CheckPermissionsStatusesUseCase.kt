/*
 * Re-checks every pending permission and reports the outcome to the app state. Pending permissions
 * from the store are mapped to fresh statuses from the repository, and each resulting map
 * dispatches either a request action or a finish action.
 */
package co.belsano.lighthouse.shared.domain.permissions

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.permissions.PermissionsRepository
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import io.reactivex.rxjava3.core.Observable

class CheckPermissionsStatusesUseCase(private val permissionsRepository: PermissionsRepository,
                                      private val permissionsReduxProvider: PermissionsReduxProvider) : UseCase<Map<PermissionType, PermissionStatus>>() {

    override val pipeline: Observable<Map<PermissionType, PermissionStatus>> get() {
        return getInformAppState(getCheckStatuses(permissionsReduxProvider.watchPendingPermissions))
    }

    private fun getCheckStatuses(checkStatuses: Observable<Map<PermissionType, PermissionStatus>>): Observable<Map<PermissionType, PermissionStatus>> {
        // The incoming statuses are discarded and only the keys are used; an empty map yields an
        // empty map.
        return checkStatuses.map { permissions ->
            permissions.map {
                it.key to permissionsRepository.checkPermissionStatus(it.key)
            }.toMap()
        }
    }

    private fun getInformAppState(informAppState: Observable<Map<PermissionType, PermissionStatus>>): Observable<Map<PermissionType, PermissionStatus>> {
        // The whole map is dispatched either way; for example, {A: Granted, B: Denied} goes to
        // define-and-request, while an empty map goes to finish.
        return informAppState.doOnNext { permissionList ->
            if (permissionList.containsValue(PermissionStatus.Denied)) {
                permissionsReduxProvider.dispatchDefineAndRequestPermissions(permissionList)
            } else {
                permissionsReduxProvider.dispatchFinishPermissionCheck(permissionList)
            }
        }
    }
}
