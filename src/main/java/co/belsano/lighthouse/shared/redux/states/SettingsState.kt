/*
 * Immutable settings state; every field has a default, so SettingsState() starts with Pending
 * saving, Idle password status, both flags false and every Optional empty. Copies with changed
 * fields replace it as values arrive.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class SettingsState(
    val savingStatus: SavingStatus = SavingStatus.Pending,
    val passwordStatus: PasswordStatus = PasswordStatus.Idle,
    val shouldSynchronizeRemotely: Boolean = false,
    val maintenanceMode: Boolean = false,
    val newPassword: Optional<Pair<String, String>> = optionalNull,
    val currentPasswordMatch: Optional<Boolean> =  optionalNull,
    val passwordUpdated: Optional<Boolean> =  optionalNull,
    val landscapeWallpaperPath: Optional<String> = optionalNull,
    val portraitWallpaperPath: Optional<String> = optionalNull
)
