/*
 * Relaunches the app once the device finishes booting and reports the device as turned on. Both
 * boot actions set the first-playback flag and start LaunchActivity in a fresh task. The turned-on
 * report is sent for any non-null intent.
 */
package co.belsano.lighthouse.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import co.belsano.lighthouse.launch.LaunchActivity
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.DeviceProvider
import co.belsano.lighthouse.shared.util.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FinishedBootingReceiver : BroadcastReceiver(), KoinComponent {

    private val log = Logger(this)

    private val deviceProvider: DeviceProvider by inject()
    private val privatePreferencesProvider: PrivatePreferencesProvider by inject()

    /**
     * A null intent does nothing. Any other intent reaches turnedOn below, even when its action is
     * not a boot action.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            // LOCKED_BOOT_COMPLETED arrives before the user unlocks the device, and BOOT_COMPLETED
            // arrives after. Accepting either means both can fire on one boot, which repeats this
            // branch.
            if (it.action == Intent.ACTION_BOOT_COMPLETED || it.action == Intent.ACTION_LOCKED_BOOT_COMPLETED) {
                log.d("🚀 Start Lighthouse by finished booting")

                privatePreferencesProvider.saveFirstPlaybackDeviceStatus(true)

                val launchActivityIntent = Intent(context, LaunchActivity::class.java)
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // context. CLEAR_TASK first discards whatever the target task already held.
                launchActivityIntent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
                context?.startActivity(launchActivityIntent)
            }

            // This runs outside the action check, so it runs for every non-null intent.
            deviceProvider.turnedOn()
        }
    }
}
