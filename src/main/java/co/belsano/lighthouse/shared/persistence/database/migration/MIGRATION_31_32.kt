/*
 * Moves the schema from version 31 to 32 by adding a nullable TEXT downloadUrl column to
 * media_entity_table.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_31_32 : Migration(31, 32) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE media_entity_table ADD COLUMN downloadUrl TEXT")
    }
}
