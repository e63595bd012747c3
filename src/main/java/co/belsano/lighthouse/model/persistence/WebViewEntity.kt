/*
 * Room table row for one embedded web page: its own string key, the owning item number, a required
 * url, optional position and size, and display settings.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = WebViewEntity.TABLE_NAME)
data class WebViewEntity(

    @PrimaryKey
    val id: String,
    val itemId: Int,

    // Common
    val x: Float? = null,
    val y: Float? = null,
    val z: Int? = null,
    val width: Float? = null,
    val height: Float? = null,

    // Web View
    val url: String,
    val isTransparent: Boolean? = false,
    val zoom: Int? = null,
    val zoomControl: Boolean? = false,
    val desktopVersion: Boolean? = false,
    val showKeyboard: Boolean? = false,
    val script: String? = null
) {
    companion object {
        const val TABLE_NAME = "web_view_entity_table"
    }
}
