/*
 * Screenshot state whose three Optional fields start as optionalNull and confirmMultipart as
 * Unknown; every field is val, so changes go through copy.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class ScreenshotState(
    val status: Optional<ScreenshotStatus> = optionalNull,
    val currentMultipart: Optional<ScreenshotMultipartParameters> = optionalNull,
    val activesMultipart: Optional<List<ScreenshotMultipartParameters>> = optionalNull,
    val confirmMultipart: MultipartStatus = MultipartStatus.Unknown
)
