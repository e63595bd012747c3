/*
 * Moves the schema from version 27 to 28 by adding a nullable TEXT script column to
 * web_view_entity_table, so existing rows read NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_27_28 : Migration(27, 28) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `web_view_entity_table` ADD COLUMN `script` TEXT"
        )
    }
}
