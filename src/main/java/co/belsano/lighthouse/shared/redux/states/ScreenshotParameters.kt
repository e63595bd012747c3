/*
 * Value holder for scale and quality; no range is checked here.
 */
package co.belsano.lighthouse.shared.redux.states

data class ScreenshotParameters(
    val scale: Int,
    val quality: Int
)
