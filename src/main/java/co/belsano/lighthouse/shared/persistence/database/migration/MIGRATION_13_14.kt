/*
 * Moves the schema from version 13 to 14 by adding a nullable pressedMediaId text column to
 * images; existing images get NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_13_14 : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `image_entity_table` ADD COLUMN `pressedMediaId` TEXT")
    }
}
