/*
 * Immutable state of the software update flow: a SoftwareStatus plus an optional URL response,
 * download status and APK path, and flags for auto-download and app update. Defaults are Unknown,
 * empty and false.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class SoftwareState(
    val status: SoftwareStatus = SoftwareStatus.Unknown,
    val softwareUrlResponse: Optional<SoftwareUrlResponse> = optionalNull,
    val shouldAutoStartDownload: Boolean = false,
    val softwareDownloadStatus: Optional<SoftwareDownloadStatus> = optionalNull,
    val apkPath: Optional<String> = optionalNull,
    val shouldUpdateApp: Boolean = false,
)
