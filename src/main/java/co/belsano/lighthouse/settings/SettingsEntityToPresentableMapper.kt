/*
 * Maps a SettingsEntity with nullable fields to a SettingsPresentable, using defaults for missing
 * values and formatting the removal time.
 */
package co.belsano.lighthouse.settings

import co.belsano.lighthouse.model.persistence.SettingsEntity
import co.belsano.lighthouse.shared.environment.Constants
import java.util.Locale

fun SettingsEntity.toSettingsPresentable(): SettingsPresentable {
    val contentRemovalTime =
        this.contentRemovalTime ?: Constants.Cleaning.DEFAULT_TIME

    // Example: hour 7, minute 5 gives "07:05".
    val contentRemovalTimeString = String.format(
        Locale.getDefault(), "%02d:%02d", contentRemovalTime.hour, contentRemovalTime.minute
    )

    // Missing values default to false, except name "-" and autoLaunch true.
    return SettingsPresentable(
        this.contentEventsLogging ?: false,
        this.userEventsLogging ?: false,
        this.name ?: "-",
        this.autoLaunch ?: true,
        this.keepScreenAwake ?: false,
        this.lockSettings ?: false,
        this.contentRemoval ?: false,
        contentRemovalTimeString
    )
}
