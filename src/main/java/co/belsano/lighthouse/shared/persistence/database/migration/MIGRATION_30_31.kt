/*
 * Upgrades the database from version 30 to 31 by adding empty download schedule and default audio
 * playlist tables and rebuilding two audio tables. SQLite's ALTER TABLE cannot change a column's
 * type, so each rebuild creates a temporary table, copies the rows into it, drops the old table
 * and renames the temporary one into its place.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_30_31 : Migration(30, 31) {
    override fun migrate(db: SupportSQLiteDatabase) {

        // Add download schedule table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `download_schedule_entity_table` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`startDayOffset` INTEGER NOT NULL, " +
                    "`startTime` TEXT NOT NULL, " +
                    "`stopDayOffset` INTEGER NOT NULL, " +
                    "`stopTime` TEXT NOT NULL, " +
                    "`monday` INTEGER NOT NULL, " +
                    "`tuesday` INTEGER NOT NULL, " +
                    "`wednesday` INTEGER NOT NULL, " +
                    "`thursday` INTEGER NOT NULL, " +
                    "`friday` INTEGER NOT NULL, " +
                    "`saturday` INTEGER NOT NULL, " +
                    "`sunday` INTEGER NOT NULL, " +
                    "`enablePlayersFilter` INTEGER NOT NULL, " +
                    "`timeZone` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))"
        )

        // resolve schedule_audio_content_entity_table
        db.execSQL(
            """
                 CREATE TABLE IF NOT EXISTS `temp_schedule_audio_content_entity_table` (
                `scheduledAudioPlaylistId` Integer NOT NULL, 
                `version` TEXT NOT NULL, 
                `startDate` INTEGER NOT NULL, 
                `endDate` INTEGER NOT NULL, 
                `status` TEXT NOT NULL, 
                `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL
                )
                """
        )

        // CAST to INTEGER follows SQLite rules, so '17' becomes 17 and text with no leading number
        // becomes 0. The id column is copied so that row ids are kept.
        db.execSQL(
            """
                INSERT INTO `temp_schedule_audio_content_entity_table` 
                SELECT CAST(`scheduledAudioPlaylistId` AS INTEGER), `version`, `startDate`, `endDate`, `status`, `id` 
                FROM `schedule_audio_content_entity_table`
                """
        )

        // The old table must be dropped before the rename, which gives the temporary table the
        // original name.
        db.execSQL("DROP TABLE IF EXISTS `schedule_audio_content_entity_table`")
        // After the rename, the table holds scheduledAudioPlaylistId as INTEGER instead of TEXT.
        db.execSQL(" ALTER TABLE `temp_schedule_audio_content_entity_table` RENAME TO `schedule_audio_content_entity_table`")

        // Create defaultAudioPlaylistEntity table
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `default_audio_playlist_entity_table` (" +
                    "`playlistId` INTEGER NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "PRIMARY KEY(`playlistId`))"
        )

        // Recreate audio_channel_entity_table with a text version defaulting to '0.0'
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `new_audio_channel_entity_table` ( " +
                    "`audioChannelId` INTEGER PRIMARY KEY NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`publicId` INTEGER NOT NULL, " +
                    "`volume` INTEGER NOT NULL, " +
                    "`version` TEXT DEFAULT '0.0' NOT NULL )"
        )
        // Only the four listed columns are carried over, and every existing row gets version '0.0'
        // regardless of what the old table held.
        db.execSQL(
            "INSERT INTO `new_audio_channel_entity_table` (`audioChannelId`, `name`, `publicId`, `volume`, `version`) " +
                    "SELECT `audioChannelId`, `name`, `publicId`, `volume`, '0.0' FROM `audio_channel_entity_table`"
        )
        // There is no IF EXISTS here, but the INSERT above already requires this table to exist.
        db.execSQL("DROP TABLE `audio_channel_entity_table`")
        db.execSQL("ALTER TABLE `new_audio_channel_entity_table` RENAME TO `audio_channel_entity_table`")
    }
}
