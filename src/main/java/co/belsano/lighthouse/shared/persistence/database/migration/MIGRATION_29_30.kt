/*
 * Upgrades the database from version 29 to 30, mainly by replacing integer channel ids with text
 * playlist ids. Each reshaped table goes through the same sequence: create a staging table, copy
 * rows into it, drop the old table, create the final table, copy back, add new columns with ALTER
 * TABLE, then drop the staging table. Most copies are positional INSERT ... SELECT without a
 * column list, so the SELECT order must match the target table's declared column order. Several
 * tables are also created empty. The statements must run in the order written because later steps
 * read tables that earlier ones create and drop.
 */
package co.belsano.lighthouse.shared.persistence.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

internal object MIGRATION_29_30 : Migration(29, 30) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Holds one row per former channel, keyed by the channel id as text, with the version also
        // kept as text.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `default_content_playlist_entity_table` (" +
                    "`playlistId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "PRIMARY KEY(`playlistId`))"
        )

        // COALESCE turns a null id or version into an empty string so the NOT NULL columns accept
        // the row, and a channelId of 42 becomes '42'. Because playlistId is the primary key, the
        // converted ids must be distinct or the insert fails.
        db.execSQL(
            "INSERT INTO `default_content_playlist_entity_table` (playlistId, version) " +
                    "SELECT COALESCE(CAST (`channelId` AS TEXT), ''), COALESCE(CAST(`channelVersion` AS TEXT), '') FROM `channel_entity_table`"
        )

        // Staging copy of channel_entity_table, with channelId renamed to playlistId and both id
        // and version stored as TEXT.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `channel_entity_table_migration` (" +
                    "`playlistId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`backgroundColor` TEXT NOT NULL, " +
                    "`width` INTEGER NOT NULL, " +
                    "`height` INTEGER NOT NULL, " +
                    "`publicId` INTEGER NOT NULL, " +
                    "`stretch` TEXT NOT NULL, " +
                    "`volume` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`playlistId`))"
        )

        // There is no COALESCE here, so the source rows need non-null channelId and channelVersion
        // to satisfy the NOT NULL target columns.
        db.execSQL(
            "INSERT INTO `channel_entity_table_migration` " +
                    "SELECT CAST(`channelId` AS TEXT), CAST(`channelVersion` AS TEXT), `name`, " +
                    "`backgroundColor`, `width`, `height`, `publicId`, `stretch`, `volume` " +
                    "FROM `channel_entity_table`"
        )

        // The channel table is dropped only after both copies above have read from it.
        db.execSQL("DROP TABLE IF EXISTS `channel_entity_table`")

        // The final table has the same columns as the staging table and is filled from it in the
        // next step.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_playlist_entity_table` (" +
                    "`playlistId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`backgroundColor` TEXT NOT NULL, " +
                    "`width` INTEGER NOT NULL, " +
                    "`height` INTEGER NOT NULL, " +
                    "`publicId` INTEGER NOT NULL, " +
                    "`stretch` TEXT NOT NULL, " +
                    "`volume` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`playlistId`))"
        )

        db.execSQL(
            "INSERT INTO `content_playlist_entity_table` " +
                    "SELECT `playlistId`, `version`, `name`, `backgroundColor`, `width`, `height`, " +
                    "`publicId`, `stretch`, `volume` FROM `channel_entity_table_migration`"
        )

        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
        // existing rows start at 0 until the update below.
        db.execSQL(
            "ALTER TABLE `content_playlist_entity_table` ADD COLUMN `menuTemplateId` INT NOT NULL DEFAULT 0"
        )

        db.execSQL(
            "ALTER TABLE `content_playlist_entity_table` ADD COLUMN `parentTemplateId` INT NOT NULL DEFAULT 0"
        )

        // Each scalar subquery yields the value from the first row SQLite returns, or NULL when
        // the table is empty, and COALESCE turns NULL into 0. Every playlist row therefore
        // receives the same two values, for example 0 and 0 when both source tables are empty.
        db.execSQL(
            "UPDATE `content_playlist_entity_table` SET " +
                    "menuTemplateId = COALESCE((SELECT `menu_entity_table`.menuTemplateId FROM `menu_entity_table`), 0), " +
                    "parentTemplateId = COALESCE((SELECT `channel_container_entity_table`.parentTemplateId FROM `channel_container_entity_table`), 0)"
        )

        // The staging table is no longer needed once content_playlist_entity_table holds its rows.
        db.execSQL("DROP TABLE IF EXISTS `channel_entity_table_migration`")

        // migrate content history
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_history_entity_table_migration` (" +
                    "`startTime` INTEGER NOT NULL, " +
                    "`playlistId` TEXT NOT NULL, " +
                    "`itemId` INTEGER NOT NULL, " +
                    "`playbackDuration` INTEGER NOT NULL, " +
                    "`contentHistoryStatus` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )

        // Explicit id values are copied, so existing history ids survive both copies, and
        // channelId is cast to text as playlistId.
        db.execSQL(
            "INSERT INTO `content_history_entity_table_migration` " +
                    "SELECT `startTime`, CAST(`channelId` AS TEXT), " +
                    "`itemId`, `playbackDuration`, `contentHistoryStatus`, `id` " +
                    "FROM `content_history_entity_table`"
        )

        db.execSQL("DROP TABLE IF EXISTS `content_history_entity_table`")

        // This table is recreated with the staging columns only, and campaignId is added afterward
        // so the positional copy below still lines up.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `content_history_entity_table` (" +
                    "`startTime` INTEGER NOT NULL, " +
                    "`playlistId` TEXT NOT NULL, " +
                    "`itemId` INTEGER NOT NULL, " +
                    "`playbackDuration` INTEGER NOT NULL, " +
                    "`contentHistoryStatus` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )

        db.execSQL(
            "INSERT INTO `content_history_entity_table` " +
                    "SELECT `startTime`, `playlistId`, `itemId`, `playbackDuration`, `contentHistoryStatus`, `id` " +
                    "FROM `content_history_entity_table_migration`"
        )

        // Existing history rows get a NULL campaignId.
        db.execSQL(
            "ALTER TABLE `content_history_entity_table` ADD COLUMN `campaignId` TEXT " +
                    "DEFAULT NULL"
        )

        db.execSQL("DROP TABLE IF EXISTS `content_history_entity_table_migration`")

        //migrate item_entity_table time from second to millisecond
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `item_entity_table_migration` (" +
                    "`itemId` INTEGER NOT NULL, " +
                    "`playlistId` TEXT NOT NULL, " +
                    "`active` INTEGER NOT NULL, " +
                    "`backgroundColor` TEXT, " +
                    "`description` TEXT, " +
                    "`duration` INTEGER NOT NULL, " +
                    "`home` INTEGER, " +
                    "`order` INTEGER, " +
                    "`play` INTEGER, " +
                    "`stretch` TEXT, " +
                    "`syncId` INTEGER, " +
                    "`synchronized` INTEGER, " +
                    "`tags` TEXT, " +
                    "`volume` INTEGER, " +
                    "`custom` INTEGER, " +
                    "`height` REAL, " +
                    "`width` REAL, " +
                    "`x` REAL, " +
                    "`y` REAL, " +
                    "`transition` TEXT, " +
                    "`playByMovement` INTEGER, " +
                    "PRIMARY KEY(`itemId`))"
        )

        // Multiplies duration by 1000 to convert seconds to milliseconds, so 15 becomes 15000.
        // channelId is cast to text as playlistId.
        db.execSQL(
            "INSERT INTO `item_entity_table_migration` " +
                    "SELECT `itemId`, CAST(`channelId` AS TEXT), " +
                    "`active`, `backgroundColor`, `description`, `duration` * 1000, `home`, " +
                    "`order`, `play`, `stretch`, `syncId`, `synchronized`, `tags`, `volume`, " +
                    "`custom`, `height`, `width`, `x`, `y`, `transition`, " +
                    "`playByMovement` FROM `item_entity_table`"
        )

        db.execSQL("DROP TABLE IF EXISTS `item_entity_table`")

        // The final item schema leaves out active, syncId and synchronized, so those values stay
        // in the staging table and are lost when it is dropped.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `item_entity_table` (" +
                    "`itemId` INTEGER NOT NULL, " +
                    "`playlistId` TEXT NOT NULL, " +
                    "`backgroundColor` TEXT, " +
                    "`description` TEXT, " +
                    "`duration` INTEGER NOT NULL, " +
                    "`home` INTEGER, " +
                    "`order` INTEGER, " +
                    "`play` INTEGER, " +
                    "`stretch` TEXT, " +
                    "`volume` INTEGER, " +
                    "`custom` INTEGER, " +
                    "`height` REAL, " +
                    "`width` REAL, " +
                    "`x` REAL, " +
                    "`y` REAL, " +
                    "`transition` TEXT, " +
                    "`playByMovement` INTEGER, " +
                    "PRIMARY KEY(`itemId`))"
        )

        // Columns are listed by name, so the three removed columns are skipped while the remaining
        // ones match the new table's order.
        db.execSQL(
            "INSERT INTO `item_entity_table` " +
                    "SELECT `itemId`, `playlistId`, `backgroundColor`, `description`, " +
                    "`duration`, `home`, `order`, `play`, `stretch`," +
                    "`volume`, `custom`, `height`, `width`, `x`, `y`, `transition`, " +
                    "`playByMovement` FROM `item_entity_table_migration`"
        )

        // Existing items get a NULL campaignId.
        db.execSQL(
            "ALTER TABLE `item_entity_table` ADD COLUMN `campaignId` TEXT " +
                    "DEFAULT NULL"
        )

        db.execSQL("DROP TABLE IF EXISTS `item_entity_table_migration`")

        // These are new tables that start empty, and IF NOT EXISTS leaves any table already
        // present untouched.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `schedule_playlist_entity_table` (" +
                    "`playlistId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`startDate` INTEGER NOT NULL, " +
                    "`endDate` INTEGER NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )

        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `schedule_task_entity_table` (" +
                    "`scheduledTaskId` TEXT PRIMARY KEY NOT NULL, " +
                    "`operation` TEXT NOT NULL, " +
                    "`taskStatus` INTEGER NOT NULL,`executionDate` INTEGER NOT NULL )"
        )

        // migrate admin_task_entity_table + add(isScheduled)
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `admin_task_entity_table_migration` (" +
                    "`taskId` TEXT PRIMARY KEY NOT NULL, " +
                    "`operation` TEXT NOT NULL, " +
                    "`taskStatus` INTEGER NOT NULL)"
        )

        db.execSQL(
            "INSERT INTO `admin_task_entity_table_migration` " +
                    "SELECT `taskId`, `operation`, `taskStatus` FROM `admin_task_entity_table`"
        )

        db.execSQL("DROP TABLE IF EXISTS `admin_task_entity_table`")

        // Recreated with an isScheduled flag, which the copy below sets explicitly to 0 for every
        // existing task.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `admin_task_entity_table` (" +
                    "`taskId` TEXT PRIMARY KEY NOT NULL, " +
                    "`operation` TEXT NOT NULL, " +
                    "`taskStatus` INTEGER NOT NULL, " +
                    "`isScheduled` INTEGER NOT NULL DEFAULT 0)"
        )

        db.execSQL(
            "INSERT INTO `admin_task_entity_table` " +
                    "SELECT `taskId`, `operation`, `taskStatus`, 0 " +
                    "FROM `admin_task_entity_table_migration`"
        )

        db.execSQL("DROP TABLE IF EXISTS `admin_task_entity_table_migration`")

        // Created empty with scheduledAudioPlaylistId as TEXT. The next schema step rebuilds it
        // with an INTEGER id.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS `schedule_audio_content_entity_table` (" +
                    "`scheduledAudioPlaylistId` TEXT NOT NULL, " +
                    "`version` TEXT NOT NULL, " +
                    "`startDate` INTEGER NOT NULL, " +
                    "`endDate` INTEGER NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
        )
    }
}
