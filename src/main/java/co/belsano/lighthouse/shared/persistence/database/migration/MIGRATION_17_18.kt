/*
 * Moves the schema from version 17 to 18 by copying the admin task rows into a temporary table,
 * dropping the original and renaming the copy into its place.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_17_18 : Migration(17, 18) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Rebuild admin_task_entity_table keeping only taskId, operation and taskStatus
        database.execSQL("CREATE TABLE IF NOT EXISTS `admin_task_entity_table_migration` (`taskId` TEXT PRIMARY KEY NOT NULL, `operation` TEXT NOT NULL, `taskStatus` INTEGER NOT NULL)")

        database.execSQL("INSERT INTO `admin_task_entity_table_migration` SELECT `taskId`, `operation`, `taskStatus` FROM `admin_task_entity_table`")

        database.execSQL("DROP TABLE IF EXISTS `admin_task_entity_table`")

        // Renaming avoids a second copy of every row. After the rename, the temporary name no
        // longer exists.
        database.execSQL("ALTER TABLE admin_task_entity_table_migration RENAME TO admin_task_entity_table")
    }
}
