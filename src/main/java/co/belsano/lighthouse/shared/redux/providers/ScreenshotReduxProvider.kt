/*
 * Declares the screenshot flow: takeScreenshot takes ScreenshotParameters and saveScreenshot takes
 * a path. It declares streams for single and listed paths, the parameters and the saved path. A
 * list of multipart uploads is set with updateActivesMultipart and stepped with nextMultipart or
 * failMultipart, and the current part is exposed as a stream.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.states.ScreenshotMultipartParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters

import io.reactivex.rxjava3.core.Observable

interface ScreenshotReduxProvider {
    val watchScreenshotPath: Observable<String>
    val watchScreenshotPaths: Observable<List<String>>
    val watchCurrentMultipart: Observable<ScreenshotMultipartParameters>
    /**
     * Emits a pair of two Strings; the interface does not name its parts.
     */
    val watchConfirmMultipart: Observable<Pair<String, String>>
    val watchScreenshotParameters: Observable<ScreenshotParameters>
    val watchScreenshotPathSaved: Observable<String>

    fun isScreenshotReadyToUpload(): Boolean

    fun updateActivesMultipart(screenshotsMultipart: List<ScreenshotMultipartParameters>)

    fun nextMultipart()

    fun failMultipart()

    fun clearScreenshot()

    fun takeScreenshot(screenshotParameters: ScreenshotParameters)

    fun validateAudioChannel(screenshotPath: String)

    fun saveScreenshot(screenshotPath: String)
}
