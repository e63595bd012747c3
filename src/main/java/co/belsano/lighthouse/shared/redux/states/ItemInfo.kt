/*
 * Immutable description of one playlist item: ids, optional campaign, duration, playability and
 * transition type.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.persistence.converter.TransitionType

data class ItemInfo(
    val playlistId: String,
    val itemId: Int,
    val campaignId: String?,
    val duration: Long,
    val playable: Boolean,
    val transitionType: TransitionType,
)
