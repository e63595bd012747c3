/*
 * Moves the schema from version 19 to 20 by adding nullable audioContentVersion and mediaId text
 * columns to notification events; existing events get NULL in both.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_19_20 : Migration(19, 20) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `notification_event_entity_table` ADD COLUMN `audioContentVersion` TEXT")
        database.execSQL("ALTER TABLE `notification_event_entity_table` ADD COLUMN `mediaId` TEXT")
    }
}
