/*
 * Moves the Room schema from version 2 to 3. It creates the user history table and adds a settings
 * column; the two statements touch different tables, so their order does not matter.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_02_03 : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `user_history_entity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `sessionDuration` INTEGER NOT NULL, `motionDuration` INTEGER NOT NULL, `outInteractions` INTEGER NOT NULL, `inInteractions` INTEGER NOT NULL, `status` TEXT NOT NULL)"
        )

        // The column is nullable and has no default, so existing settings rows read NULL here.
        database.execSQL("ALTER TABLE `settings_table` ADD COLUMN `contentRemovalTime` TEXT")
    }
}
