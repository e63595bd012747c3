/*
 * Callback for reporting a playback error against a whole ItemPresentable.
 */
package co.belsano.lighthouse.player

interface OnErrorListener {
    fun onItemPlaybackError(itemPresentable: ItemPresentable)
}
