/*
 * Enum of stretch modes, each tied to the string key it is stored as and parsed from.
 */
package co.belsano.lighthouse.model.persistence

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForKey

enum class Stretch(override val key: String) : KeyableEnum {
    None("none"),
    Fill("fill"),
    Uniform("uniform"),
    UniformHorizontal("uniform_horizontal"),
    UniformVertical("uniform_vertical");

    companion object {
        /**
         * Any key with no matching entry, such as an unknown string, yields None instead of null.
         */
        fun fromString(name: String): Stretch = values().findForKey(name) ?: None
    }
}
