/*
 * License state tracking only the saving status, which starts Pending.
 */
package co.belsano.lighthouse.shared.redux.states

data class LicenseState(
    val savingStatus: SavingStatus = SavingStatus.Pending,
)
