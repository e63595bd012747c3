/*
 * Moves the schema from version 32 to 33 by adding a nullable TEXT extraDetail column to
 * notification_event_entity_table.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_32_33 : Migration(32, 33) {
    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE notification_event_entity_table ADD COLUMN extraDetail TEXT")
    }
}
