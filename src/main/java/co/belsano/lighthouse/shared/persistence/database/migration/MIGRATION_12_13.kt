/*
 * Moves the schema from version 12 to 13 by adding a nullable maintenanceMode integer column to
 * settings; existing rows read NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_12_13 : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `settings_table` ADD COLUMN `maintenanceMode` INTEGER")
    }
}
