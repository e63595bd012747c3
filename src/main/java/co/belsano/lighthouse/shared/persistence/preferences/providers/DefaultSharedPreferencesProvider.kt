/*
 * Passes the last launch date straight to the injected SharedPreferencesRepository by assigning
 * its lastLaunchDate property.
 */
package co.belsano.lighthouse.shared.persistence.preferences.providers

import co.belsano.lighthouse.shared.persistence.preferences.SharedPreferencesRepository

class DefaultSharedPreferencesProvider(private val sharedPreferencesRepository: SharedPreferencesRepository)
    : SharedPreferencesProvider {

    /**
     * Only non-null dates are written here, although the repository property accepts null.
     */
    override fun saveLastLaunchDate(lastLaunchDate: String) {
        sharedPreferencesRepository.lastLaunchDate = lastLaunchDate
    }

}
