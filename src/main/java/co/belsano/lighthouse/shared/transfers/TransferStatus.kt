/*
 * Models a transfer's state as completed, failed, or in progress with a numeric rate.
 */
package co.belsano.lighthouse.shared.transfers

sealed class TransferStatus {
  data object Completed : TransferStatus()

  data object Failed : TransferStatus()

  data class InProgress(
    val rate: Double,
  ) : TransferStatus()
}
