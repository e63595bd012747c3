/*
 * Exposes the app's default SharedPreferences as a repository whose changes can be observed. A
 * BehaviorSubject holds the repository itself, and the change listener, registered when prefs is
 * first accessed, pushes it again on every key change.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

class DefaultSharedPreferencesRepository(context: Context) : SharedPreferencesRepository {

    private val settingsSubject = BehaviorSubject.createDefault(this)
    private val prefs = lazy { PreferenceManager.getDefaultSharedPreferences(context).also { it.registerOnSharedPreferenceChangeListener(changeListener) } }

    override var lastLaunchDate by OptionalStringPreference(prefs, PREF_LAST_LAUNCH_DATE)

    /**
     * Kept in a field because SharedPreferences holds its listeners only by weak reference.
     */
    internal val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        settingsSubject.onNext(this)
    }

    /**
     * Each emission is mapped, and repeats are dropped. For example, observe { lastLaunchDate }
     * emits the current value on subscribe; a change to another key maps to the same string and is
     * suppressed.
     */
    override fun <T> observe(mapper: SharedPreferencesRepository.() -> T): Observable<T> =
        settingsSubject.map(mapper).distinctUntilChanged()

    override fun clear() {
        prefs.value.edit { clear() }
    }

    private companion object {
        @Deprecated(message = "User's PREF_LAST_LAUNCH_DATE from shared preferences")
        const val PREF_LAST_LAUNCH_DATE = "lighthouse_private_pref_last_launch_date"
    }
}
