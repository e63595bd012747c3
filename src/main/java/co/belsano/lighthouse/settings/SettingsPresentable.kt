/*
 * Immutable settings values for display, with data class value equality and copy() for deriving
 * changed snapshots.
 */
package co.belsano.lighthouse.settings

data class SettingsPresentable(
    val contentEventsLogging: Boolean,
    val userEventsLogging: Boolean,
    val deviceName: String,
    val autoLaunch: Boolean,
    val keepScreenAwake: Boolean,
    val lockSettings: Boolean,
    val contentRemoval: Boolean,
    val contentRemovalTime: String
)
