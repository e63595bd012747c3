/*
 * Moves the schema from version 8 to 9. Task parameters gain a nullable multimediaIds text column,
 * and channel containers gain the parent template's width, height and stretch.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_08_09 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `task_parameters_entity_table` ADD COLUMN `multimediaIds` TEXT")

        // These columns are NOT NULL, so the defaults are required. Existing containers get width
        // and height 0.0 and stretch 'none'.
        database.execSQL("ALTER TABLE `channel_container_entity_table` ADD COLUMN `parentTemplateWidth` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `channel_container_entity_table` ADD COLUMN `parentTemplateHeight` REAL NOT NULL DEFAULT 0.0")
        database.execSQL("ALTER TABLE `channel_container_entity_table` ADD COLUMN `parentTemplateStretch` TEXT NOT NULL DEFAULT 'none'")
    }
}
