/*
 * Property delegate that stores a Boolean under a fixed key in a lazily created SharedPreferences,
 * giving defaultValue until one is written.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val name: String,
    private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    override fun getValue(thisRef: Any, property: KProperty<*>) = preferences.value.getBoolean(name, defaultValue)

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        // The edit block applies without waiting for disk, but the in-memory value changes at
        // once, so the next read sees it.
        preferences.value.edit { putBoolean(name, value) }
    }
}
