/*
 * Moves the schema from version 18 to 19 by creating the media slider table and its element table.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_18_19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The key is the pair of id and itemId, so one slider id can appear once per item. Every
        // layout column is nullable.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_slider_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `x` REAL,`y` REAL,`z` INTEGER, `width` REAL,`height` REAL,`volume` INTEGER,`background` TEXT, `stretch` TEXT, PRIMARY KEY(`id`,`itemId`))")

        // Each element row pairs a slider id with a media id, so a given media appears at most
        // once in a slider.
        database.execSQL("CREATE TABLE IF NOT EXISTS `media_slider_element_entity_table` (`id` TEXT NOT NULL, `mediaId` TEXT NOT NULL,`type` TEXT NOT NULL,`duration` INTEGER NOT NULL, PRIMARY KEY(`id`,`mediaId`))")
    }
}
