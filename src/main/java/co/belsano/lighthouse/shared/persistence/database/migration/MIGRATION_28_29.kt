/*
 * Moves the schema from version 28 to 29 by adding a nullable TEXT url column to
 * image_entity_table, so existing rows read NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_28_29 : Migration(28, 29) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `image_entity_table` ADD COLUMN `url` TEXT"
        )
    }
}
