/*
 * Moves the schema from version 25 to 26 by adding a nullable INTEGER playByMovement column to
 * item_entity_table, so existing rows read NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_25_26 : Migration(25, 26) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE `item_entity_table` ADD COLUMN `playByMovement` INTEGER"
        )
    }
}
