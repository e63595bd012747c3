/*
 * Moves the schema from version 21 to 22 by adding a nullable lastDeviceActivity text column to
 * notification events.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_21_22 : Migration(21, 22) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `notification_event_entity_table` ADD COLUMN `lastDeviceActivity` TEXT")
    }
}
