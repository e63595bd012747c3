/*
 * Runs as a started, non-bound foreground service that holds the app's long-lived work. onCreate
 * first posts the ongoing low-priority notification. It then starts the use cases, the location
 * updates and the audio and motion services, and registers the screen receiver for screen on,
 * screen off and unlock broadcasts. onDestroy undoes these steps in reverse order, receiver first
 * and use cases last. START_STICKY lets the system recreate the service after killing the process.
 */
package co.belsano.lighthouse.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import co.belsano.lighthouse.R
import co.belsano.lighthouse.shared.domain.UseCaseFactory
import co.belsano.lighthouse.shared.location.LocationUpdatesTracker
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.screen.ScreenReceiver
import co.belsano.lighthouse.shared.util.Logger
import org.koin.android.ext.android.inject

/**
 * Keeps the process in the foreground with an ongoing notification, and runs the app's engine for
 * as long as it lives: the use cases, the location updates, the audio and motion services and the
 * screen receiver.
 */
class LighthouseForegroundService : Service() {

    /**
     * Koin resolves these lazily on first access, which happens in onCreate for all four, and
     * onDestroy then works on the same instances.
     */
    private val useCaseFactory: UseCaseFactory by inject()
    private val screenReceiver: ScreenReceiver by inject()
    private val locationUpdatesTracker: LocationUpdatesTracker by inject()
    private val privatePreferencesProvider: PrivatePreferencesProvider by inject()
    private val log = Logger(this)

    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        // Within five seconds of startForegroundService, or the system stops the app.
        ServiceCompat.startForeground(
            this,
            NOTIFICATION_ID,
            buildNotification(),
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC else 0
        )
        useCaseFactory.start()
        // Each location update is handed to the preferences provider's saveLocation until
        // stopLocationUpdates runs in onDestroy.
        locationUpdatesTracker.startLocationUpdates(privatePreferencesProvider::saveLocation)
        // Audio and motion run as services of their own, which keep running after this one stops,
        // so onDestroy stops them explicitly.
        startService(Intent(this, AudioBackgroundService::class.java))
        startService(Intent(this, MotionBackgroundService::class.java))
        // Screen broadcasts come from the system only, so the receiver is not exported.
        val screenActions = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        ContextCompat.registerReceiver(this, screenReceiver, screenActions, ContextCompat.RECEIVER_NOT_EXPORTED)
        log.i("\uD83D\uDEA6 Foreground service has been CREATED")
    }

    /**
     * Everything starts in onCreate, so a sticky restart needs no intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(screenReceiver)
        stopService(Intent(this, MotionBackgroundService::class.java))
        stopService(Intent(this, AudioBackgroundService::class.java))
        locationUpdatesTracker.stopLocationUpdates()
        useCaseFactory.destroy()
        log.i("\uD83D\uDEA6 Foreground service has been DESTROYED")
        super.onDestroy()
    }

    private fun buildNotification() = NotificationCompat.Builder(this, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(getString(R.string.app_name))
        .setOngoing(true)
        .setPriority(NotificationCompat.PRIORITY_LOW)
        .also {
            // Notification channels exist from API 26 on. Creating a channel whose id already
            // exists keeps that channel and only updates its name, so this can run on every build.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
                )
            }
        }
        .build()

    private companion object {
        // Must not be zero, or startForeground rejects the notification.
        const val NOTIFICATION_ID = 1
        const val CHANNEL_ID = "lighthouse_foreground"
    }
}
