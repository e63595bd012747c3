/*
 * Turns a template's video controls into video entities, each paired with the media entry it
 * references. A video is dropped when it lacks an id or a media id, when no media list is given,
 * or when no media entry matches. The volume comes from the video for custom items and from the
 * item otherwise. An interaction whose id equals the video id is split into action and value
 * fields. The result is null when the template has no video list.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Interaction
import co.belsano.lighthouse.model.network.controls.Controls
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.Stretch
import co.belsano.lighthouse.model.persistence.VideoEntity
import co.belsano.lighthouse.model.persistence.VideoMediaEntity

fun Controls.toVideoMediaEntities(
    itemId: Int,
    mediaList: List<MediaEntity>?,
    interactions: List<Interaction>?,
    isCustomItem: Boolean?,
    itemVolume: Int?
): List<VideoMediaEntity>? =
    videos?.mapNotNull { video ->
        val videoId = video.id
        val mediaId = video.mediaId
        if (videoId == null || mediaId == null || mediaList == null) return@mapNotNull null

        // The first media with a matching mediaId wins, so duplicates in mediaList resolve to the
        // earliest one.
        val media = mediaList.firstOrNull { it.mediaId == mediaId } ?: return@mapNotNull null
        // Custom items keep their own video volume, others use the item volume
        val actualVolume = if (isCustomItem == true) video.volume else itemVolume
        val interaction = interactions?.find { it.id == videoId }?.toInteraction()
        // A missing volume from whichever source applies is stored as 0, e.g. a non-custom item
        // with a null itemVolume.
        val videoEntity = VideoEntity(
            id = videoId,
            itemId = itemId,
            mediaId = mediaId,
            x = video.x?.toFloat(),
            y = video.y?.toFloat(),
            z = video.z,
            width = video.width?.toFloat(),
            height = video.height?.toFloat(),
            stretch = video.stretch?.let { Stretch.fromString(it) },
            volume = actualVolume ?: 0,
            loop = video.loop,
            background = video.background,
            interactionAction = interaction?.first,
            interactionValue = interaction?.second
        )
        VideoMediaEntity(videoEntity, media)
    }
