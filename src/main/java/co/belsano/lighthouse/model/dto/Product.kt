/*
 * Lists product kinds, each tied to a lowercase string key.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForString

enum class Product(override val key: String) : KeyableEnum {
    None(key = "none"),
    Retail(key = "retail"),
    Screen(key = "screen");

    companion object {
        /**
         * A null from findForString falls back to None, so callers never get null.
         */
        fun fromString(name: String): Product = values().findForString(name) ?: None
    }
}
