/*
 * Room relation result that loads one channel container row plus every media row whose
 * container_id equals the container's primary_key, grouped by kind.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Filled only from a query selecting container columns including primary_key; Room then runs one
 * extra lookup per list.
 */
data class ContainerTemplateViewsEntity(
        @Embedded val container: ChannelContainerEntity,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val images: List<ImageMediaEntity>?,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val videos: List<VideoMediaEntity>?,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val webViews: List<WebViewEntity>?,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val labels: List<LabelMediaEntity>?,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val mediaSliders: List<MediaSliderItemViewsEntity>?,
        @Relation(
                parentColumn = "primary_key",
                entityColumn = "container_id"
        )
        val youTubeVideos: List<YouTubeEntity>?
)
