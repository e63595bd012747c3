package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_01_02 : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Content history in the channelId shape that MIGRATION_29_30 rebuilds; user history
        // follows in MIGRATION_02_03.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_history_entity_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startTime` INTEGER NOT NULL, `channelId` INTEGER NOT NULL, `itemId` INTEGER NOT NULL, `playbackDuration` INTEGER NOT NULL, `contentHistoryStatus` TEXT NOT NULL)"
        )
    }
}
