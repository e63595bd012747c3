/*
 * Moves the schema from version 5 to 6 by creating the channel container table. It is keyed by
 * parentTemplateId, so each template holds at most one container row.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_05_06: Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves a table that is already present untouched, so the statement does
        // not fail if it runs again.
        database.execSQL("CREATE TABLE IF NOT EXISTS `channel_container_entity_table` (`parentTemplateId` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` INTEGER NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `stretch` TEXT NOT NULL, `background` TEXT NOT NULL, PRIMARY KEY(`parentTemplateId`))")
    }
}
