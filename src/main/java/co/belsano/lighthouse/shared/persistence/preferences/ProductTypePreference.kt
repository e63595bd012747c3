/*
 * Persists a LicenseType in SharedPreferences under one key, stored by its enum name and exposed
 * as a Kotlin delegated property.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import co.belsano.lighthouse.model.dto.LicenseType
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ProductTypePreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: LicenseType = LicenseType.Commercial
) : EnumConverter(), ReadWriteProperty<Any, LicenseType> {

    /**
     * An absent key yields the default's name; if converting the stored string returns null,
     * defaultValue is returned instead.
     */
    override fun getValue(thisRef: Any, property: KProperty<*>): LicenseType {
        return preferences.value.getString(key, defaultValue.name)?.findForString<LicenseType>() ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LicenseType) {
        // The androidx edit extension applies the change asynchronously by default.
        preferences.value.edit {
            putString(key, value.name)
        }
    }
}
