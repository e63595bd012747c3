/*
 * Contract for a view whose playback is turned on or off through shouldPlay.
 */
package co.belsano.lighthouse.player

public interface PlayableView {
    public fun shouldPlay(value: Boolean)
}
