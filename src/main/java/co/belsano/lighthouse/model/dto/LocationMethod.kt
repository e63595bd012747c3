/*
 * Names the ways a location can be obtained, each tied to a lowercase string key that fromString
 * matches against.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForKey

enum class LocationMethod(override val key: String) : KeyableEnum {
    Gps(key = "gps"),
    Network(key = "network"),
    GpsNetwork(key = "gps_network"),
    None(key = "none");

    companion object {
        /**
         * When findForKey yields null, the result falls back to None, so callers never get null.
         */
        fun fromString(name: String): LocationMethod = entries.toTypedArray().findForKey(name) ?: None
    }
}
