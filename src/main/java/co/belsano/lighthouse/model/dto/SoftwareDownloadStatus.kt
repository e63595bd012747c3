/*
 * Lists four download states: in progress, paused, completed and failed.
 */
package co.belsano.lighthouse.model.dto

enum class SoftwareDownloadStatus {
    InProgress, Paused, Completed, Failed
}
