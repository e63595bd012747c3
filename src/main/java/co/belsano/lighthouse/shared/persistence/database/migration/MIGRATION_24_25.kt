/*
 * Moves the schema from version 24 to 25 by adding a required mediaType column to media, which is
 * filled with 'Unidentified' for every existing row.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_24_25 : Migration(24, 25) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `media_entity_table` ADD COLUMN `mediaType` TEXT NOT NULL DEFAULT 'Unidentified'")
    }
}
