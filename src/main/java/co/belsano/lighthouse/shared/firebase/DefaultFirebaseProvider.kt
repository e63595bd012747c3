package co.belsano.lighthouse.shared.firebase

import android.content.Context
import android.os.Bundle
import co.belsano.lighthouse.shared.R
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.asCrashlyticsNonFatal
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.rxjava3.core.Single

/**
 * Analytics events, Crashlytics logs and non-fatals, Remote Config values and the Cloud Messaging
 * token, each through its Firebase library.
 */
class DefaultFirebaseProvider(private val context: Context) : FirebaseProvider {

    private val log = Logger(this)

    private val analytics by lazy { FirebaseAnalytics.getInstance(context) }

    private val crashlytics by lazy { FirebaseCrashlytics.getInstance() }

    /**
     * Remote Config belongs to the default FirebaseApp, which is set up from the app's resources
     * on first use. Until a fetch is activated the values are the in-app defaults.
     */
    private val remoteConfig by lazy {
        FirebaseApp.initializeApp(context)
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(Constants.Firebase.REMOTE_CONFIG_MINIMUM_FETCH_INTERVAL_IN_SECONDS)
                    .build()
            )
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
    }

    override fun logEvent(event: Event) {
        val params = Bundle().apply { event.params.forEach { (name, value) -> putString(name, value) } }
        analytics.logEvent(event.name, params)
    }

    override fun log(message: Message) {
        crashlytics.log("${message.key} ${message.value}")
    }

    override fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable.asCrashlyticsNonFatal())
    }

    override fun getRemoteBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    override fun getRemoteString(key: String): String = remoteConfig.getString(key)

    /**
     * Fetched values become active at once; a failed fetch is only logged.
     */
    override fun fetchRemoteConfiguration() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                log.i("Remote configuration fetched, updated: ${task.result}")
            } else {
                log.w("Remote configuration not fetched", task.exception)
            }
        }
    }

    /**
     * Errors when Cloud Messaging can't give a token, e.g. when Firebase is not set up.
     */
    override fun getInitialFirebaseMessagingToken(): Single<String> =
        Single.create { emitter ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    emitter.onSuccess(task.result)
                } else {
                    emitter.onError(task.exception ?: IllegalStateException("No messaging token"))
                }
            }
        }

    /**
     * Reports and events carry the installation id as their user id.
     */
    override fun setInstallationId(installationId: String?) {
        crashlytics.setUserId(installationId ?: "")
        analytics.setUserId(installationId)
    }
}
