/*
 * Sealed status of a screenshot: requested with parameters, or ready to upload or saved, each with
 * a path.
 */
package co.belsano.lighthouse.shared.redux.states

sealed class ScreenshotStatus {
    data class ScreenshotRequested(val screenshotParameters: ScreenshotParameters) : ScreenshotStatus()
    data class ScreenshotReadyToUpload(val screenshotPath: String) : ScreenshotStatus()
    data class ScreenshotSaved(val screenshotPath: String) : ScreenshotStatus()
}
