/*
 * Exposes a PrivatePreferencesRepository through the PrivatePreferencesProvider interface as plain
 * reads, setters and Rx streams. Setters write straight to repository properties, and synchronous
 * getters read them back, some adding a fallback or a check that values are present. The stream
 * properties near the end are built once, when the object is constructed, by mapping
 * repository.observe through subscribeOnComputationThread, distinctUntilChanged and
 * replayAutoConnect, so every caller of one getter shares one stream instance. Several flags are
 * set by one method and cleared by another, and callers have to pair those calls themselves.
 */
package co.belsano.lighthouse.shared.persistence.preferences.providers

import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.model.dto.LicenseType
import co.belsano.lighthouse.model.dto.Location
import co.belsano.lighthouse.model.dto.Product
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultPrivatePreferencesProvider(
    private val privatePreferencesRepository: PrivatePreferencesRepository
) : PrivatePreferencesProvider{

    val log = Logger(this)

    /**
     * Synchronous read of the flag written by saveRestartingPlayer; unlike the stream getters, it
     * does not report later changes.
     */
    override fun isRestartingPlayer() = privatePreferencesRepository.isRestartingPlayer

    override fun saveNetworkMessagingId(networkMessagingId: String) {
        privatePreferencesRepository.networkMessagingId = networkMessagingId
    }

    override fun saveRestartingPlayer(isRestarting: Boolean) {
        privatePreferencesRepository.isRestartingPlayer = isRestarting
    }

    /**
     * Checks the product from the current stored value, while isProductDifferentTypeScreen
     * compares against a different product, Screen, and does so as a stream.
     */
    override fun isRetailScreen() = privatePreferencesRepository.product == Product.Retail

    /**
     * Returns the stream field built at construction, so repeated calls return the same instance
     * rather than a new subscription chain.
     */
    override fun isProductDifferentTypeScreen() = isProductDifferentTypeScreen

    override fun isLaboratoryLicense() = isLaboratoryLicense

    override fun isReconnectionRequired() = privatePreferencesRepository.isReconnectionRequired

    /**
     * isReconnectionRequired gives the current value, while this returns a stream of changes to
     * the same flag. The stream is fed by the two save methods below.
     */
    override fun getReconnectionRequired() = reconnectionRequired

    override fun getInitialScreenOrientation() = privatePreferencesRepository.initialScreenOrientation

    override fun saveIsReconnectionRequired() {
        privatePreferencesRepository.isReconnectionRequired = true
    }

    override fun saveReconnectionIsNotRequired() {
        privatePreferencesRepository.isReconnectionRequired = false
    }

    override fun getShowFirstNotification() = privatePreferencesRepository.showFirstNotification

    override fun isPermissionSkipped() = isPermissionSkipped

    override fun isRestartingLocally() = privatePreferencesRepository.isRestartingLocally

    override fun saveLocation(location: Location) {
        privatePreferencesRepository.latitude = location.latitude
        privatePreferencesRepository.longitude = location.longitude
        privatePreferencesRepository.locationMethod = location.locationMethod
    }

    /**
     * Returns null if either coordinate is missing, so callers never get a half-filled Location.
     * locationMethod is passed through even when it is null, because only the coordinates are
     * checked.
     */
    override val location: Location? get() {
        val latitude = privatePreferencesRepository.latitude
        val longitude = privatePreferencesRepository.longitude
        val locationMethod = privatePreferencesRepository.locationMethod

        // Make sure that those are non null fields
        if (latitude == null || longitude == null) {
            return null
        }

        return Location(
            latitude = latitude,
            longitude = longitude,
            locationMethod = locationMethod
        )
    }

    override fun saveIsDevicePolicyManagerRequested() {
        privatePreferencesRepository.isDevicePolicyManagerRequested = true
    }

    override fun savePermissionSkipped() {
        privatePreferencesRepository.isPermissionSkipped = true
    }

    override fun saveShowFirstNotification(isEnable: Boolean) {
        privatePreferencesRepository.apply{
            showFirstNotification = isEnable
        }
    }

    /**
     * Compares the stored skip count with the limit Constants.Software.DEFAULT_MAX_SKIPPED. After
     * that many increaseSkipCounter calls without a restoreSkipCounter in between, this returns
     * false.
     */
    override fun isAllowToSkip() = privatePreferencesRepository.skippedUpdatesCount < Constants.Software.DEFAULT_MAX_SKIPPED

    override fun saveDeviceAndPasswordKeys(deviceKey: String, devicePassword: String) {
        privatePreferencesRepository.apply {
            this.deviceKey = deviceKey
            this.devicePassword = devicePassword
        }
    }

    /**
     * Treats blank values the same as missing ones, so a key of " " counts as unavailable.
     * deviceAndPasswordKey below applies the same rule.
     */
    override val areKeysAvailable: Boolean
        get() = !privatePreferencesRepository.deviceKey.isNullOrBlank()
                && !privatePreferencesRepository.devicePassword.isNullOrBlank()

    /**
     * Falls back to the literal "UNDEFINED" when no account name is stored, so this getter never
     * returns null.
     */
    override val accountName get() = privatePreferencesRepository.deviceAccountName ?: "UNDEFINED"

    /**
     * Reads the key once into a local. It leaves the run block early with an empty optional if the
     * key or the password is null. Otherwise it builds the pair and keeps it only when both parts
     * are non-blank. For example, key "abc" with password "" fails takeIf and wraps null.
     */
    override val deviceAndPasswordKey get() = privatePreferencesRepository.run{
        val key = deviceKey

        getOptional(
            Pair(
                key ?: return@run getOptional<Pair<String, String>>(null),
                devicePassword ?: return@run getOptional<Pair<String, String>>(null)
            ).takeIf{(key, password) ->
                key.isNotBlank() and password.isNotBlank()
            }
        )
    }

    /**
     * Unlike the stream fields below, this is a custom getter, so each access builds and returns a
     * new observe chain instead of a shared instance.
     */
    override val firstPlaybackDeviceStatus get() = privatePreferencesRepository.observe {
        it.firstPlaybackDeviceStatus
    }.subscribeOnComputationThread().distinctUntilChanged().replayAutoConnect()

    override fun saveFirstPlaybackDeviceStatus(isFirstPlaybackDevice: Boolean) {
        privatePreferencesRepository.firstPlaybackDeviceStatus = isFirstPlaybackDevice
    }

    override val lastActivity get() = privatePreferencesRepository.lastActivity

    override val installationId get() = privatePreferencesRepository.installationId

    override fun saveInstallationId(installationId: String) {
        privatePreferencesRepository.installationId = installationId
    }

    override fun saveLastActivity(lastActivity: String) {
        privatePreferencesRepository.lastActivity = lastActivity
    }

    /**
     * Clears the whole repository. clearLastActivity below resets only the single lastActivity
     * field.
     */
    override fun clear() {
        privatePreferencesRepository.clear()
    }

    override fun clearLastActivity() {
        privatePreferencesRepository.lastActivity = null
    }

    override fun clearManualClosing() {
        privatePreferencesRepository.appWasClosedManually = false
    }

    /**
     * Adds one per call and keeps the stored total, so it grows until
     * resetNetworkUnreachabilityTime sets it back to 0.
     */
    override fun increaseNetworkUnreachabilityTime() {
        privatePreferencesRepository.apply{
            networkUnreachabilityTime += 1
        }
    }

    /**
     * Counts skipped updates for isAllowToSkip. restoreSkipCounter resets the count to zero.
     */
    override fun increaseSkipCounter() {
        privatePreferencesRepository.skippedUpdatesCount += 1
    }

    override fun saveLocalRestarting(isRestarting: Boolean) {
        privatePreferencesRepository.isRestartingLocally = isRestarting
    }

    override fun storeUserSettingsPassword(password: String) {
        privatePreferencesRepository.settingsPassword = password
    }

    override fun isDevicePolicyManagerRequested(): Boolean = privatePreferencesRepository.isDevicePolicyManagerRequested

    override val appWasClosedManually: Boolean get() = privatePreferencesRepository.appWasClosedManually

    /**
     * Sets manualUpdateStarted. restoreManualUpdate clears it, and getManualUpdateStarted reads
     * it.
     */
    override fun saveIsManualUpdateInProgress() {
        privatePreferencesRepository.manualUpdateStarted = true
    }

    /**
     * Marks an upgrade as installing until saveCompletedUpgrade clears the flag.
     * isUpgradeInstalling reads the flag.
     */
    override fun saveActiveUpgrade() {
        privatePreferencesRepository.upgradeInstalling = true
    }

    override fun saveAccountName(name: String) {
        privatePreferencesRepository.deviceAccountName = name
    }

    /**
     * Defaults are used for missing license fields: a null product becomes Product.None, a null
     * type becomes Commercial, and a null state becomes Active. The expiration date is stored as
     * given, including null. These writes drive the isLaboratoryLicense and license-status
     * streams.
     */
    override fun saveAccountLicense(license: License) {
        privatePreferencesRepository.apply{
            product = license.productType?.let { Product.fromString(it) } ?: Product.None
            licenseType = license.licenseType?.let { LicenseType.fromString(it) } ?: LicenseType.Commercial
            licenseExpirationDate = license.expirationDate
            licenseStatus = license.licenseState?.let { LicenseStatus.fromString(it) } ?: LicenseStatus.Active
        }
    }

    /**
     * Hands the whole backup map to the repository and does no per-key handling here.
     */
    override fun restorePreferences(preferencesBackup: Map<String, *>) {
        privatePreferencesRepository.restoreFrom(preferencesBackup)
    }

    override fun resetNetworkUnreachabilityTime() {
        privatePreferencesRepository.apply {
            networkUnreachabilityTime = 0
        }
    }

    override fun getNetworkUnreachabilityTime(): Int {
        val time = privatePreferencesRepository.networkUnreachabilityTime

        return time
    }

    override fun isUpgradeInstalling() = privatePreferencesRepository.upgradeInstalling

    override fun restoreSkipCounter() {
        privatePreferencesRepository.skippedUpdatesCount = 0
    }

    override fun restoreManualUpdate() {
        privatePreferencesRepository.manualUpdateStarted = false
    }

    override fun getManualUpdateStarted() = privatePreferencesRepository.manualUpdateStarted

    override fun saveCompletedUpgrade() {
        privatePreferencesRepository.upgradeInstalling = false
    }

    /**
     * Sets appWasClosedManually to true. clearManualClosing sets it back to false.
     */
    override fun reportManualClosing() {
        privatePreferencesRepository.appWasClosedManually = true
    }

    override fun getMediaRelativePath() = privatePreferencesRepository.mediaRelativePath

    /**
     * These property initializers run at construction in the order they appear. Each one maps
     * repository state to a value, and distinctUntilChanged drops repeats, so subscribers see only
     * actual changes.
     */
    private val isProductDifferentTypeScreen =
        privatePreferencesRepository.observe{it.product != Product.Screen}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Wraps the nullable id with getOptional before deduplication, so a missing id still passes
     * through this stream and is not filtered out.
     */
    override val networkMessagingId =
        privatePreferencesRepository.observe{getOptional(it.networkMessagingId)}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Emits true only for a Laboratory license type. saveAccountLicense stores Commercial when the
     * license gives no type.
     */
    private val isLaboratoryLicense =
        privatePreferencesRepository.observe{it.licenseType == LicenseType.Laboratory}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    private val reconnectionRequired =
        privatePreferencesRepository.observe { it.isReconnectionRequired }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * The watch streams add filterOptionalNotNull after replayAutoConnect, which sets them apart
     * from networkMessagingId, which exposes the optional itself.
     */
    override val watchAccountName =
        privatePreferencesRepository.observe{getOptional(it.deviceAccountName)}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    override val watchInstallationId =
        privatePreferencesRepository.observe{getOptional(it.installationId)}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    override val watchLastActivity =
        privatePreferencesRepository.observe{getOptional(it.lastActivity)}
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    private val isPermissionSkipped =
        privatePreferencesRepository.observe { it.isPermissionSkipped }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * These are two independent streams, not opposites. Any status other than Active, Inactive or
     * Expired makes both emit false.
     */
    private val isLicenseActive =
        privatePreferencesRepository.observe { it.licenseStatus == LicenseStatus.Active }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    private val isLicenseInactiveOrExpired =
        privatePreferencesRepository.observe {
            it.licenseStatus == LicenseStatus.Inactive || it.licenseStatus == LicenseStatus.Expired
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Returns the shared field created at construction, so each caller observes the same stream.
     */
    override fun isLicenseActive(): Observable<Boolean> = isLicenseActive

    override fun isLicenseInactiveOrExpired(): Observable<Boolean> = isLicenseInactiveOrExpired
}
