/*
 * Receives device-policy admin enable and disable callbacks and reports each to the shared
 * AppStore. Both callbacks build a one-entry map keyed by the device policy manager permission,
 * with 0 on enable and -1 on disable. They turn that map into state with getToStatePermission and
 * dispatch it as FinishPermissionCheck before handing off to the superclass.
 */
package co.belsano.lighthouse.shared.admin

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.PermissionsAction
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.getToStatePermission
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DeviceAdmin : DeviceAdminReceiver(), KoinComponent {
    private val log = Logger(this)

    /**
     * Resolved lazily from Koin, so the store is looked up on the first callback rather than when
     * the receiver is created.
     */
    private val appStore: AppStore by inject()

    override fun onEnabled(context: Context, intent: Intent) {
        log.i("\uD83D\uDD75\uFE0F\u200D\u2642 Device policy manager permission enabled")
        appStore.dispatch(
            PermissionsAction.FinishPermissionCheck(
                getToStatePermission(
                    mapOf(
                        Constants.Permissions.DEVICE_POLICY_MANAGER_PERMISSION to 0
                    )
                )
            )
        )
        super.onEnabled(context, intent)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        log.i("\uD83D\uDD75\uFE0F\u200D\u2642 Device policy manager permission disable")
        appStore.dispatch(
            PermissionsAction.FinishPermissionCheck(
                getToStatePermission(
                    mapOf(
                        Constants.Permissions.DEVICE_POLICY_MANAGER_PERMISSION to -1
                    )
                )
            )
        )
        super.onDisabled(context, intent)
    }
}
