/*
 * Collects the app's fixed settings into nested objects grouped by feature. Most members are
 * compile-time constants. The rest are computed once, at class initialization, from BUILD_FLAVOR
 * and the optional lighthouse.backend override. When the override is set, its scheme, host and
 * port flow into Api (protocol, both domains, port, BASE_URL) and into the NetworkReachability
 * probes. Without it, those values fall back to per-flavor or fixed values. Each nested object
 * initializes on first access, and its initializer reads BACKEND and BUILD_FLAVOR from the outer
 * object, which initializes Constants first.
 */
package co.belsano.lighthouse.shared.environment

import co.belsano.lighthouse.model.dto.Time
import java.net.URI
import java.util.concurrent.TimeUnit

object Constants {
    /**
     * The flavor is parsed from a fixed literal, so it is the same on every run, and every
     * flavor-based when below picks its branch from it.
     */
    val BUILD_FLAVOR = BuildFlavor.fromString("production")

    /**
     * The system property lighthouse.backend (a URL such as http://127.0.0.1:8080) points the app
     * at another backend, such as the stand-in in stubs/backend: its scheme, host and port replace
     * the API's and the reachability probes' below, and the device names list's
     * (DefaultDeviceRepository). Unset, the values below apply.
     */
    internal val BACKEND: URI? = System.getProperty("lighthouse.backend")?.let { URI(it) }

    /**
     * The backend URL's port, or its scheme's default port when the URL gives none.
     */
    private val BACKEND_PORT: Int? = BACKEND?.let { if (it.port != -1) it.port else it.toURL().defaultPort }

    /**
     * With BACKEND set, PROTOCOL, DOMAIN, STATS_DOMAIN, PORT and therefore BASE_URL all come from
     * that one URI, and the per-flavor branches are skipped.
     */
    object Api {
        const val RETRY_COUNT: Int = 5
        const val RETRY_DELAY_IN_SECONDS: Long = 10
        const val HEADER_SIGNATURE_TYPE: String = "TKS-HMAC-SHA256"
        const val SUPPORTED_VERSION: Int = 2

        /**
         * The override's scheme must equal a Protocol value exactly. URI keeps the scheme's case,
         * so "HTTPS", "ftp" or a URL with no scheme matches nothing, and first throws
         * NoSuchElementException while Api is being initialized.
         */
        val PROTOCOL: Protocol = BACKEND?.let { backend -> Protocol.entries.first { it.value == backend.scheme } } ?: when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> Protocol.Secure
            BuildFlavor.Production -> Protocol.Secure
        }

        /**
         * STATS_DOMAIN below takes the same override host, so with BACKEND set, API and stats
         * requests go to one host.
         */
        val DOMAIN: String = BACKEND?.host ?: when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> "apiscreens.vendor-dev.example"
            BuildFlavor.Production -> "apiscreens.vendor.example"
        }

        val STATS_DOMAIN: String = BACKEND?.host ?: when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> "apistats.vendor-dev.example"
            BuildFlavor.Production -> "apistats.vendor.example"
        }

        val PORT: Int = BACKEND_PORT ?: when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> 443
            BuildFlavor.Production -> 443
        }

        val BASE_URL: String = "${PROTOCOL.value}://$DOMAIN" + if (Protocol.Secure == PROTOCOL && PORT == 443) "" else ":$PORT"

        const val CDN_DOMAIN_URL_TAG: String = "CDN_DOMAIN_URL_TAG"

        // Unauthorized and Not Modified responses are not retried
        val NO_RETRY_STATUS_CODES: Set<Int> = setOf(401, 304)

        /**
         * The values are compared with URI schemes in PROTOCOL, so they must stay lower-case
         * scheme names.
         */
        enum class Protocol(val value: String) {
            Secure("https"),
            Unsecure("http")
        }
    }

    object Authentication {
        const val WRONG_API_CREDENTIALS = "WrongApiCredentials"
    }

    object AutoLaunch {
        const val DEFAULT_AUTO_LAUNCH = true
        const val DEFAULT_IDLE_TIME_IN_SECONDS: Long = 15
    }

    object AutoRegistration {
        const val PERIOD_IN_MILLISECONDS: Long = 5000
    }

    object Beat {
        const val DEFAULT_TIME_IN_MILLISECONDS: Long = 90000
        const val LAST_APP_LAUNCH_DATE_FORMAT: String = "yyyy-MM-dd'T'HH:mm:ss.SSSSZ"
    }

    object Cleaning {
        /**
         * Formatting HOUR and MINUTE with this pattern gives "03:00", and each field is
         * zero-padded to two digits.
         */
        const val TIME_FORMAT = "%02d:%02d"
        const val DEFAULT_CONTENT_REMOVAL: Boolean = false
        const val HOUR: Int = 3
        const val MINUTE: Int = 0

        /**
         * Built from HOUR and MINUTE, so changing either also moves this default.
         */
        val DEFAULT_TIME: Time = Time(HOUR, MINUTE)
    }

    object ConfigFile {
        const val INSTALLATION_ID_KEY = "installation_id_key"
        const val CONFIG_FILE_NAME = ".LighthouseConfig"
    }

    object ContactSupport {
        const val EXPRESS_SUPPORT_URL = "https://erp.vendor.example/helpdesk/atencion-al-cliente-1"
    }

    object DateConstants {
        /**
         * Monday is 1 and Sunday is 7, the same numbering as java.time.DayOfWeek.getValue.
         */
        const val MONDAY: Int = 1
        const val TUESDAY: Int = 2
        const val WEDNESDAY: Int = 3
        const val THURSDAY: Int = 4
        const val FRIDAY: Int = 5
        const val SATURDAY: Int = 6
        const val SUNDAY: Int = 7
        const val HOUR_MINUTES_FORMAT = "HH:mm"
    }

    object DateManager {
        const val SHORT_DATE_FORMAT = "yyyy-MM-dd"
        const val MINUTE_ZERO = 0
        const val SECOND_ZERO = 0
    }

    object Download {
        const val RETRY_TIMES: Int = 2
        /**
         * This delay is measured in RETRY_DELAY_UNIT, so it means 15 seconds.
         */
        const val RETRY_DELAY: Long = 15
        val RETRY_DELAY_UNIT = TimeUnit.SECONDS
    }

    object DownloadProgress {
        const val FIVE_SECONDS: Long = 5
        const val ZERO_PERCENT_PROGRESS: Double = 0.0
        const val HUNDRED_PERCENT_PROGRESS: Double = 100.0
    }

    object Files {
        /**
         * 1024 × 1024 × 100 = 104,857,600 bytes. The product is computed as Int before widening to
         * Long, and it fits well under Int.MAX_VALUE.
         */
        const val ONE_HUNDRED_MEGABYTES: Long = 1024 * 1024 * 100
    }

    object Firebase {
        /**
         * 60 × 15 = 900 seconds, i.e. fifteen minutes.
         */
        const val REMOTE_CONFIG_MINIMUM_FETCH_INTERVAL_IN_SECONDS: Long = 60 * 15

        object FeatureFlags {
            const val EMERGENCY_RESETTER = "emergency_resetter"
        }
    }

    object HardwareRotation {
        const val DEFAULT_HARDWARE_ROTATION_ANGLE: Int = 0
        const val DEFAULT_HARDWARE_ROTATION_SETTING_VALUE: Boolean = false
    }

    object InfoDevice {
        const val DEFAULT_OPERATING_SYSTEM: String = ""
        const val DEFAULT_DEVICE_NAME: String = ""
        const val DEFAULT_RESOLUTION: String = ""
        const val DEFAULT_TYPE_LICENSE: String = ""
        const val DEFAULT_SOFTWARE_VERSION: String = ""
        const val DEFAULT_STATUS_LICENSE: Int = 0
        const val DEFAULT_STATUS_LAST_CONNECTION: Boolean = false
        const val DEFAULT_STATUS_LAST_CONNECTION_SERVER: Boolean = false
        const val DEFAULT_TOTAL_STORAGE: String = ""
        const val DEFAULT_STATUS_STORAGE: String = ""
        const val DEFAULT_PERCENTAGE_STORAGE_AVAILABLE: Double = 0.0
        /**
         * This is 0.2, while Notifications.STORAGE_CAPACITY_THRESHOLD is 20.0, so check the scale
         * each caller compares against before changing either value.
         */
        const val STORAGE_THRESHOLD_IN_PERCENT: Double = 0.2
        /**
         * "%.0f" rounds to a whole number, so 512.4 formats as "512 MB" and 1.5 as "2 GB".
         */
        const val FORMAT_STATUS_STORAGE_MB: String = "%.0f MB"
        const val FORMAT_STATUS_STORAGE_GB: String = "%.0f GB"

        val DEFAULT_TIME_LAST_CONNECTION: Triple<Long, Long, Long> = Triple(0, 0, 0)
        val DEFAULT_TIME_LAST_CONNECTION_SERVER: Triple<Long, Long, Long> = Triple(0, 0, 0)
    }

    object Media {
        const val SHARED: String = "shared"
        const val MEDIA_PATH: String = "media"
        const val WALLPAPER_PATH: String = "wallpaper"
    }

    object Motion {
        const val MOVEMENT_THRESHOLD: Float = 1.1f
        const val TIME_BEFORE_DECLARING_STATIONARY: Long = 5000
    }

    object NetworkReachability {
        val TEKUS_CDN_URL: String = BACKEND?.resolve("/internet")?.toString() ?: "https://cn.vendor.example/internet"
        val INET_SOCKET_IP_ADDRESS: String = BACKEND?.host ?: "8.8.8.8"
        /**
         * With an override, this follows the override's port or scheme default, so an https
         * override with no port probes 443 rather than 80.
         */
        val INET_SOCKET_PORT: Int = BACKEND_PORT ?: 80
        const val CONNECTION_TIMEOUT_IN_SECONDS: Int = 5
        const val RECONNECTION_TIME_IN_MINUTES: Long = 60 * 60 * 2
    }

    object NetworkReconnection {
        /**
         * Hours on the 24-hour clock, giving a default window from 10 to 17.
         */
        const val DEFAULT_LOWER_LIMIT_IN_DAY_HOUR: Int = 10
        const val DEFAULT_UPPER_LIMIT_IN_DAY_HOUR: Int = 17
    }

    object Notifications {
        const val NOTIFICATION_DELAY_MINUTES = 1L
        /**
         * 60 × 2 = 120.
         */
        const val STORAGE_MONITORING_PERIOD = 60L * 2L
        const val STORAGE_CAPACITY_THRESHOLD = 20.0
        /**
         * This batch size is separate from SyncHistory.UPLOAD_BATCH_SIZE (500), so the two can be
         * changed independently.
         */
        const val UPLOAD_BATCH_SIZE = 50
    }

    object Permissions {
        const val DEVICE_POLICY_MANAGER_PERMISSION = "DEVICE_POLICY_MANAGER_PERMISSION"
        const val DEFAULT_MANIFEST_PERMISSION = ""
    }

    object PlaylistStatus {
        const val SCHEDULE_PLAYLIST_PERIOD_IN_DAYS: Int = 90
        const val DEFAULT_EMPTY_PLAYLIST: String = ""
        const val VALIDATE_BLOCKED_BY_RESTRICTION_PERIOD_IN_MINUTES: Long = 1
    }

    object PushNotificationUpdate {
        const val SETTINGS_UPDATE: String = "SettingsUpdate"
        const val CONTENT_UPDATE: String = "ContentUpdate"
        const val AUDIO_CONTENT_UPDATE: String = "AudioContentUpdate"
    }

    object QrDimension {
        const val SIZE_IN_PIXELS = 400
    }

    object QuickLoginUrl {
        /**
         * The backend override does not affect these URLs. The %s is filled in by string
         * formatting, so each URL needs exactly one argument.
         */
        val BASE_URL: String = when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> "https://login.vendor-dev.example/Spa/login?sc=%s"
            BuildFlavor.Production -> "https://login.vendor.example/Spa/login?sc=%s"
        }
    }

    object Scheduled {
        const val SCHEDULED_VALIDATION_PERIOD: Long = 1
    }

    object Screenshot {
        const val SCREENSHOT_NAME: String = "Screenshot.jpg"
        /**
         * Formatting with a part index, e.g. 3, gives "ScreenshotPart3".
         */
        const val SCREENSHOT_PART_NAME: String = "ScreenshotPart%s"
        const val DEFAULT_SCREENSHOT_QUALITY: Int = 50
        const val DEFAULT_SCREENSHOT_SCALE: Int = 50
    }

    object Settings {
        const val DEFAULT_ENABLE_BACKGROUND_SETTING: Boolean = false
        const val DEFAULT_MAINTENANCE_MODE_SETTING: Boolean = false
        const val DEFAULT_KEEP_SCREEN_AWAKE: Boolean = false
        const val DEFAULT_CONTENT_EVENTS_LOGGING: Boolean = false
        const val DEFAULT_USER_EVENTS_LOGGING: Boolean = false
        const val DEFAULT_SETTINGS_LOCK: Boolean = false
        const val DEFAULT_SETTINGS_PASSWORD: String = "987654"
        const val DEFAULT_DEVICE_NAME: String = "-"
        const val DEFAULT_OVERRIDE_RESOLUTION_SETTING: Boolean = false
        const val DEFAULT_WIDTH_SETTING: Int = -1
        const val DEFAULT_HEIGHT_SETTING: Int = -1
        const val DEFAULT_SHOW_NOTIFICATIONS_VALUE: Boolean = false
        const val DEFAULT_NOTIFICATION_PERIOD_SETTING: Int = 5
        const val DEFAULT_AUTO_UPDATE_SETTING: Boolean = false
        const val DEFAULT_AUTO_RESTART_SETTING: Boolean = false
        const val DEFAULT_PIVOT_X_SETTING: Float = 0.0f
        const val DEFAULT_PIVOT_Y_SETTING: Float = 0.0f
        const val ROOTED_LABEL: String = "ROOTED"
        const val NOT_ROOTED_LABEL = "NOT ROOTED"
    }

    object Software {
        const val PREFERENCES_FILE_NAME = "LighthousePreferences"
        const val APK_NAME: String = "Lighthouse.apk"
        const val DEFAULT_CHECK_SOFTWARE_HOUR: Int = 10
        const val DEFAULT_CHECK_SOFTWARE_MINUTE: Int = 0
        const val DEFAULT_AUTO_UPDATE_HOUR: Int = 4
        const val DEFAULT_AUTO_UPDATE_MINUTE: Int = 0
        const val DEFAULT_AUTO_UPDATE_INTERVAL_IN_DAYS: Long = 1

        /**
         * In seconds: one minute for Develop and five minutes for Production.
         */
        val DEFAULT_CLEAN_UP_TIME_IN_SECONDS: Long = when (BUILD_FLAVOR) {
            BuildFlavor.Develop -> 60
            BuildFlavor.Production -> 300
        }

        const val DEFAULT_MAX_SKIPPED: Int = 20
        const val LAST_SOFTWARE_CODE: String = "0"
        const val SYSTEM_LIGHTHOUSE_PATH: String = "/system/app/Lighthouse.apk"
    }

    object SyncHistory {
        const val ONE_SECOND_IN_MILLISECONDS: Int = 1000
        const val UPLOAD_BATCH_SIZE: Int = 500

        val PERIOD_IN_MILLISECONDS: Long = when (BUILD_FLAVOR) {
            // 1 × 60 × 1000 = 60,000 ms, and the Production branch gives 20 × 60 × 1000 =
            // 1,200,000 ms (20 minutes). The Int product 1 × 60 is multiplied by a Long, so the
            // result is Long.
            BuildFlavor.Develop -> 1 * 60 * ONE_SECOND_IN_MILLISECONDS.toLong()
            BuildFlavor.Production -> 20 * 60 * ONE_SECOND_IN_MILLISECONDS.toLong()
        }
    }

    object Tasks {
        const val SCHEDULED_TASK_VALIDATION_PERIOD: Long = 1
        const val SCHEDULED_TASK_VALIDATION_PERIOD_IN_DAYS: Long = 1
    }

    object TimeConstants {
        const val LOADING_DELAY_SECONDS: Long = 3
        /**
         * 60 × 60 × 1000 = 3,600,000.
         */
        const val ONE_HOUR_IN_MILLISECONDS: Long = 3600000
    }

    object Transitions {
        const val TRANSITION_ALLOWED_DEFAULT_VALUE: Boolean = true
        const val DEFAULT_NO_ANIMATION_VALUE = 0
    }

    object UI {
        const val DEFAULT_Z: Int = 0
        const val DEFAULT_XY: Float = 0f
        const val DEFAULT_VOLUME: Int = 100
        /**
         * The alpha channel is 0, so this colour is fully transparent.
         */
        const val DEFAULT_FONT_COLOR: String = "rgba(0,0,0,0)"
    }

    object Version {
        const val DEFAULT_STRING_VERSION: String = "0.0"
        const val DEFAULT_INT_VERSION: Int = 0
    }

    object WebView {
        const val REFRESH_TIME_INTERVAL_IN_MINUTES: Long = 5
        /**
         * Formatting a function expression into %s gives "javascript:(function(){…})()", which
         * invokes it immediately when loaded as a javascript: URL.
         */
        const val JAVASCRIPT: String = "javascript:(%s)()"
    }

    object WifiRetriggerTime {
        const val WIFI_RETRIGGER_DURATION: Long = 120
        const val WIFI_RETRIGGER_INITIAL_DELAY: Long = 5
    }

    object AWS {
        const val MAX_CONCURRENCY: Int = 1
        /**
         * 20,000 ms is 20 seconds.
         */
        const val TIMEOUT_IN_MILLISECONDS: Int = 20000
    }
}
