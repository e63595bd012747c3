/*
 * Groups an item row with the media attached to it: Room loads web views and YouTube videos
 * through relations on matching itemId, while image, video, label and slider lists are declared as
 * embedded fields.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

data class ItemViewsEntity(
    @Embedded val itemEntity: ItemEntity,

    @Embedded
    val images: List<ImageMediaEntity>?,

    @Embedded
    val videos: List<VideoMediaEntity>?,

    @Relation(
        parentColumn = "itemId",
        entityColumn = "itemId"
    )
    val webViews: List<WebViewEntity>?,

    @Embedded(prefix = "media_")
    val labels: List<LabelMediaEntity>?,

    @Embedded(prefix = "mediaSlider_")
    val mediaSliders: List<MediaSliderItemViewsEntity>?,

    @Relation(
        parentColumn = "itemId",
        entityColumn = "itemId"
    )
    val youTubeVideos: List<YouTubeEntity>?
)
