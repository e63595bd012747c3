/*
 * Declares system queries: support for TV screen toggling, screen locking and auto-update, root
 * and app-running checks, software, app and OS versions, platform, update and install dates, app
 * relaunch, and a nullable time zone.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.Version
import java.util.Date

interface SystemRepository {
    fun isTvScreenOnAndOffSupported(): Boolean
    fun isDeviceScreenLockAndUnlockSupported(): Boolean
    fun isAutoUpdateSupported(): Boolean
    fun isRooted(): Boolean
    fun isAppRunning(packageName: String): Boolean
    fun getCurrentSoftwareVersion(): String
    fun getAppVersion(): Version
    fun getOsVersion(): Version
    fun getPlatform(): String
    fun getLastUpdate(): Date
    fun getInstallationDate(): Date
    fun relaunchApp()
    fun getSystemTimeZone(): String?
}
