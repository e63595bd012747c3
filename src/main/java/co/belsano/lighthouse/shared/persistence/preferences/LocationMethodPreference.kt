/*
 * Property delegate that saves a LocationMethod under key as its enum name, with
 * LocationMethod.None as the fallback unless another is given.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import co.belsano.lighthouse.model.dto.LocationMethod
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LocationMethodPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: LocationMethod = LocationMethod.None
) : ReadWriteProperty<Any, LocationMethod>, EnumConverter() {

    override fun getValue(thisRef: Any, property: KProperty<*>): LocationMethod {
        // The stored text is resolved with findForString over all LocationMethod values; an absent
        // key or a null result both end in defaultValue.
        return preferences.value.getString(key, defaultValue.name)?.let { LocationMethod.values().findForString(it) } ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LocationMethod) {
        // Stores name, the same text getValue later resolves.
        preferences.value.edit { putString(key, value.name) }
    }
}
