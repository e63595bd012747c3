/*
 * Stores the device's private settings (credentials, storage and messaging values, license state,
 * player and restart flags, location) in one private SharedPreferences file and publishes changes
 * as Rx streams. Each property is delegated to a typed preference helper that is given the same
 * lazily opened file. Opening that file registers a change listener, which pushes the repository
 * into a BehaviorSubject so that observe() mappers run again. The map returned by getAll is the
 * backup form that restoreFrom reads back, key by key.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.Context
import android.content.SharedPreferences
import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.model.dto.LicenseType
import co.belsano.lighthouse.model.dto.LocationMethod
import co.belsano.lighthouse.model.dto.Product
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.util.findForString
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Takes a Context only to reach the application context, so the repository does not hold on to an
 * Activity.
 */
class DefaultPrivatePreferencesRepository(context: Context) :
    PrivatePreferencesRepository {
    /**
     * Kept lazy so the listener is registered once, when the file is first opened. It also defers
     * reading changeListener, which is declared further down and would still be null if this ran
     * eagerly during construction.
     */
    private val prefs = lazy {
        context.applicationContext.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
            .apply { registerOnSharedPreferenceChangeListener(changeListener) }
    }

    /**
     * Emits the repository itself rather than a snapshot. Because it is seeded at creation, every
     * subscriber gets one emission straight away.
     */
    private val settingsSubject = BehaviorSubject.createDefault(this)
    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly, so a listener
     * with no other reference could be collected and stop notifications. Any changed key triggers
     * a re-emission.
     */
    private val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        settingsSubject.onNext(this)
    }

    /**
     * The mapper runs against the live repository on each emission. For example, with observe {
     * licenseStatus }, a write to latitude re-runs the mapper, gets the same status, and
     * distinctUntilChanged drops it. Writes only reach observers once prefs has been opened and
     * the listener registered.
     */
    override fun <T> observe(mapper: PrivatePreferencesRepository.() -> T): Observable<T> =
        settingsSubject.map { it.run { mapper() } }.distinctUntilChanged()

    override fun clear() {
        // apply() changes the in-memory values at once and writes to disk in the background.
        prefs.value.edit().clear().apply()
    }

    override fun getAll(): MutableMap<String, *> {
        // Values keep their stored types and are keyed by the PREF_ constants below; restoreFrom
        // expects exactly this shape.
        return prefs.value.all
    }

    /**
     * Writes each known key back through its property. Keys not assigned here, such as
     * skippedUpdatesCount, manualUpdateStarted and the flags from isDevicePolicyManagerRequested
     * down, keep their current stored values.
     */
    override fun restoreFrom(preferencesBackup: Map<String, *>) {
        deviceKey = preferencesBackup[PREF_DEVICE_KEY]?.toString()
        devicePassword = preferencesBackup[PREF_DEVICE_PASSWORD]?.toString()
        deviceAccountName = preferencesBackup[PREF_DEVICE_ACCOUNT_NAME]?.toString()
        installationId = preferencesBackup[PREF_INSTALLATION_ID]?.toString()
        mediaUser = preferencesBackup[PREF_MEDIA_USER]?.toString()
        mediaPassword = preferencesBackup[PREF_MEDIA_PASSWORD]?.toString()
        mediaBucket = preferencesBackup[PREF_MEDIA_BUCKET]?.toString()
        mediaRelativePath = preferencesBackup[PREF_MEDIA_RELATIVE_PATH]?.toString()
        messageQueue = preferencesBackup[PREF_MESSAGE_QUEUE]?.toString()
        // With no ?. here, a missing key becomes the text "null", and Product.fromString decides
        // what that maps to.
        product = Product.fromString(preferencesBackup[PREF_PRODUCT].toString())
        // The backup holds enum names (getAll), so the type is parsed by name, not by key.
        licenseType = LicenseType.values().findForString(preferencesBackup[PREF_PRODUCT_TYPE].toString()) ?: LicenseType.Commercial
        licenseExpirationDate = preferencesBackup[PREF_EXPIRATION]?.toString()
        licenseStatus = LicenseStatus.fromString(preferencesBackup[PREF_LICENSE_STATE].toString())
        // A missing key gives "null", toIntOrNull returns null, and the value falls back to 0. A
        // stored 120 round-trips as "120" and becomes 120.
        networkUnreachabilityTime =
            preferencesBackup[PREF_NETWORK_UNREACHABILITY_TIME].toString().toIntOrNull() ?: 0
        // toBoolean is true only for "true" in any letter case, so "TRUE" gives true while "1" or
        // "yes" give false.
        isReconnectionRequired =
            preferencesBackup[PREF_IS_RECONNECTION_REQUIRED]?.toString()?.toBoolean()
                ?: false
        networkMessagingId = preferencesBackup[PREF_NETWORK_MESSAGING_ID]?.toString()
        settingsPassword = preferencesBackup[PREF_SETTINGS_PASSWORD]?.toString()
        initialScreenOrientation =
            preferencesBackup[PREF_INITIAL_SCREEN_POSITION].toString().toIntOrNull() ?: 0
        isRestartingPlayer =
            preferencesBackup[PREF_IS_RESTARTING_PLAYER]?.toString()?.toBoolean() ?: false
        isRestartingLocally =
            preferencesBackup[PREF_IS_LOCAL_RESTARTING]?.toString()?.toBoolean() ?: false
        upgradeInstalling =
            preferencesBackup[PREF_IS_UPGRADE_INSTALLING]?.toString()?.toBoolean() ?: false
        lastActivity = preferencesBackup[PREF_LAST_ACTIVITY]?.toString()
        // A missing latitude or longitude restores as 0.0.
        latitude = preferencesBackup[PREF_LATITUDE]?.toString()?.toDouble() ?: 0.toDouble()
        longitude = preferencesBackup[PREF_LONGITUDE]?.toString()?.toDouble() ?: 0.toDouble()
        locationMethod = LocationMethod.values().findForString(preferencesBackup[PREF_LOCATION_METHOD].toString()) ?: LocationMethod.None
    }

    /**
     * Each property's storage type and key are fixed by its delegate. Pairing a property with a
     * different key or delegate type changes what older stored data reads back as.
     */
    override var deviceKey by OptionalStringPreference(prefs, PREF_DEVICE_KEY)
    override var devicePassword by OptionalStringPreference(prefs, PREF_DEVICE_PASSWORD)
    override var deviceAccountName by OptionalStringPreference(prefs, PREF_DEVICE_ACCOUNT_NAME)
    override var manualUpdateStarted by BooleanPreference(prefs, PREF_MANUAL_UPGRADE_STARTED, false)
    override var mediaUser by OptionalStringPreference(prefs, PREF_MEDIA_USER)
    override var mediaPassword by OptionalStringPreference(prefs, PREF_MEDIA_PASSWORD)
    override var mediaBucket by OptionalStringPreference(prefs, PREF_MEDIA_BUCKET)
    override var mediaRelativePath by OptionalStringPreference(prefs, PREF_MEDIA_RELATIVE_PATH)
    override var messageQueue by OptionalStringPreference(prefs, PREF_MESSAGE_QUEUE)
    override var product by ProductPreference(prefs, PREF_PRODUCT)
    override var licenseType by ProductTypePreference(prefs, PREF_PRODUCT_TYPE)
    override var licenseExpirationDate by OptionalStringPreference(prefs, PREF_EXPIRATION)
    override var licenseStatus by LicenseStatePreference(prefs, PREF_LICENSE_STATE)
    override var networkUnreachabilityTime by IntPreference(prefs, PREF_NETWORK_UNREACHABILITY_TIME, 0)
    override var isReconnectionRequired by BooleanPreference(prefs, PREF_IS_RECONNECTION_REQUIRED, false)
    override var installationId by OptionalStringPreference(prefs, PREF_INSTALLATION_ID)
    override var networkMessagingId by OptionalStringPreference(prefs, PREF_NETWORK_MESSAGING_ID)
    /**
     * When nothing is stored, the value falls back to the shared default from Constants rather
     * than null.
     */
    override var settingsPassword by StringPreference(prefs, PREF_SETTINGS_PASSWORD, Constants.Settings.DEFAULT_SETTINGS_PASSWORD)
    override var skippedUpdatesCount by IntPreference(prefs, PREF_SKIPPED_UPDATE_COUNT, 0)
    override var initialScreenOrientation by IntPreference(prefs, PREF_INITIAL_SCREEN_POSITION, 0)
    override var isRestartingPlayer by BooleanPreference(prefs, PREF_IS_RESTARTING_PLAYER, false)
    override var isRestartingLocally by BooleanPreference(prefs, PREF_IS_LOCAL_RESTARTING, false)
    override var upgradeInstalling by BooleanPreference(prefs, PREF_IS_UPGRADE_INSTALLING, false)
    override var lastActivity by OptionalStringPreference(prefs, PREF_LAST_ACTIVITY)
    override var latitude by DoublePreference(prefs, PREF_LATITUDE)
    override var longitude by DoublePreference(prefs, PREF_LONGITUDE)
    override var locationMethod by LocationMethodPreference(prefs, PREF_LOCATION_METHOD)
    override var isDevicePolicyManagerRequested by BooleanPreference(prefs, PREF_IS_DEVICE_POLICY_MANAGER_REQUESTED, false)
    override var isPermissionSkipped by BooleanPreference(prefs, PREF_IS_PERMISSION_SKIPPED, false)
    override var firstPlaybackDeviceStatus by BooleanPreference(prefs, PREF_FIRST_PLAYBACK_DEVICE_STATUS, false)
    /**
     * This flag and appWasClosedManually default to true, unlike the other Boolean flags here.
     */
    override var showFirstNotification by BooleanPreference(prefs, PREF_SHOW_FIRST_NOTIFICATION, true)
    override var appWasClosedManually by BooleanPreference(prefs, PREF_APP_CLOSED_MANUALLY, true)


    /**
     * The key strings are the names on disk. Renaming any of them leaves values saved under the
     * old name unread, and older backups would no longer restore that key.
     */
    companion object {
        // Changing the file name would open a new, empty file and leave every earlier setting
        // behind.
        const val PREFS_NAME = "lighthouse_private_pref_preferences"

        //Device
        const val PREF_DEVICE_KEY = "lighthouse_private_pref_device_key"
        const val PREF_DEVICE_PASSWORD = "lighthouse_private_pref_device_password"
        const val PREF_DEVICE_ACCOUNT_NAME = "lighthouse_private_pref_device_account_name"

        //Updates
        const val PREF_MANUAL_UPGRADE_STARTED = "lighthouse_private_pref_manual_upgrade_started"

        //Storage
        const val PREF_MEDIA_USER = "lighthouse_private_pref_media_user"
        const val PREF_MEDIA_PASSWORD = "lighthouse_private_pref_media_password"
        const val PREF_MEDIA_BUCKET = "lighthouse_private_pref_media_bucket"
        const val PREF_MEDIA_RELATIVE_PATH = "lighthouse_private_pref_media_relative_parh"

        //Messaging
        const val PREF_MESSAGE_QUEUE = "lighthouse_private_pref_message_queue"

        //Licence
        const val PREF_PRODUCT = "lighthouse_private_pref_product"
        // Backs licenseType, not product.
        const val PREF_PRODUCT_TYPE = "lighthouse_private_pref_type"
        const val PREF_EXPIRATION = "lighthouse_private_pref_expiration"
        const val PREF_LICENSE_STATE = "lighthouse_private_pref_license_state"
        const val PREF_NETWORK_UNREACHABILITY_TIME =
            "lighthouse_private_pref_network_unreachability_time"
        const val PREF_IS_RECONNECTION_REQUIRED =
            "lighthouse_private_pref_is_reconnection_required"
        const val PREF_INSTALLATION_ID = "lighthouse_private_pref_installation_id"

        //Network
        const val PREF_NETWORK_MESSAGING_ID = "lighthouse_private_pref_network_messaging_id"

        //Misc
        const val PREF_SETTINGS_PASSWORD = "lighthouse_private_pref_settings_password"

        const val PREF_SKIPPED_UPDATE_COUNT = "lighthouse_private_pref_skipped_update_count"

        //Player
        const val PREF_INITIAL_SCREEN_POSITION =
            "lighthouse_private_pref_initial_screen_position"
        const val PREF_IS_RESTARTING_PLAYER =
            "lighthouse_private_pref_is_restarting_player"
        const val PREF_IS_LOCAL_RESTARTING = "lighthouse_private_pref_is_local_restarting"
        const val PREF_IS_UPGRADE_INSTALLING =
            "lighthouse_private_pref_is_upgrade_installing"
        const val PREF_LAST_ACTIVITY = "lighthouse_private_pref_last_activity"

        // Location
        const val PREF_LATITUDE = "lighthouse_private_pref_latitude"
        const val PREF_LONGITUDE = "lighthouse_private_pref_longitude"
        const val PREF_LOCATION_METHOD = "lighthouse_private_pref_location_method"

        //General
        const val PREF_IS_DEVICE_POLICY_MANAGER_REQUESTED = "lighthouse_private_pref_is_device_policy_manager_requested"
        const val PREF_IS_PERMISSION_SKIPPED = "lighthouse_private_pref_is_permission_skipped"
        const val PREF_FIRST_PLAYBACK_DEVICE_STATUS = "lighthouse_private_pref_first_playback_device_status"
        const val PREF_SHOW_FIRST_NOTIFICATION = "lighthouse_private_pref_show_first_notification"
        const val PREF_APP_CLOSED_MANUALLY = "lighthouse_private_pref_app_closed_manually"
    }
}
