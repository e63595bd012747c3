/*
 * Moves the schema from version 20 to 21 by adding nullable downloadMediaIndex and
 * downloadMediaCount integer columns to notification events; existing events get NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_20_21 : Migration(20, 21) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `notification_event_entity_table` ADD COLUMN `downloadMediaIndex` INTEGER")
        database.execSQL("ALTER TABLE `notification_event_entity_table` ADD COLUMN `downloadMediaCount` INTEGER")
    }
}
