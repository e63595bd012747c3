/*
 * Turns system media broadcasts into store actions: onReceive logs the intent's action and, for
 * the five listed media removal, mount, unmount, eject and bad-removal actions, dispatches a
 * StorageAction.ReportStorageEvent carrying the action string.
 */
package co.belsano.lighthouse.shared.storage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.StorageAction
import co.belsano.lighthouse.shared.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExternalStorageEventReceiver : BroadcastReceiver(), KoinComponent {
    private val log = Logger(this)
    /**
     * Koin's inject is lazy, so the store is looked up only when a matching broadcast first
     * dispatches.
     */
    private val appStore by inject<AppStore>()

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let { action ->
            log.d("💾 Change on storage locations: $action")
            // A null intent or action does nothing, and any other action is only logged.
            when (action) {
                Intent.ACTION_MEDIA_REMOVED,
                Intent.ACTION_MEDIA_MOUNTED,
                Intent.ACTION_MEDIA_UNMOUNTED,
                Intent.ACTION_MEDIA_EJECT,
                Intent.ACTION_MEDIA_BAD_REMOVAL ->
                    appStore.dispatch(StorageAction.ReportStorageEvent(action))
            }
        }
    }
}
