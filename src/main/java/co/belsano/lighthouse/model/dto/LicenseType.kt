/*
 * Names the license kinds; Laboratory's key is "lab", not its constant name.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForKey

enum class LicenseType(override val key: String): KeyableEnum {
    Commercial("commercial"),
    Demo("demo"),
    Free("free"),
    Laboratory("lab");

    companion object {
        /**
         * Looks up by findForKey, unlike LicenseStatus, and any unmatched name falls back to
         * Commercial.
         */
        fun fromString(name: String): LicenseType =
            values().findForKey(name) ?: Commercial
    }
}
