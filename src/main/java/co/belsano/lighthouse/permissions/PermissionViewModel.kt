/*
 * Backs the permissions screen by turning the store's permission map into a display list and a
 * flag that says whether the continue button is enabled. Both streams observe the app store, are
 * subscribed on the computation thread and are deduplicated before mapping. The enable flag also
 * combines navigation state with the stored skip preference. checkPermissionStatus re-queries each
 * tracked permission and dispatches the results back into the store, where the observing streams
 * can pick them up.
 */
package co.belsano.lighthouse.permissions

import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.shared.permissions.PermissionsRepository
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.actions.PermissionsAction
import co.belsano.lighthouse.shared.redux.states.PermissionStatus
import co.belsano.lighthouse.shared.redux.states.PermissionType
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.subscribeOnComputationThread

internal class PermissionViewModel(
    private val appStore: AppStore,
    private val permissionsRepository: PermissionsRepository,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : ViewModel() {
    /**
     * Unsupported counts the same as Granted, so a device without battery optimization never shows
     * the button.
     */
    val shouldHideBatteryButton: Boolean
        get() {
            permissionsRepository.ignoringBatteryOptimizations().let {
                return it == PermissionStatus.Granted || it == PermissionStatus.Unsupported
            }
        }

    /**
     * The device policy flag is read once per new permission map rather than observed, so changing
     * only that preference does not re-emit the list.
     */
    val permissionsOutput = appStore.observe { it.permissionsState.permissions }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .map { permissionMap ->
            permissionMap.toPermissionItemList(
                privatePreferencesProvider.isDevicePolicyManagerRequested()
            )
        }

    val shouldEnableButton = appStore.observe { Pair(it.navigationState, it.permissionsState) }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .switchMap { r ->
            privatePreferencesProvider.isPermissionSkipped().map { isSkipped -> Triple(r.first, r.second, isSkipped) }
        }
        .map { data ->
            val hasNavigatedToSettings = data.first.routeStack.contains(Route.Settings)
            val allPermissionsGranted = data.second.permissions.all { permission ->
                when (permission.key) {
                    // This test is inverted for DevicePolicyManager: it passes only when that
                    // status is anything other than Granted.
                    PermissionType.DevicePolicyManager -> permission.value != PermissionStatus.Granted
                    else -> permission.value == PermissionStatus.Granted || permission.value == PermissionStatus.Unsupported
                }
            }
            val visited = data.second.permissions.isEmpty() || allPermissionsGranted
            val isPermissionSkipped = data.third
            // all is true on an empty map, so with no tracked permissions the button is enabled
            // before the skip check. Example: {A: Granted, B: Denied}, not skipped, Settings not
            // on the stack, gives false.
            val isAccessibilityGranted = data.second.permissions.values.all { permissionStatus ->
                permissionStatus == PermissionStatus.Granted || permissionStatus == PermissionStatus.Unsupported
            }
            // Enabled when every permission is granted or unsupported, when settings is on the route stack,
            // or, once permissions were skipped, when the remaining permission states are settled
            if (isAccessibilityGranted) {
                true
            } else if (isPermissionSkipped) {
                hasNavigatedToSettings || visited
            } else {
                hasNavigatedToSettings
            }
        }

    /**
     * Only types already in the store are re-checked; an empty map dispatches an empty result.
     */
    fun checkPermissionStatus() {
        appStore.state.permissionsState.permissions.map {
            Pair<PermissionType, PermissionStatus>(
                it.key,
                permissionsRepository.checkPermissionStatus(it.key)
            )
        }.toMap().let {
            appStore.dispatch(
                PermissionsAction.FinishPermissionCheck(
                    it
                )
            )
        }
    }

    fun close() {
        appStore.dispatch(NavigationAction.Close)
    }

    fun onSkipPermissions() {
        privatePreferencesProvider.savePermissionSkipped()
    }

    fun devicePolicyManagerRequested() {
        privatePreferencesProvider.saveIsDevicePolicyManagerRequested()
    }
}
