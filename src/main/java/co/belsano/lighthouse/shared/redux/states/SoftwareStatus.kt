/*
 * Six states of the software request and download flow, including its failures.
 */
package co.belsano.lighthouse.shared.redux.states

enum class SoftwareStatus {
    Unknown,
    SoftwareRequested,
    ErrorSoftwareRequest,
    StartDownload,
    FailedDownload,
    NewSoftwareDownloaded
}
