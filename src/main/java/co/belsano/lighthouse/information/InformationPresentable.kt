/*
 * Holds the channel name plus string and drawable resource ids for one InformationType.
 */
package co.belsano.lighthouse.information

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InformationPresentable(
        val channel: String,
        @StringRes
        val noActiveItemsOrChannelResource: Int,
        @StringRes
        val setThemUpResource: Int,
        @DrawableRes
        val emptyPlayListOrItemsImageResource: Int
)
