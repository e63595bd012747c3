/*
 * Backs a String? property with one SharedPreferences key: reads return the stored string, or
 * defaultValue when the key is absent, and writes go through androidx edit, which applies them
 * asynchronously by default.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Because preferences is Lazy, the SharedPreferences are loaded only on the first read or write,
 * not when the delegate is created.
 */
class StringPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: String
) : ReadWriteProperty<Any, String?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): String? {
        return preferences.value.getString(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
        // Passing null removes the key, so later reads return defaultValue again.
        preferences.value.edit { putString(key, value) }
    }
}
