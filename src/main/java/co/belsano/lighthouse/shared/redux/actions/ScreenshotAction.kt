/*
 * Defines the sealed set of screenshot actions dispatched as redux Actions, some carrying a file
 * path, request parameters or a list of multipart parameters.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.ScreenshotMultipartParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.util.Action

sealed class ScreenshotAction : Action {
    /**
     * Plain object, not data object, so toString prints the class name and a hash.
     */
    object ClearScreenshot : ScreenshotAction()
    data class SaveScreenshot(val screenshotPath: String) : ScreenshotAction()
    object NextMultipart : ScreenshotAction()
    data class TakeScreenshot(val parameters: ScreenshotParameters) : ScreenshotAction()
    data class UpdateActivesMultipart(val screenshotsMultipart: List<ScreenshotMultipartParameters>) : ScreenshotAction()
    data class ValidateAudioChannel(val screenshotPath: String) : ScreenshotAction()
    object MultiPartFailed : ScreenshotAction()
}
