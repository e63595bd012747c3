/*
 * Moves the schema from version 26 to 27 by adding a nullable INTEGER enableBackground column to
 * settings_table, so existing rows read NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_26_27 : Migration(26, 27) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `settings_table` ADD COLUMN `enableBackground` INTEGER"
        )
    }
}
