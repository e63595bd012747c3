/*
 * Defines the Room table row for a label that belongs to an item, holding its position (x, y, z),
 * size, text and styling, a delay and an optional interaction. Only id, itemId and delay are
 * required. Every other column is nullable and defaults to null, so a row can be built from those
 * three alone.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import co.belsano.lighthouse.model.dto.InteractionAction

/**
 * The table name comes from the companion constant, so queries can reuse it instead of repeating
 * the string literal.
 */
@Entity(tableName = LabelEntity.TABLE_NAME)
data class LabelEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,

    @ColumnInfo(name = "itemId") val itemId: Int,

    @ColumnInfo(name = "x") val x: Float? = null,

    @ColumnInfo(name = "y") val y: Float? = null,

    @ColumnInfo(name = "z") val z: Int? = null,

    @ColumnInfo(name = "width") val width: Float? = null,

    @ColumnInfo(name = "height") val height: Float? = null,

    @ColumnInfo(name = "value") val value: String? = null,

    @ColumnInfo(name = "fontSize") val fontSize: Double? = null,

    @ColumnInfo(name = "fontColor") val fontColor: String? = null,

    @ColumnInfo(name = "background") val background: String? = null,

    @ColumnInfo(name = "fontFamily") val fontFamily: String? = null,

    @ColumnInfo(name = "bold") val bold: Boolean? = null,

    @ColumnInfo(name = "italic") val italic: Boolean? = null,

    @ColumnInfo(name = "multiline") val multiline: Boolean? = null,

    @ColumnInfo(name = "textAlign") val textAlign: String? = null,

    @ColumnInfo(name = "delay") val delay: Int,

    @ColumnInfo(name = "interactionAction") val interactionAction: InteractionAction? = null,

    @ColumnInfo(name = "interactionValue") val interactionValue: String? = null,
) {
    companion object {
        /**
         * This is a const because annotation arguments such as the Entity table name must be
         * compile-time constants.
         */
        const val TABLE_NAME = "label_entity_table"
    }
}
