/*
 * Maps each InformationType to the text and image resources that InformationActivity shows.
 */
package co.belsano.lighthouse.information

import co.belsano.lighthouse.R
import co.belsano.lighthouse.shared.redux.states.InformationType

/**
 * NoChannel gets an empty channel name and the empty-content image. Both channel cases use the
 * assign-items text and the playlist image, and they differ only in the headline string. Any other
 * subtype throws NoWhenBranchMatchedException.
 */
fun InformationType.toInformationPresentable(): InformationPresentable =
        if (this is InformationType.NoChannel) InformationPresentable(
                "",
                R.string.has_no_channel,
                R.string.assign_channel_from_platform,
                R.drawable.ic_image_empty_content
        ) else if (this is InformationType.ChannelWithoutActiveItems) InformationPresentable(
                channelName,
                R.string.has_no_active_items,
                R.string.assign_items_from_platform,
                R.drawable.ic_image_empty_playlist
        ) else if (this is InformationType.ChannelWithoutItems) InformationPresentable(
                channelName,
                R.string.has_no_items,
                R.string.assign_items_from_platform,
                R.drawable.ic_image_empty_playlist
        ) else throw NoWhenBranchMatchedException()
