/*
 * Property delegate that persists a LicenseStatus by its enum name under key and maps the stored
 * text back through findForString.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class LicenseStatePreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: LicenseStatus = LicenseStatus.Active
) : ReadWriteProperty<Any, LicenseStatus>, EnumConverter() {

    override fun getValue(thisRef: Any, property: KProperty<*>): LicenseStatus {
        // A missing key reads as defaultValue.name; if findForString returns null for the stored
        // text, defaultValue is returned, so a read never yields null.
        return preferences.value.getString(key, defaultValue.name)?.let { LicenseStatus.values().findForString(it) } ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: LicenseStatus) {
        preferences.value.edit { putString(key, value.name) }
    }
}
