/*
 * Moves the schema from version 15 to 16 by creating the menu table. It is keyed by menuTemplateId
 * and holds a name plus the template's width and height, all NOT NULL.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_15_16 : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `menu_entity_table` (`menuTemplateId` INTEGER NOT NULL, `name` TEXT NOT NULL, `menuTemplateWidth` REAL NOT NULL, `menuTemplateHeight` REAL NOT NULL, PRIMARY KEY(`menuTemplateId`))")
    }
}
