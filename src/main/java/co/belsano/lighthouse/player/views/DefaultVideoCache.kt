package co.belsano.lighthouse.player.views

import android.widget.MediaController
import java.lang.ref.WeakReference

/**
 * Cache for managing video player instances and their lifecycle.
 *
 * This class handles:
 * - Registering and tracking active video players
 * - Managing MediaController reference
 * - Proper disposal of resources when views are no longer needed
 */
class DefaultVideoCache : VideoCache {
    companion object {
        /**
         * This set lives in the companion, so every DefaultVideoCache instance shares it. Weak
         * references let views be garbage collected without unregistering.
         */
        private val activeVideoPlayers = mutableSetOf<WeakReference<CustomVideoView>>()

        /**
         * Registers a video player for lifecycle management.
         *
         * @param player The video player to register
         */
        private fun registerPlayer(player: CustomVideoView) {
            // The lock keeps registering a player from racing with the release loop.
            synchronized(activeVideoPlayers) {
                activeVideoPlayers.add(WeakReference(player))
            }
        }

        /**
         * Releases all registered video players.
         *
         * This method cleans up resources for all active video players
         * and removes their references from the player collection.
         */
        private fun releaseRegisteredPlayers() {
            // Players are gathered under the lock and cleaned after it is released.
            // cleanupResources calls back into the cache, so it runs without the lock held.
            val playersToClean = mutableListOf<CustomVideoView>()

            synchronized(activeVideoPlayers) {
                val iterator = activeVideoPlayers.iterator()
                while (iterator.hasNext()) {
                    val playerReference = iterator.next()
                    val player = playerReference.get()
                    if (player != null && !player.isReleased.get()) {
                        playersToClean.add(player)
                    }
                    // Every entry is removed, including cleared and already-released ones, so the
                    // set is empty after each release.
                    iterator.remove()
                }
            }

            // Cleanup outside of synchronized block
            playersToClean.forEach { it.cleanupResources() }
        }
    }

    /**
     * Each instance holds one controller, and a new add replaces the previous one.
     */
    private var mediaController: WeakReference<MediaController>? = null

    /**
     * Adds a video player to be managed by this cache.
     *
     * @param player The video player to register
     */
    override fun addPlayer (player: CustomVideoView)
    {
        return registerPlayer(player)
    }

    /**
     * Adds a media controller to be managed by this cache.
     *
     * @param mediaController The media controller to register
     */
    override fun addMediaController(mediaController: MediaController)
    {
        this.mediaController = WeakReference(mediaController)
    }

    /**
     * Clears the media controller reference.
     */
    override fun clearMediaController()
    {
        mediaController?.clear()
        mediaController = null
    }

    /**
     * Releases all registered player instances from the cache.
     *
     * This method cleans up every registered player that is not yet released
     * and removes all weak references to registered players.
     */
    override fun releaseAllPlayers()
    {
        return releaseRegisteredPlayers()
    }
}
