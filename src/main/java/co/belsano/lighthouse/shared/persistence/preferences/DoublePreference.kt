/*
 * Property delegate that keeps a nullable Double as a string under key; a missing entry falls back
 * to defaultValue, turned into a string and parsed back.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class DoublePreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: Double? = null
) : ReadWriteProperty<Any, Double?> {

    override fun getValue(thisRef: Any, property: KProperty<*>): Double? {
        return preferences.value.getString(key, defaultValue?.toString())?.toDouble()
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Double?) {
        // Writing null puts a null string, which SharedPreferences treats as removing the key, so
        // the next read returns defaultValue.
        preferences.value.edit { putString(key, value?.toString()) }
    }
}
