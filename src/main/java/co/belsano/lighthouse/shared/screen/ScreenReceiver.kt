/*
 * Forwards system screen broadcasts into the app's store as ScreenAction values.
 */
package co.belsano.lighthouse.shared.screen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ScreenAction

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ScreenReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Resolved lazily from Koin on first use, so the store must be registered before a broadcast
     * arrives.
     */
    private val appStore: AppStore by inject()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or any other action dispatches nothing.
        intent?.let {
            when(it.action) {
                Intent.ACTION_USER_PRESENT -> appStore.dispatch(ScreenAction.ScreenUnLocked)
                Intent.ACTION_SCREEN_ON -> appStore.dispatch(ScreenAction.TurnScreenOn)
                Intent.ACTION_SCREEN_OFF -> appStore.dispatch(ScreenAction.TurnScreenOff)
            }
        }
    }
}
