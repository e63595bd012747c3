/*
 * Moves the schema from version 22 to 23 by creating the you_tube table. It is keyed by id and
 * itemId, with a required url and nullable position, size and volume.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_22_23 : Migration(22, 23) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `you_tube_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `url` TEXT NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `volume` INTEGER, PRIMARY KEY(`id`, `itemId`))")
    }
}
