/*
 * Declares device actions: TV screen off and on, player restart, update from a file, Wi-Fi reset
 * and screenshots; four report success as Boolean.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters

interface RootRepository {
    fun turnOffTvScreen()
    fun turnOnTvScreen()
    fun restartPlayer(): Boolean
    fun updateApplication(sourceFile: String): Boolean
    fun resetWifi(): Boolean
    fun takeScreenshot(screenshotPath: String, screenshotParameters: ScreenshotParameters): Boolean
}
