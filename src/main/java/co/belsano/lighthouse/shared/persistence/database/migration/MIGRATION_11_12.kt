/*
 * Moves the schema from version 11 to 12 by adding a NOT NULL delay column to labels; existing
 * labels get 0.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_11_12 : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
         database.execSQL("ALTER TABLE `label_entity_table` ADD COLUMN `delay` INTEGER NOT NULL DEFAULT 0")
    }
}
