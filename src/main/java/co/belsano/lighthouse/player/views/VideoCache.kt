/*
 * Registers video players and media controllers, and releases or clears them.
 */
package co.belsano.lighthouse.player.views

import android.widget.MediaController

interface VideoCache {
    fun addPlayer(player: CustomVideoView)
    fun addMediaController(mediaController: MediaController)
    fun releaseAllPlayers()
    fun clearMediaController()
}
