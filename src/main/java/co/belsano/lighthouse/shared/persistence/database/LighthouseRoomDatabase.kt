/*
 * Declares the app's Room database: the tables it holds, its schema version, the Date converter
 * and one getter per DAO. Room generates the concrete subclass from these annotations at build
 * time, so the entity list, the version number and the migrations array must change together. When
 * the database is opened, Room compares the stored version with v33. If the stored version is
 * older, Room chains the Migration objects it was given to reach 33 and then checks the resulting
 * tables against the entities. The companion holds named version numbers and a Migration array in
 * the form Room's builder addMigrations accepts as a spread argument.
 */
package co.belsano.lighthouse.shared.persistence.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioItemEntity
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity
import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity
import co.belsano.lighthouse.model.persistence.ImageEntity
import co.belsano.lighthouse.model.persistence.ItemEntity
import co.belsano.lighthouse.model.persistence.LabelEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.MediaSliderEntity
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity
import co.belsano.lighthouse.model.persistence.MenuEntity
import co.belsano.lighthouse.model.persistence.NotificationEventEntity
import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.SettingsEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.model.persistence.VideoEntity
import co.belsano.lighthouse.model.persistence.WebViewEntity
import co.belsano.lighthouse.model.persistence.YouTubeEntity
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksParametersDao
import co.belsano.lighthouse.shared.persistence.database.dao.AudioChannelItemsMediaDao
import co.belsano.lighthouse.shared.persistence.database.dao.AudioItemsMediaDao
import co.belsano.lighthouse.shared.persistence.database.dao.ContainerTemplateViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistDao
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistItemsViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultAudioPlaylistDao
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultContentPlaylistDao
import co.belsano.lighthouse.shared.persistence.database.dao.DownloadScheduleDao
import co.belsano.lighthouse.shared.persistence.database.dao.ItemViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.MediaDao
import co.belsano.lighthouse.shared.persistence.database.dao.MenuTemplateViewsDao
import co.belsano.lighthouse.shared.persistence.database.dao.NotificationEventDao
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduleContentPlaylistDao
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTaskDao
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTasksParametersDao
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAudioContentPlaylistDao
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.persistence.database.dao.UserHistoryDao
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_01_02
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_02_03
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_03_04
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_04_05
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_05_06
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_06_07
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_07_08
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_08_09
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_09_10
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_10_11
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_11_12
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_12_13
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_13_14
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_14_15
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_15_16
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_16_17
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_17_18
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_18_19
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_19_20
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_20_21
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_21_22
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_22_23
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_23_24
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_24_25
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_25_26
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_26_27
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_27_28
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_28_29
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_29_30
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_30_31
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_31_32
import co.belsano.lighthouse.shared.persistence.database.migration.MIGRATION_32_33

/**
 * Each class listed becomes a table that Room creates on a fresh install and validates after
 * migration. Adding, removing or changing one needs a version bump and a matching Migration;
 * otherwise Room refuses to open an existing database unless destructive fallback is configured.
 * Room ignores the order of this list.
 */
@Database(
    entities = [
        SettingsEntity::class,
        VersionsEntity::class,
        ContentPlaylistEntity::class,
        ItemEntity::class,
        MediaEntity::class,
        ImageEntity::class,
        VideoEntity::class,
        WebViewEntity::class,
        LabelEntity::class,
        ContentHistoryEntity::class,
        UserHistoryEntity::class,
        AudioChannelEntity::class,
        DefaultAudioPlaylistEntity::class,
        AudioItemEntity::class,
        AdminTaskEntity::class,
        TaskParametersEntity::class,
        NotificationEventEntity::class,
        ChannelContainerEntity::class,
        MenuEntity::class,
        MediaSliderEntity::class,
        MediaSliderElementEntity::class,
        DefaultContentPlaylistEntity::class,
        ScheduleContentPlaylistEntity::class,
        YouTubeEntity::class,
        ScheduleTaskEntity::class,
        ScheduledAudioContentPlaylistEntity::class,
        DownloadScheduleEntity::class,
    ],
    version = LighthouseRoomDatabase.v33,
)
/**
 * Declared at database level, DateConverter applies to every entity and DAO here, so any Date
 * field or query parameter is stored as a nullable Long of epoch milliseconds.
 */
@TypeConverters(DateConverter::class)
abstract class LighthouseRoomDatabase : RoomDatabase() {

    /**
     * Room generates every abstract getter below, and each DAO it returns runs its queries on this
     * database with the Date converter above.
     */
    abstract fun containerTemplateViewsDao(): ContainerTemplateViewsDao

    abstract fun menuTemplateViewsDao(): MenuTemplateViewsDao

    abstract fun itemViewsDao(): ItemViewsDao

    /**
     * The getter name channelItemsViewsDao differs from its return type
     * ContentPlaylistItemsViewsDao, so search by type as well as by name.
     */
    abstract fun channelItemsViewsDao(): ContentPlaylistItemsViewsDao

    abstract fun settingsDao(): SettingsDao

    abstract fun contentPlaylistDao(): ContentPlaylistDao

    abstract fun mediaDao(): MediaDao

    abstract fun audioItemsMediaDao(): AudioItemsMediaDao

    abstract fun audioChannelItemsMediaDao(): AudioChannelItemsMediaDao

    abstract fun userHistoryDao(): UserHistoryDao

    abstract fun defaultContentPlaylistDao(): DefaultContentPlaylistDao

    abstract fun scheduleContentPlaylistDao(): ScheduleContentPlaylistDao

    abstract fun defaultAudioPlaylistDao(): DefaultAudioPlaylistDao

    abstract fun scheduledAudioContentPlaylistDao(): ScheduledAudioContentPlaylistDao

    abstract fun downloadScheduleDao(): DownloadScheduleDao

    abstract fun notificationEventDao(): NotificationEventDao

    abstract fun contentHistoryDao(): ContentHistoryDao

    abstract fun adminTasksDao(): AdminTasksDao

    abstract fun adminTasksParametersDao(): AdminTasksParametersDao

    abstract fun scheduledAdminTaskDao(): ScheduledAdminTaskDao

    abstract fun scheduledAdminTasksParametersDao(): ScheduledAdminTasksParametersDao

    /**
     * Getters match DAO interfaces, not entities one for one: several entities above, such as
     * ImageEntity and YouTubeEntity, have no getter of their own.
     */
    abstract fun versionsDao(): VersionsDao

    /**
     * Holds only constants and a fixed array that need no instance, so both can be read before any
     * database is built.
     */
    companion object {
        /**
         * From v01 to v33, each constant names a schema version and equals its own number, for
         * example v17 = 17. A new schema version adds v34, points the annotation's version at it
         * and adds a migration from 33 to 34 to the array below.
         */
        const val v01 = 1
        const val v02 = 2
        const val v03 = 3
        const val v04 = 4
        const val v05 = 5
        const val v06 = 6
        const val v07 = 7
        const val v08 = 8
        const val v09 = 9
        const val v10 = 10
        const val v11 = 11
        const val v12 = 12
        const val v13 = 13
        const val v14 = 14
        const val v15 = 15
        const val v16 = 16
        const val v17 = 17
        const val v18 = 18
        const val v19 = 19
        const val v20 = 20
        const val v21 = 21
        const val v22 = 22
        const val v23 = 23
        const val v24 = 24
        const val v25 = 25
        const val v26 = 26
        const val v27 = 27
        const val v28 = 28
        const val v29 = 29
        const val v30 = 30
        const val v31 = 31
        const val v32 = 32
        /**
         * Current schema version. After creation or a successful migration, Room records it in the
         * database file as SQLite's user_version.
         */
        const val v33 = 33
        /**
         * Thirty-two migrations, named as one per step from version 1 up to 33. Room looks up each
         * migration by its own start and end versions, not by its position in the array, and runs
         * them in sequence. For example, a database at version 30 goes through the 30→31, 31→32
         * and 32→33 steps. A gap in the chain leaves databases at the missing version unable to
         * upgrade without destructive fallback.
         */
        val migrations: Array<Migration> = arrayOf(
            MIGRATION_01_02,
            MIGRATION_02_03,
            MIGRATION_03_04,
            MIGRATION_04_05,
            MIGRATION_05_06,
            MIGRATION_06_07,
            MIGRATION_07_08,
            MIGRATION_08_09,
            MIGRATION_09_10,
            MIGRATION_10_11,
            MIGRATION_11_12,
            MIGRATION_12_13,
            MIGRATION_13_14,
            MIGRATION_14_15,
            MIGRATION_15_16,
            MIGRATION_16_17,
            MIGRATION_17_18,
            MIGRATION_18_19,
            MIGRATION_19_20,
            MIGRATION_20_21,
            MIGRATION_21_22,
            MIGRATION_22_23,
            MIGRATION_23_24,
            MIGRATION_24_25,
            MIGRATION_25_26,
            MIGRATION_26_27,
            MIGRATION_27_28,
            MIGRATION_28_29,
            MIGRATION_29_30,
            MIGRATION_30_31,
            MIGRATION_31_32,
            MIGRATION_32_33,
        )
    }
}
