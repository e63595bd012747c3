/*
 * Assigns a download weight to each media referenced by item views or audio items, and returns
 * MediaWeight lists deduplicated by media id. A view holding exactly one image or video gives that
 * media 10. A view holding more gives each media 5. Audio media get 20 when their item is active
 * and 0 when it is not, plus 10 in both cases.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.shared.redux.states.MediaWeight

const val ACTIVE_ITEM_WEIGHT = 20
const val MULTIMEDIA_ITEM_WEIGHT = 10
const val TEMPLATE_ITEM_WEIGHT = 5
const val INACTIVE_ITEM_WEIGHT = 0

fun List<ItemViewsEntity>.contentToMediaWeightList(): List<MediaWeight> = this
    .filter { mediaCount(it) >= 1 }
    .flatMap(::itemViewMediaWeight)
    .distinctBy { it.mediaId }

fun itemViewMediaWeight(itemViews: ItemViewsEntity): List<MediaWeight> {
    // mediaCount also counts entries without a mediaEntity, so such entries can push a view down
    // to the lower weight.
    val itemWeight = if (mediaCount(itemViews) == 1) MULTIMEDIA_ITEM_WEIGHT else TEMPLATE_ITEM_WEIGHT
    val imagesWeight = itemViews.images
        .orEmpty()
        .mapNotNull { it.mediaEntity?.let { mediaEntity -> MediaWeight(mediaEntity.mediaId, itemWeight) } }
    val videosWeight = itemViews.videos
        .orEmpty()
        .mapNotNull { it.mediaEntity?.let { mediaEntity -> MediaWeight(mediaEntity.mediaId, itemWeight) } }
    return imagesWeight + videosWeight
}

fun List<AudioItemMediaEntity>.audioToMediaWeightList(): List<MediaWeight> = this
    .mapNotNull(::audioItemMediaWeight)
    .distinctBy { it.mediaId }

/**
 * Returns null when the audio item has no media, and the caller's mapNotNull then drops it.
 */
fun audioItemMediaWeight(audioItem: AudioItemMediaEntity): MediaWeight? {
    var weight = if (audioItem.audioItemEntity.active) ACTIVE_ITEM_WEIGHT else INACTIVE_ITEM_WEIGHT
    return audioItem.mediaEntity?.let {
        // An active item ends at 30 and an inactive one at 10.
        weight += MULTIMEDIA_ITEM_WEIGHT
        MediaWeight(mediaId = it.mediaId, weight = weight)
    }
}

private fun mediaCount(itemViews: ItemViewsEntity) = (itemViews.images?.size ?: 0) +
    (itemViews.videos?.size ?: 0)
