/*
 * Value holder; data-class equality compares taskId, index, multipartId and pathPart.
 */
package co.belsano.lighthouse.shared.redux.states

data class ScreenshotMultipartParameters(
    val taskId: String,
    val index: Int,
    val multipartId: String,
    val pathPart: String
)
