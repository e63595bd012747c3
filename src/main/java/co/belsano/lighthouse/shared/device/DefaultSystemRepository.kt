package co.belsano.lighthouse.shared.device

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import co.belsano.lighthouse.model.dto.Version
import co.belsano.lighthouse.shared.environment.Constants
import java.io.File
import java.util.Date
import java.util.TimeZone

/**
 * Answers from the package manager, Build and the file system; nothing is cached, so each call
 * reads the current state.
 */
class DefaultSystemRepository(
    private val context: Context
) : SystemRepository {

    private val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

    /**
     * The TV is switched through CEC commands written as root (see DefaultRootRepository), so it
     * needs both root and the CEC command node.
     */
    override fun isTvScreenOnAndOffSupported(): Boolean = isRooted() && File(CEC_COMMAND_PATH).exists()

    /**
     * Locking goes through a device admin (DefaultScreenRepository.lockScreen).
     */
    override fun isDeviceScreenLockAndUnlockSupported(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_DEVICE_ADMIN)

    /**
     * Updates are installed with pm as root (DefaultRootRepository.updateApplication).
     */
    override fun isAutoUpdateSupported(): Boolean = isRooted()

    /**
     * Rooted players carry the app in the system image.
     */
    override fun isRooted(): Boolean = File(Constants.Software.SYSTEM_LIGHTHOUSE_PATH).exists()

    override fun isAppRunning(packageName: String): Boolean =
        activityManager?.runningAppProcesses?.any { it.processName == packageName } ?: false

    override fun getCurrentSoftwareVersion(): String = getAppVersion().name

    @Suppress("DEPRECATION")
    override fun getAppVersion(): Version {
        val packageInfo = packageInfo()
        val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            packageInfo.versionCode
        }
        return Version(code, packageInfo.versionName ?: "")
    }

    override fun getOsVersion(): Version = Version(Build.VERSION.SDK_INT, "Android ${Build.VERSION.RELEASE}")

    override fun getPlatform(): String = PLATFORM

    override fun getLastUpdate(): Date = Date(packageInfo().lastUpdateTime)

    override fun getInstallationDate(): Date = Date(packageInfo().firstInstallTime)

    /**
     * Starts the app's launcher activity in a fresh task.
     */
    override fun relaunchApp() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: throw IllegalStateException("No launch intent for ${context.packageName}")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    override fun getSystemTimeZone(): String? = TimeZone.getDefault()?.id

    private fun packageInfo(): PackageInfo = context.packageManager.getPackageInfo(context.packageName, 0)

    private companion object {
        const val PLATFORM = "Android"
        const val CEC_COMMAND_PATH = "/sys/class/cec/cmd"
    }
}
