/*
 * Write-only access to shared preferences, covering just the last launch date.
 */
package co.belsano.lighthouse.shared.persistence.preferences.providers

interface SharedPreferencesProvider {
    fun saveLastLaunchDate(lastLaunchDate: String)
}
