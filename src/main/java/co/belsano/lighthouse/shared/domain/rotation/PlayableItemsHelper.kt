/*
 * Decides which rotation items, container templates and audio items can play from the download
 * state of their media, and finds the previous or next playable item in a list. toChannelStatus
 * and filterPlayableItems share the private isPlayable check, which requires every image, video
 * and media slider element of an item to be ready. Previous and next lookups use only the ItemInfo
 * playable flag and wrap around the list ends.
 */
package co.belsano.lighthouse.shared.domain.rotation

import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity
import co.belsano.lighthouse.model.persistence.ItemViewsEntity
import co.belsano.lighthouse.model.persistence.converter.TransitionType
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.redux.states.ItemInfo
import co.belsano.lighthouse.util.isNotNullOrBlank

/**
 * Checked in order: an empty list gives ChannelWithoutItems; if an entity has play set to true
 * (null counts as inactive), the result is Downloading when no entity passes the media check and
 * Ready otherwise; with no active entity it is ChannelWithoutActiveItems.
 */
fun List<ItemViewsEntity>.toChannelStatus(name: String): ChannelStatus {
    return when {
        this.isEmpty() -> ChannelStatus.ChannelWithoutItems(name)
        this.any { it.itemEntity.play == true } -> {
            when {
                this.filterPlayableItems().isEmpty() -> ChannelStatus.Downloading
                else -> ChannelStatus.Ready
            }
        }
        else -> ChannelStatus.ChannelWithoutActiveItems(name)
    }
}

/**
 * Keeps input order and checks media readiness only, not the play flag, so inactive items can also
 * appear here.
 */
fun List<ItemViewsEntity>.filterPlayableItems(): List<ItemInfo> =
    this.filter { it.isPlayable }.map { it.toItemInfo() }

private val ItemViewsEntity.isPlayable: Boolean
    get() {
        return areImagesPlayable() && areVideosPlayable() && areMediaSlidersPlayable()
    }

private fun ItemViewsEntity.areMediaSlidersPlayable(): Boolean {
    // A null slider list passes, and so does an empty one; otherwise every element of every slider
    // needs downloaded media.
    mediaSliders?.let { mediaSliderItemViewsList ->
        return mediaSliderItemViewsList.all { mediaSliderItemViews ->
            mediaSliderItemViews.mediaSliderElementMediasEntity.all { mediaSliderElementEntity ->
                mediaSliderElementEntity.mediaEntity.downloadStatus.isDownloaded()
            }
        }
    }
    return true
}

private fun ItemViewsEntity.areVideosPlayable(): Boolean {
    // A video whose mediaEntity is null makes the whole item unplayable; a null video list passes.
    videos?.let { videoMediaEntities ->
        return videoMediaEntities.all { videoMediaEntity ->
            videoMediaEntity.mediaEntity?.downloadStatus?.isDownloaded() ?: false
        }
    }
    return true
}

// An image counts as playable when it is downloaded or can still be loaded from its URL.
private fun ItemViewsEntity.areImagesPlayable(): Boolean {
    images?.let { imageMediaEntities ->
        return imageMediaEntities.all { imageMediaEntity ->
            with(imageMediaEntity) {
                // A missing mediaEntity is still accepted when the image URL is neither null nor
                // blank.
                this.mediaEntity?.downloadStatus?.isDownloaded() == true ||
                        this.imageEntity.url.isNotNullOrBlank()
            }
        }
    }
    return true
}

/**
 * A null play flag maps to playable true and a null transition to TransitionType.None.
 */
fun ItemViewsEntity.toItemInfo() = ItemInfo(
    playlistId = itemEntity.playlistId,
    itemId = itemEntity.itemId,
    campaignId = itemEntity.campaignId,
    duration = itemEntity.duration.toLong(),
    playable = itemEntity.play ?: true,
    transitionType = itemEntity.transition ?: TransitionType.None,
)

/**
 * Filters on download status first, then drops entries that toAudioItemInfo maps to null, so a
 * null mediaPath yields an empty list.
 */
fun List<AudioItemMediaEntity>.filterPlayableAudioItems(
    mediaPath: String?,
    getAudioDuration: (path: String) -> Long,
    zeroDuration: (path: String) -> Unit
): List<AudioItemInfo> = filter { audioItemMediaEntity ->
    audioItemMediaEntity.mediaEntity?.downloadStatus?.isDownloaded() ?: false
}.mapNotNull { audioItemMediaEntity ->
    audioItemMediaEntity.toAudioItemInfo(
        mediaPath,
        getAudioDuration,
        zeroDuration
    )
}

fun AudioItemMediaEntity.toAudioItemInfo(
    mediaPath: String?,
    getAudioDuration: (path: String) -> Long,
    zeroDuration: (path: String) -> Unit
): AudioItemInfo? {
    if (mediaPath == null) {
        return null
    }
    // A null multimediaId gives null; mediaPath /data/audio with file a1 gives /data/audio/a1.
    return mediaEntity?.multimediaId?.let { fileName ->
        val audioFilePath = "$mediaPath/$fileName"
        // A stored duration of zero means it is unknown, so it is read from the file instead.
        val duration = if (audioItemEntity.duration == 0) {
            // zeroDuration receives only the file name, and runs before getAudioDuration reads the
            // full path.
            zeroDuration(fileName)
            getAudioDuration(audioFilePath)
        } else audioItemEntity.duration.toLong()

        // Volume is divided by 100, so 75 becomes 0.75f.
        AudioItemInfo(
            audioChannelId = audioItemEntity.audioChannelId,
            audioItemId = audioItemEntity.audioItemId,
            mediaPath = audioFilePath,
            volume = audioItemEntity.volume.toFloat() / 100,
            millisecondsDuration = duration
        )
    }
}

/**
 * Stricter than the item image check: every image and video must be downloaded, with no URL
 * fallback; null lists are skipped.
 */
fun ContainerTemplateViewsEntity.isPlayableItem(): Boolean {
    images?.let { imageMediaEntities ->
        imageMediaEntities.forEach { imageMediaEntity ->
            if (imageMediaEntity.mediaEntity?.downloadStatus?.isDownloaded() != true) {
                return false
            }
        }
    }
    videos?.let { videoEntities ->
        videoEntities.forEach { videoEntity ->
            if (videoEntity.mediaEntity?.downloadStatus?.isDownloaded() != true) {
                return false
            }
        }
    }
    return true
}

// Wraps around to the last playable item when none comes before the current one.
fun List<ItemInfo>.previousPlayableItem(currentItem: ItemInfo?): ItemInfo? {
    // indexOf uses the first equal entry; an absent currentItem gives -1, the fold finds nothing
    // and the last playable item is returned.
    return if (currentItem == null) {
        null
    } else if (this.indexOf(currentItem) == 0) {
        lastOrNull { it.playable }
    } else {
        this
            .indexOf(currentItem)
            .let { currIndex ->
                this
                    .foldIndexed<ItemInfo, ItemInfo?>(null) { index, previousItem, it ->
                        when (it.playable && index < currIndex) {
                            true -> it
                            false -> previousItem
                        }
                    }
            } ?: lastOrNull { it.playable }
    }
}

// Wraps around to the first playable item when none comes after the current one.
fun List<ItemInfo>.nextPlayableItem(currentItem: ItemInfo?): ItemInfo? {
    if (currentItem == null) return null
    val currIndex = indexOf(currentItem)
    return this.foldIndexed<ItemInfo, ItemInfo?>(null) { idx, previousItem, item ->
        if (previousItem == null && item.playable && idx > currIndex) {
            item
        } else {
            previousItem
        }
    } ?: firstOrNull { it.playable }
}
