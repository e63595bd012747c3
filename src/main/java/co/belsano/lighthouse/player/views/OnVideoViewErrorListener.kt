/*
 * Callback for video view errors, keyed by the video's id string.
 */
package co.belsano.lighthouse.player.views

interface OnVideoViewErrorListener {
    fun onVideoError(videoId: String)
}
