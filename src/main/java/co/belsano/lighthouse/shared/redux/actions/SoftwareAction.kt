/*
 * Declares the closed set of software actions, each an Action; objects carry no data, while data
 * classes carry a flag, a download status, an APK path or a URL response.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.util.Action

sealed class SoftwareAction : Action {
    object ErrorCheckSoftware : SoftwareAction()
    /**
     * Data-class equality makes two checks with the same flag equal.
     */
    data class CheckSoftware(val shouldAutoStartDownload: Boolean) : SoftwareAction()

    object StartDownload : SoftwareAction()
    object UpdateApp : SoftwareAction()
    object IsUpdateInProgress : SoftwareAction()

    object CleanSoftware : SoftwareAction()
    object DownloadFailed : SoftwareAction()

    data class UpdateSoftwareDownloadStatus(val softwareDownloadStatus: SoftwareDownloadStatus) : SoftwareAction()
    data class UpdateDownloadCompletedAt(val apkPath: String) : SoftwareAction()

    data class UpdateSoftwareUrlResponse(val softwareUrlResponse: SoftwareUrlResponse) : SoftwareAction()
}
