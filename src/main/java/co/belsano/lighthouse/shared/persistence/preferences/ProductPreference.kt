/*
 * Property delegate that stores a Product under key by its enum name. It returns defaultValue,
 * which is Product.None unless another is given, when the key is missing or findForString returns
 * null.
 */
package co.belsano.lighthouse.shared.persistence.preferences

import android.content.SharedPreferences

import androidx.core.content.edit

import co.belsano.lighthouse.model.dto.Product
import co.belsano.lighthouse.util.EnumConverter
import co.belsano.lighthouse.util.findForString

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ProductPreference(
    private val preferences: Lazy<SharedPreferences>,
    private val key: String,
    private val defaultValue: Product = Product.None
) : ReadWriteProperty<Any, Product>, EnumConverter() {

    override fun getValue(thisRef: Any, property: KProperty<*>): Product {
        return preferences.value.getString(key, defaultValue.name)?.let { Product.values().findForString(it) } ?: defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Product) {
        // Writes value.name, the text that getValue passes to findForString on the next read.
        preferences.value.edit { putString(key, value.name) }
    }
}
