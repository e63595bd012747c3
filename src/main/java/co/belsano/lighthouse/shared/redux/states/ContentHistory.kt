/*
 * Records which item of a channel started, and when; campaignId may be null.
 */
package co.belsano.lighthouse.shared.redux.states

import java.util.Date

data class ContentHistory(
    val channelId: String,
    val campaignId: String?,
    val itemId: Int,
    val startDate: Date
)
