/*
 * Lists the interaction actions, each with the lowercase string key that fromString matches
 * against.
 */
package co.belsano.lighthouse.model.dto

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForString

enum class InteractionAction(override val key: String): KeyableEnum {
    Back("back"),

    GoTo("goto"),

    Home("home"),

    LaunchApp("launchapp"),

    OpenUrl("openurl");

    companion object {
        /**
         * Returns null when findForString finds no match, and callers must handle that case.
         */
        fun fromString(name: String): InteractionAction? = values().findForString(name)
    }
}
