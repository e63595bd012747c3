/*
 * Position, size, video id and volume for a YouTubeView; a null width or height becomes
 * MATCH_PARENT there.
 */
package co.belsano.lighthouse.player.views

@Suppress("LongParameterList")
data class YouTubeViewPresentable(
    val id: String,
    override val x: Float,
    override val y: Float,
    override val z: Int,
    val width: Int?,
    val height: Int?,
    val volume: Int
) : ViewPresentable()
