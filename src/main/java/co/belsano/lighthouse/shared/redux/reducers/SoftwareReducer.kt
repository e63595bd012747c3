/*
 * Reduces the software-update slice: a check request, its URL response or error, download progress
 * and result, the downloaded package path, and flags for auto-starting the download and for
 * installing the update. CheckSoftware copies its auto-start flag into state, and a completed
 * download switches that flag off again. A failed download sets both the status and the download
 * status to their failed values. A completed logout resets everything to defaults; other actions
 * leave the state unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.SoftwareAction
import co.belsano.lighthouse.shared.redux.states.SoftwareState
import co.belsano.lighthouse.shared.redux.states.SoftwareStatus
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull

/**
 * Only SoftwareAction and AuthenticationAction reach a handler; an action of any other type
 * returns the same state instance.
 */
val softwareReducer: (SoftwareState, Action) -> SoftwareState = { state, action ->
    when (action) {
        is SoftwareAction -> handle(action, state)
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

/**
 * CheckSoftware clears the previous URL response and shouldUpdateApp but keeps softwareDownloadStatus
 * and apkPath from an earlier download; only CleanSoftware or logout null those. A finished
 * download stores apkPath and clears shouldAutoStartDownload. IsUpdateInProgress sets shouldUpdateApp
 * to false, the opposite of UpdateApp.
 */
private fun handle(action: SoftwareAction, state: SoftwareState): SoftwareState = when (action) {
    is SoftwareAction.CheckSoftware ->
        state.copy(
            status = SoftwareStatus.SoftwareRequested,
            softwareUrlResponse = getOptionalNull(),
            shouldAutoStartDownload = action.shouldAutoStartDownload,
            shouldUpdateApp = false
        )
    is SoftwareAction.ErrorCheckSoftware ->
        state.copy(
            status = SoftwareStatus.ErrorSoftwareRequest,
            softwareUrlResponse = getOptionalNull()
        )
    is SoftwareAction.UpdateSoftwareUrlResponse ->
        state.copy(
            softwareUrlResponse = action.softwareUrlResponse.getOptional()
        )
    is SoftwareAction.StartDownload ->
        state.copy(
            status = SoftwareStatus.StartDownload
        )
    is SoftwareAction.UpdateSoftwareDownloadStatus ->
        state.copy(softwareDownloadStatus = action.softwareDownloadStatus.getOptional())
    is SoftwareAction.DownloadFailed ->
        state.copy(
            status = SoftwareStatus.FailedDownload,
            softwareDownloadStatus = SoftwareDownloadStatus.Failed.getOptional()
        )
    is SoftwareAction.UpdateDownloadCompletedAt ->
        state.copy(
            status = SoftwareStatus.NewSoftwareDownloaded,
            shouldAutoStartDownload = false,
            softwareDownloadStatus = SoftwareDownloadStatus.Completed.getOptional(),
            apkPath = action.apkPath.getOptional()
        )
    is SoftwareAction.CleanSoftware ->
        state.copy(
            status = SoftwareStatus.Unknown,
            softwareUrlResponse = getOptionalNull(),
            shouldAutoStartDownload = false,
            softwareDownloadStatus = getOptionalNull(),
            apkPath = getOptionalNull()
        )
    is SoftwareAction.UpdateApp ->
        state.copy(shouldUpdateApp = true)
    is SoftwareAction.IsUpdateInProgress ->
        state.copy(shouldUpdateApp = false)
}

/**
 * Logout builds a new SoftwareState, so apkPath and the download status are dropped even though
 * CheckSoftware keeps them; other authentication actions change nothing.
 */
private fun handle(action: AuthenticationAction, state: SoftwareState): SoftwareState = when (action) {
    is AuthenticationAction.CompleteLogout -> SoftwareState()
    else -> state
}
