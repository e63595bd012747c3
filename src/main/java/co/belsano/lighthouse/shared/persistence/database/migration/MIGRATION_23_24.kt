/*
 * Moves the schema from version 23 to 24 by adding a nullable isTransitionsAllowed column to
 * settings and a nullable transition column to items; existing rows get NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_23_24 : Migration(23, 24) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `settings_table` ADD COLUMN `isTransitionsAllowed` INTEGER")
        database.execSQL("ALTER TABLE `item_entity_table` ADD COLUMN `transition` TEXT")
    }
}
