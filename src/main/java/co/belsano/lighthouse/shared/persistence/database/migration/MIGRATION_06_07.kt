/*
 * Moves the schema from version 6 to 7 by rebuilding versions_table with the same four-column
 * definition while keeping its rows. The steps must run in this order: copy the rows into a
 * temporary table, drop and recreate the original, copy the rows back, then drop the temporary
 * table.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_06_07 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild versions_table through a temporary copy
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table_migration` (`id` TEXT PRIMARY KEY NOT NULL, `settingsVersion` TEXT NOT NULL, `contentVersion` TEXT NOT NULL, `audioContentVersion` TEXT NOT NULL)")

        // Columns are listed by name, so only these four carry over. A row with NULL in any of
        // them fails this insert on the NOT NULL constraints.
        database.execSQL("INSERT INTO `versions_table_migration` SELECT `id`, `settingsVersion`, `contentVersion`, `audioContentVersion` FROM `versions_table`")

        // Rows survive this drop only because the insert above has already copied them into
        // versions_table_migration.
        database.execSQL("DROP TABLE IF EXISTS `versions_table`")
        database.execSQL("CREATE TABLE IF NOT EXISTS `versions_table` (`id` TEXT PRIMARY KEY NOT NULL, `settingsVersion` TEXT NOT NULL, `contentVersion` TEXT NOT NULL, `audioContentVersion` TEXT NOT NULL)")

        database.execSQL("INSERT INTO `versions_table` SELECT `id`, `settingsVersion`, `contentVersion`, `audioContentVersion` FROM `versions_table_migration`")

        database.execSQL("DROP TABLE IF EXISTS `versions_table_migration`")
    }
}
