/*
 * Room row for a menu template, holding its id, its name and the template's width and height.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The property menuTemplateId is stored in the column named id, which is the parent key that the
 * menu relations join on.
 */
@Entity(tableName = MenuEntity.TABLE_NAME)
data class MenuEntity(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val menuTemplateId: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "templateWidth")
    val menuTemplateWidth: Float,
    @ColumnInfo(name = "templateHeight")
    val menuTemplateHeight: Float
) {
    companion object{
        const val TABLE_NAME = "menu_entity_table"
    }
}
