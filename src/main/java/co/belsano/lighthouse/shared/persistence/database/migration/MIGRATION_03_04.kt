/*
 * Moves the schema from version 3 to 4. It creates the notification event table, keyed by a text
 * id, and gives media rows a download progress fraction.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_03_04 : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `notification_event_entity_table` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `date` INTEGER NOT NULL, `contentVersion` TEXT, `downloadGeneralProgress` REAL, `firmwareVersion` TEXT, PRIMARY KEY(`id`))")

        // SQLite refuses to add a NOT NULL column without a default, so the DEFAULT is required.
        // Every existing row starts at 0.0 before the update below runs.
        database.execSQL("ALTER TABLE `media_entity_table` ADD COLUMN `downloadProgress` REAL NOT NULL DEFAULT 0.0")
        // Media that was already downloaded counts as fully progressed
        database.execSQL("UPDATE `media_entity_table` SET `downloadProgress` = 1.0 WHERE `downloadStatus` = 'Downloaded'")
    }
}
