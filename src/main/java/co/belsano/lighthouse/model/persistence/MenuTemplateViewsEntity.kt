/*
 * Room result that assembles a whole menu. It holds the menu row plus its image, video, web view,
 * label and YouTube rows, each matched on menu_id. Media sliders are matched on item_id instead,
 * and each slider also brings in its element medias. Room fills these lists with separate queries,
 * so DAO methods that return this type are normally marked @Transaction.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Embedded
import androidx.room.Relation

/**
 * Every parentColumn value of id refers to MenuEntity's id column, which holds menuTemplateId.
 */
data class MenuTemplateViewsEntity(
    @Embedded val menuEntity: MenuEntity,
    @Relation(
        entity = ImageMediaEntity::class,
        parentColumn = "id",
        entityColumn = "menu_id"
    )
    val images: List<ImageMediaEntity>?,
    @Relation(
        entity = VideoMediaEntity::class,
        parentColumn = "id",
        entityColumn = "menu_id"
    )
    val videos: List<VideoMediaEntity>?,
    @Relation(
        entity = WebViewEntity::class,
        parentColumn = "id",
        entityColumn = "menu_id"
    )
    val webViews: List<WebViewEntity>?,
    @Relation(
        entity = LabelMediaEntity::class,
        parentColumn = "id",
        entityColumn = "menu_id"
    )
    val labels: List<LabelMediaEntity>?,
    @Relation(
        entity = MediaSliderEntity::class,
        parentColumn = "id",
        entityColumn = "item_id"
    )
    val mediaSliders: List<MediaSliderItemViewsEntity>?,
    @Relation(
        entity = YouTubeEntity::class,
        parentColumn = "id",
        entityColumn = "menu_id"
    )
    val youTubeVideos: List<YouTubeEntity>?
)
