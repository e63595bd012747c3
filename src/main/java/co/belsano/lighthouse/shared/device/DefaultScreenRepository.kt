/*
 * Answers screen-state queries and performs wake, unlock and lock actions through Android system
 * services looked up from the context. Most services are fetched once at construction and held as
 * nullable values, so a query falls back to false, or to a 0x0 size, when a service is
 * unavailable. lockScreen acts only when the app's DeviceAdmin component is an active device
 * admin. unlockScreen combines a timed wake lock with the keyguard lock API.
 */
package co.belsano.lighthouse.shared.device

import android.app.KeyguardManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Point
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.view.Display
import android.view.WindowManager

import co.belsano.lighthouse.model.dto.ScreenSize
import co.belsano.lighthouse.shared.admin.DeviceAdmin

import java.util.concurrent.TimeUnit

@Deprecated(message = "Deprecated due wake lock use")
class DefaultScreenRepository(val context: Context) : ScreenRepository {

    companion object {
        /**
         * This is the wake lock timeout in minutes. It is converted when acquired, so 10 minutes
         * becomes 600000 ms.
         */
        private const val DURATION_TIME_OUT: Long = 10
    }

    private val windowManager: WindowManager? =
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    private val powerManager: PowerManager? =
        context.getSystemService(Context.POWER_SERVICE) as? PowerManager
    private val keyguardManager: KeyguardManager? =
        context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager

    private var devicePolicyManager: DevicePolicyManager? =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as? DevicePolicyManager

    private val displayManager: DisplayManager? =
        context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager

    /**
     * Reads the real display size, including areas used by system decorations. With no window
     * manager or default display, the Point stays at 0x0.
     */
    override val size: ScreenSize get() {
        val size = Point()
        windowManager?.defaultDisplay?.getRealSize(size)
        return ScreenSize(width = size.x, height = size.y)
    }

    /**
     * Device security is queried only on API 23 (M) and later. Older versions always report false.
     */
    override fun isDeviceSecure(): Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        keyguardManager?.isDeviceSecure ?: false
    } else {
        false
    }

    override fun isScreenAwake(): Boolean = powerManager?.isInteractive ?: false

    /**
     * Looks up the keyguard service again on each call instead of using the stored field, and
     * returns false when it is unavailable.
     */
    override fun isScreenLocked(): Boolean {
        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        return keyguardManager?.isKeyguardLocked ?: false
    }

    /**
     * True if any display reports a state other than STATE_OFF, so states such as doze count as
     * on. Returns false when there are no displays or no display manager.
     */
    override fun isScreenOn(): Boolean =
        displayManager?.displays?.find { it.state != Display.STATE_OFF } != null

    override fun unlockScreen() {
        val screenFlags =
            PowerManager.ACQUIRE_CAUSES_WAKEUP or
            PowerManager.SCREEN_BRIGHT_WAKE_LOCK

        try {
            // Returns without action if either service is missing. ACQUIRE_CAUSES_WAKEUP makes
            // acquiring the lock turn the screen on, and the lock lapses after the timeout because
            // it is not released here.
            val wakeLock =
                powerManager?.newWakeLock(screenFlags, "android.permission.WAKE_LOCK") ?: return
            val keyguardLock = keyguardManager?.newKeyguardLock("keyguard") ?: return
            wakeLock.acquire(TimeUnit.MINUTES.toMillis(DURATION_TIME_OUT))
            keyguardLock.disableKeyguard()
        } catch (exception: Exception) {
            println("Error unlocking screen: ${exception.message}")
        }
    }

    /**
     * Returns true only when the device policy service exists and DeviceAdmin is an active admin,
     * in which case lockNow locks the screen at once. Otherwise nothing happens and the result is
     * false.
     */
    override fun lockScreen(): Boolean {
        return devicePolicyManager?.let { dPM ->
            val component = ComponentName(context, DeviceAdmin::class.java)
            if (dPM.isAdminActive(component)) {
                dPM.lockNow()
                true
            } else {
                false
            }
        } ?: false
    }
}
