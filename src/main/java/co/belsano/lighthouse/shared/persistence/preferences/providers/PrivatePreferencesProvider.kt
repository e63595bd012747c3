/*
 * Declares the app's private preference operations: device credentials, license state,
 * installation and account identifiers, and boolean flags and counters for upgrades, restarts,
 * permissions and reconnection. Several values come as a plain getter paired with an Observable
 * variant for callers that react to updates. Flags are mostly set by dedicated save methods and
 * reset by matching clear, restore or reset methods.
 */
package co.belsano.lighthouse.shared.persistence.preferences.providers

import co.belsano.lighthouse.model.dto.Location
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.util.Optional
import io.reactivex.rxjava3.core.Observable
import kotlin.Pair

interface PrivatePreferencesProvider {

    /**
     * Takes a raw key-to-value map, so the values arrive untyped and may be null.
     */
    fun restorePreferences(preferencesBackup: Map<String, Any?>)

    fun clear()

    fun clearLastActivity()

    fun saveCompletedUpgrade()

    /**
     * Both credentials are saved in one call, and deviceAndPasswordKey returns them as a single
     * pair wrapped in Optional.
     */
    fun saveDeviceAndPasswordKeys(deviceKey: String, devicePassword: String)

    val deviceAndPasswordKey: Optional<Pair<String, String>>

    val areKeysAvailable: Boolean

    fun saveAccountLicense(license: License)

    fun storeUserSettingsPassword(password: String)

    /**
     * These license checks are exposed as Observables rather than as plain Booleans.
     */
    fun isLicenseActive(): Observable<Boolean>

    fun isLaboratoryLicense(): Observable<Boolean>

    fun isLicenseInactiveOrExpired(): Observable<Boolean>

    fun saveInstallationId(installationId: String)

    fun isRetailScreen(): Boolean

    val installationId: String?

    val watchInstallationId: Observable<String>

    fun isAllowToSkip(): Boolean

    fun increaseSkipCounter()

    fun restoreSkipCounter()

    fun isUpgradeInstalling(): Boolean

    fun saveActiveUpgrade()

    fun isDevicePolicyManagerRequested(): Boolean

    fun saveIsDevicePolicyManagerRequested()

    fun isRestartingLocally(): Boolean

    fun saveLocalRestarting(isRestarting: Boolean)

    fun isRestartingPlayer(): Boolean

    fun saveRestartingPlayer(isRestarting: Boolean)

    fun isPermissionSkipped(): Observable<Boolean>

    fun savePermissionSkipped()

    fun isProductDifferentTypeScreen(): Observable<Boolean>

    /**
     * The orientation is returned as a raw Int.
     */
    fun getInitialScreenOrientation(): Int

    fun saveShowFirstNotification(isEnable: Boolean)

    fun getShowFirstNotification(): Boolean

    fun getMediaRelativePath(): String?

    fun saveIsManualUpdateInProgress()

    fun getManualUpdateStarted(): Boolean

    fun restoreManualUpdate()

    fun saveReconnectionIsNotRequired()

    fun saveIsReconnectionRequired()

    fun isReconnectionRequired(): Boolean

    fun getReconnectionRequired(): Observable<Boolean>

    fun reportManualClosing()

    val appWasClosedManually: Boolean

    fun clearManualClosing()

    fun saveAccountName(name: String)

    val accountName: String

    val watchAccountName: Observable<String>

    val networkMessagingId: Observable<Optional<String>>

    fun saveNetworkMessagingId(networkMessagingId: String)

    val watchLastActivity: Observable<String>

    val lastActivity: String?

    fun saveLastActivity(lastActivity: String)

    fun saveLocation(location: Location)

    val location: Location?

    fun saveFirstPlaybackDeviceStatus(isFirstPlaybackDevice: Boolean)

    val firstPlaybackDeviceStatus: Observable<Boolean>

    /**
     * Unreachability time is an Int that callers increase, read and reset through separate calls
     * and never set directly.
     */
    fun increaseNetworkUnreachabilityTime()

    fun getNetworkUnreachabilityTime(): Int

    fun resetNetworkUnreachabilityTime()
}
