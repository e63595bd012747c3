/*
 * Immutable snapshot pairing a download index and total with an overall percentage.
 */
package co.belsano.lighthouse.shared.redux.states

data class DownloadProgress(
    val indexCount: Int,
    val totalCount: Int,
    val generalProgressPercentage: Double,
)
