package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object MIGRATION_04_05 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Audio channel in the shape MIGRATION_30_31 copies from; it adds the version column.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_channel_entity_table` (`audioChannelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `publicId` INTEGER NOT NULL, `volume` INTEGER NOT NULL, PRIMARY KEY(`audioChannelId`))")
        // No later migration touches the audio items, so they start in their final shape.
        database.execSQL("CREATE TABLE IF NOT EXISTS `audio_item_entity_table` (`audioItemId` INTEGER NOT NULL, `audioChannelId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `active` INTEGER NOT NULL, `description` TEXT, `duration` INTEGER NOT NULL, `syncId` INTEGER, `synchronized` INTEGER, `tags` TEXT, `volume` INTEGER NOT NULL, `order` INTEGER, PRIMARY KEY(`audioItemId`))")
        // NOT NULL needs a default; existing rows get ''. MIGRATION_06_07 rebuilds versions_table
        // with this column and without the default.
        database.execSQL("ALTER TABLE `versions_table` ADD COLUMN `audioContentVersion` TEXT NOT NULL DEFAULT ''")
    }
}
