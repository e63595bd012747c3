/*
 * Enumerates transition styles, each carrying the text key used when it is stored or parsed;
 * lookup runs findForKey over all constants.
 */
package co.belsano.lighthouse.model.persistence.converter

import co.belsano.lighthouse.util.KeyableEnum
import co.belsano.lighthouse.util.findForKey

enum class TransitionType(override val key: String) : KeyableEnum {
    None("none"),
    /**
     * The key is "fade_in", not the constant name, so matching must use the key.
     */
    FadeInOut("fade_in"),
    SlideOverLeftToRight("slide_over_left_right"),
    SlideOverRightToLeft("slide_over_right_left"),
    SlideOverBottomToTop("slide_over_bottom_top"),
    SlideOverTopToBottom("slide_over_top_bottom"),
    SlideInOutLeftToRight("slide_in_out_left_right"),
    SlideInOutRightToLeft("slide_in_out_right_left"),
    SlideInOutBottomToTop("slide_in_out_bottom_top"),
    SideInOutTopToBottom("slide_in_out_top_bottom");

    companion object {
        // Unknown keys fall back to None
        fun fromString(name: String): TransitionType {
            return values().findForKey(name) ?: None
        }
    }
}
