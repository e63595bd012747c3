/*
 * Moves the schema from version 10 to 11 by turning versions_table from one wide row into a
 * type/value table. The old rows are parked in versions_table_migration and the table is
 * recreated. One row each for Settings, Content and Audio is then copied out, and only after that
 * is the temporary table dropped.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_10_11 : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table_migration` (`id` TEXT PRIMARY KEY NOT NULL, `settingsVersion` TEXT NOT NULL, `contentVersion` TEXT NOT NULL, `audioContentVersion` TEXT NOT NULL)")

        database.execSQL("INSERT INTO `versions_table_migration` SELECT `id`, `settingsVersion`, `contentVersion`, `audioContentVersion` FROM `versions_table`")

        database.execSQL("DROP TABLE IF EXISTS `versions_table`")
        // versions_table becomes a type/value table with one row per version kind
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table` (`type` TEXT PRIMARY KEY NOT NULL, `value` TEXT NOT NULL)")

        // Each LIMIT 1 takes a single row with no ORDER BY, and an empty temporary table inserts
        // nothing. For example, an old row with settings 5, content 'a' and audio 'b' becomes
        // ('Settings','5'), ('Content','a') and ('Audio','b').
        database.execSQL("INSERT INTO `versions_table` SELECT 'Settings', `settingsVersion` FROM `versions_table_migration` LIMIT 1")
        database.execSQL("INSERT INTO `versions_table` SELECT 'Content', `contentVersion` FROM `versions_table_migration` LIMIT 1")
        database.execSQL("INSERT INTO `versions_table` SELECT 'Audio', `audioContentVersion` FROM `versions_table_migration` LIMIT 1")

        database.execSQL("DROP TABLE IF EXISTS `versions_table_migration`")
    }
}
