package co.belsano.lighthouse.memory

import android.content.ComponentCallbacks2
import co.belsano.lighthouse.player.views.VideoCache
import co.belsano.lighthouse.shared.device.MemoryRepository
import co.belsano.lighthouse.shared.firebase.Event
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.util.LoggerInterface
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Default implementation of the `MemoryManager` interface.
 *
 * Manages memory-related events and optimizations, such as handling low memory situations and releasing video players when memory is constrained.
 * @constructor Creates a new `DefaultMemoryManager` instance.
 */
class DefaultMemoryManager: MemoryManager, KoinComponent {

    private val videoCache: VideoCache by inject()
    private val firebaseProvider: FirebaseProvider by inject()
    private val memoryRepository: MemoryRepository by inject()
    private val logger: LoggerInterface by inject()

    /**
     * Raised by handleLowMemory and by critical or complete trim levels; only
     * checkAndResetSevereMemoryPressureFlag clears it, so one caller consumes each signal.
     */
    private val wasRecentlyUnderSevereMemoryPressure = AtomicBoolean(false)

    override fun handleLowMemory() {
        videoCache.releaseAllPlayers()
        logger.e("⛔ Low memory warning")
        firebaseProvider.logEvent(Event("on_low_memory", emptyList()))

        wasRecentlyUnderSevereMemoryPressure.set(true)
    }

    /**
     * Every level releases all players and logs an event, but only TRIM_MEMORY_RUNNING_CRITICAL
     * and TRIM_MEMORY_COMPLETE raise the severe-pressure flag.
     */
    override fun handleMemoryTrim(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL ||
            level == ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            logger.w("⛔ MemoryManager: Severe memory pressure detected (level: $level).")

            wasRecentlyUnderSevereMemoryPressure.set(true)
        }

        videoCache.releaseAllPlayers()
        logger.e("⛔ Trim memory: $level")
        firebaseProvider.logEvent(Event("on_memory_trim_app", listOf(
            "memory_trim_level" to level.toString()
        )))
        // This is a numeric comparison, so higher levels also run garbage collection. For example,
        // TRIM_MEMORY_UI_HIDDEN (20) exceeds TRIM_MEMORY_RUNNING_CRITICAL (15): it triggers
        // collection but leaves the flag unset.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL) {
            memoryRepository.garbageCollection()
        }
    }

    override fun checkAndResetSevereMemoryPressureFlag(): Boolean {
        // getAndSet returns the previous value and clears it in one atomic step. Two concurrent
        // callers therefore cannot both see true for the same event.
        return wasRecentlyUnderSevereMemoryPressure.getAndSet(false)
    }
}
