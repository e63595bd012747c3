/*
 * Moves the schema from version 16 to 17 by adding a nullable resultMessage text column to admin
 * tasks; existing tasks get NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_16_17 : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `admin_task_entity_table` ADD COLUMN `resultMessage` TEXT")
    }
}
