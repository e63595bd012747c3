/*
 * Moves the schema from version 14 to 15 by giving the image, video and label tables the same pair
 * of nullable columns, interactionAction and interactionValue. Existing rows in all three tables
 * start with NULL in both.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_14_15 : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite's ADD COLUMN takes a single column per statement, so each column needs its own
        // ALTER TABLE.
        database.execSQL("ALTER TABLE `image_entity_table` ADD COLUMN `interactionAction` TEXT")
        database.execSQL("ALTER TABLE `image_entity_table` ADD COLUMN `interactionValue` TEXT")

        database.execSQL("ALTER TABLE `video_entity_table` ADD COLUMN `interactionAction` TEXT")
        database.execSQL("ALTER TABLE `video_entity_table` ADD COLUMN `interactionValue` TEXT")

        database.execSQL("ALTER TABLE `label_entity_table` ADD COLUMN `interactionAction` TEXT")
        database.execSQL("ALTER TABLE `label_entity_table` ADD COLUMN `interactionValue` TEXT")
    }
}
