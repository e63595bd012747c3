/*
 * Moves the schema from version 9 to 10 by rebuilding versions_table so that settingsVersion is
 * declared INTEGER instead of TEXT. All rows are kept through a temporary copy.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_09_10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild versions_table with settingsVersion as INTEGER
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table_migration` (`id` TEXT PRIMARY KEY NOT NULL, `settingsVersion` TEXT NOT NULL, `contentVersion` TEXT NOT NULL, `audioContentVersion` TEXT NOT NULL)")

        database.execSQL("INSERT INTO `versions_table_migration` SELECT `id`, `settingsVersion`, `contentVersion`, `audioContentVersion` FROM `versions_table`")

        // This drop must follow the copy into versions_table_migration, or the rows would be lost.
        database.execSQL("DROP TABLE IF EXISTS `versions_table`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table` (`id` TEXT PRIMARY KEY NOT NULL, `settingsVersion` INTEGER NOT NULL, `contentVersion` TEXT NOT NULL, `audioContentVersion` TEXT NOT NULL)")

        // The text values go straight into the INTEGER column. Through SQLite type affinity,
        // numeric-looking text such as '3' is stored as the integer 3, and other text stays as
        // text.
        database.execSQL("INSERT INTO `versions_table` SELECT `id`, `settingsVersion`, `contentVersion`, `audioContentVersion` FROM `versions_table_migration`")

        database.execSQL("DROP TABLE IF EXISTS `versions_table_migration`")
    }
}
