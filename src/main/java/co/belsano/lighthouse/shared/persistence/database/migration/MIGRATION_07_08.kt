/*
 * Moves the schema from version 7 to 8 by adding a nullable itemId column to task parameters;
 * existing rows get NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_07_08 : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `task_parameters_entity_table` ADD COLUMN `itemId` INTEGER")
    }
}
