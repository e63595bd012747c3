/*
 * Names the license states, each tied to a lowercase string key.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForString

enum class LicenseStatus(override val key: String): KeyableEnum {
    Active("active"),
    Expired("expired"),
    Inactive("inactive");

    companion object {
        /**
         * Never returns null: any name that findForString does not match falls back to Active.
         */
        fun fromString(name: String): LicenseStatus =
            values().findForString(name) ?: Active
    }
}
