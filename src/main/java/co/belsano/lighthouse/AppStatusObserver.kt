package co.belsano.lighthouse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.shared.device.DeviceRepository
import co.belsano.lighthouse.shared.device.NotificationRepository
import co.belsano.lighthouse.shared.persistence.database.providers.NotificationEventDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.LifecycleAction
import co.belsano.lighthouse.shared.util.LoggerInterface

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * AppStatusObserver monitors the application's lifecycle and logs relevant system events.
 * It tracks memory usage, lifecycle transitions (foreground, background, paused, destroyed),
 * and persists notifications for significant state changes.
 *
 * @param ioDispatcher A dispatcher for performing background work, primarily for database operations.
 *                     Defaults to [Dispatchers.IO].
 */
class AppStatusObserver(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : KoinComponent, LifecycleEventObserver {

    companion object {
        // Constant for default memory value when calculation fails
        private const val UNKNOWN_MEMORY_VALUE = "unknown"

        /**
         * Defines unique string identifiers for the lifecycle events that are persisted
         * as notifications.
         */
        object EventsIds {
            /**
             * These strings are stored with each record, so renaming one makes new records differ
             * from rows already saved.
             */
            const val ON_START_LIKELY_SYSTEM_KILL =
                "APP_STATUS_OBSERVER.ON_START.LIKELY_SYSTEM_KILL"
            const val ON_STOP_LIKELY_MANUAL_USER_KILL =
                "APP_STATUS_OBSERVER.ON_STOP.LIKELY_MANUAL_USER_KILL"
            const val ON_PAUSED = "APP_STATUS_OBSERVER.ON_PAUSED"
            const val ON_DESTROY_LIKELY_SYSTEM_KILL =
                "APP_STATUS_OBSERVER.ON_DESTROY.LIKELY_SYSTEM_KILL"
        }
    }

    /**
     * Koin resolves these lazily on first use, so Koin must be started before the first lifecycle
     * event reaches this observer.
     */
    private val logger: LoggerInterface by inject()
    private val appStore: AppStore by inject()
    private val privatePreferencesProvider: PrivatePreferencesProvider by inject()
    private val notificationRepository: NotificationRepository by inject()
    private val notificationEventDaoProvider: NotificationEventDaoProvider by inject()
    private val deviceRepository: DeviceRepository by inject()

    /**
     * Called when the lifecycle state changes.
     * This function handles various app lifecycle events like start, stop, pause, and destroy,
     * logging relevant information and managing notifications.
     *
     * @param source The LifecycleOwner whose lifecycle changed.
     * @param event The event that occurred.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Memory is read once per event, including unhandled ones, and the same string is passed
        // to the handler so the log line and the stored record match.
        val memoryUsage = calculateMemoryUsage()
        logger.i("\uD83D\uDD04 Lighthouse memory: $memoryUsage")

        // The scope comes from the owner whose event is handled, not from this observer, so
        // pending inserts share that owner's lifetime.
        val coroutineScope = source.lifecycleScope

        when (event) {
            Lifecycle.Event.ON_START -> handleOnStart(memoryUsage, coroutineScope)
            Lifecycle.Event.ON_STOP -> handleOnStop(memoryUsage, coroutineScope)
            Lifecycle.Event.ON_PAUSE -> handleOnPause(memoryUsage, coroutineScope)
            Lifecycle.Event.ON_DESTROY -> handleOnDestroy(memoryUsage, coroutineScope)
            else -> {
                // ON_CREATE, ON_RESUME and ON_ANY reach this branch and are only logged. They
                // store nothing and change no flag.
                logger.i("Unhandled lifecycle event: $event")
            }
        }
    }

    /**
     * Calculates the ratio of available memory to total memory.
     *
     * @return String representation of the available memory ratio, or "unknown" if calculation fails.
     */
    private fun calculateMemoryUsage(): String {
        // This returns available memory divided by total memory. For example, 2_000_000_000
        // available of 8_000_000_000 total gives "0.25". Any exception gives "unknown", so a
        // failing device query never breaks lifecycle handling.
        return try {
            val memory = deviceRepository.getDeviceMemory()
            if (memory.totalMemory <= 0) {
                // Avoid division by zero when total memory is not reported
                UNKNOWN_MEMORY_VALUE
            } else {
                (memory.availableMemory.toDouble() / memory.totalMemory).toString()
            }
        } catch (e: Exception) {
            logger.e("Error calculating memory usage", e)
            UNKNOWN_MEMORY_VALUE
        }
    }

    /**
     * Handles the ON_START lifecycle event.
     * Logs information about moving to foreground, checks if the app was likely killed by the OS
     * previously, creates a notification if so, and dispatches a start action.
     *
     * @param memoryUsage The calculated memory usage string.
     * @param coroutineScope The CoroutineScope to launch notification saving tasks on.
     */
    private fun handleOnStart(memoryUsage: String, coroutineScope: CoroutineScope) {
        // appWasClosedManually describes how the previous session ended. It must be read before
        // clearManualClosing below, because after that call the check would never be true.
        logger.i("\uD83D\uDD04 Lighthouse runs in foreground \uD83C\uDF1D")
        // If the app was not reported as closed manually, the OS likely killed it in the background.
        if (!privatePreferencesProvider.appWasClosedManually) {
            logger.w(
                "\uD83D\uDD04 Lighthouse was likely killed by Android previously ?? Last activity: ${privatePreferencesProvider.lastActivity}"
            )
            createAndSaveNotification(
                event = NotificationEvent.RestoredAfterKilledByOs,
                eventId = EventsIds.ON_START_LIKELY_SYSTEM_KILL,
                memoryUsage = memoryUsage,
                coroutineScope = coroutineScope
            )
        }

        // Reset the manual closing flag since the app has now started.
        privatePreferencesProvider.clearManualClosing()
        appStore.dispatch(LifecycleAction.Start)
    }

    /**
     * Handles the ON_STOP lifecycle event.
     * Logs information about moving to background, creates a notification indicating a potential
     * manual user kill, reports manual closing, and dispatches a stop action.
     *
     * @param memoryUsage The calculated memory usage string.
     * @param coroutineScope The CoroutineScope to launch notification saving tasks on.
     */
    private fun handleOnStop(memoryUsage: String, coroutineScope: CoroutineScope) {
        logger.i("\uD83D\uDD04 Lighthouse runs in background \uD83C\uDF1A")
        // Every ON_STOP sets the manual-closing flag. A later ON_START therefore reports a system
        // kill only when the previous session ended without reaching ON_STOP.
        createAndSaveNotification(
            event = NotificationEvent.KilledByOs,
            eventId = EventsIds.ON_STOP_LIKELY_MANUAL_USER_KILL,
            memoryUsage = memoryUsage,
            coroutineScope = coroutineScope
        )

        // Report that the app is being closed.
        privatePreferencesProvider.reportManualClosing()
        appStore.dispatch(LifecycleAction.Stop)
    }

    /**
     * Handles the ON_PAUSE lifecycle event.
     * Logs information about the app being paused and creates a notification.
     *
     * @param memoryUsage The calculated memory usage string.
     * @param coroutineScope The CoroutineScope to launch notification saving tasks on.
     */
    private fun handleOnPause(memoryUsage: String, coroutineScope: CoroutineScope) {
        logger.i("\uD83D\uDD04 Lighthouse paused \uD83C\uDF1A")
        // Pause, stop and destroy all share the KilledByOs event type, so only eventId tells their
        // stored records apart.
        createAndSaveNotification(
            event = NotificationEvent.KilledByOs,
            eventId = EventsIds.ON_PAUSED,
            memoryUsage = memoryUsage,
            coroutineScope = coroutineScope
        )
    }

    /**
     * Handles the ON_DESTROY lifecycle event.
     * Logs information about the app being closed, logs a likely OS kill warning,
     * and creates/saves a notification. Also dispatches a destroy action.
     *
     * @param memoryUsage The calculated memory usage string.
     * @param coroutineScope The CoroutineScope to launch notification saving tasks on.
     */
    private fun handleOnDestroy(memoryUsage: String, coroutineScope: CoroutineScope) {
        logger.i("\uD83D\uDD04 Lighthouse is closed \uD83C\uDF11")
        // This warning is logged on every ON_DESTROY, whatever the manual-closing flag holds.
        logger.w(
            "\uD83D\uDD04 Lighthouse was likely killed by Android \uD83D\uDEB3 Last activity: ${privatePreferencesProvider.lastActivity}"
        )
        createAndSaveNotification(
            event = NotificationEvent.KilledByOs,
            eventId = EventsIds.ON_DESTROY_LIKELY_SYSTEM_KILL,
            memoryUsage = memoryUsage,
            coroutineScope = coroutineScope
        )
        appStore.dispatch(LifecycleAction.Destroy)
    }

    /**
     * Creates a notification event and schedules its insertion into the database.
     *
     * @param event The [NotificationEvent] to be logged.
     * @param eventId A specific string identifier for this event instance.
     * @param memoryUsage The memory usage string at the time of the event.
     * @param coroutineScope The [CoroutineScope] on which to launch the database insertion.
     */
    private fun createAndSaveNotification(
        event: NotificationEvent,
        eventId: String,
        memoryUsage: String,
        coroutineScope: CoroutineScope
    ) {
        // Failures here are only logged and never rethrown. This lets the caller's flag updates
        // and store dispatches always run after this call.
        try {
            val notification = notificationRepository.buildNotificationEventEntity(
                notificationEvent = event,
                lastDeviceActivity = privatePreferencesProvider.lastActivity,
                extraDetail = "$eventId memory: $memoryUsage"
            )

            // The insert runs on the owner's lifecycleScope, so it is cancelled together with that
            // scope once the owner reaches DESTROYED. The blocking insertNotificationSync call is
            // moved to ioDispatcher to keep it off the lifecycle callback thread.
            coroutineScope.launch(ioDispatcher) {
                try {
                    notificationEventDaoProvider.insertNotificationSync(notification)
                } catch (e: Exception) {
                    logger.e("Failed to insert notification", e)
                }
            }
        } catch (e: Exception) {
            logger.e("Failed to create notification", e)
        }
    }
}
