/*
 * Registers the app's persistence objects in a Koin module so other code can request them by type.
 * One Room database is built lazily and cached. Each DAO definition pulls that same database from
 * the container and caches the DAO it returns, so all DAOs share one database instance. The two
 * preferences repositories are bound to their interfaces and built from Koin's Android context.
 * This module must be loaded only after Koin has been started with an Android context, because the
 * database and both repositories call androidContext().
 */
package co.belsano.lighthouse.shared.persistence

import androidx.room.Room
import co.belsano.lighthouse.shared.persistence.database.LighthouseRoomDatabase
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
import co.belsano.lighthouse.shared.persistence.preferences.DefaultPrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.DefaultSharedPreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.SharedPreferencesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Every definition here uses single, so Koin creates each object at most once per container, on
 * its first request, and hands that same instance to every later get.
 */
val persistenceModule = module {
    single {
        // The third argument is the database file name; changing it makes Room open a different,
        // empty file and leave existing data behind. The migrations array is spread because
        // addMigrations takes a vararg. If the stored schema version has no path through these
        // migrations, Room throws when the database is first opened.
        Room.databaseBuilder(androidContext(), LighthouseRoomDatabase::class.java, "LighthouseRoomDatabase")
            .addMigrations(*LighthouseRoomDatabase.migrations)
            .build()
    }
    // The explicit type argument registers each DAO under its own type, so consumers ask for the
    // DAO rather than the database. Because each definition resolves the database first, whichever
    // DAO is requested first also triggers building the database.
    single<SettingsDao> { get<LighthouseRoomDatabase>().settingsDao() }
    single<VersionsDao> { get<LighthouseRoomDatabase>().versionsDao() }
    single<ContentPlaylistDao> { get<LighthouseRoomDatabase>().contentPlaylistDao() }
    single<ContentPlaylistItemsViewsDao> { get<LighthouseRoomDatabase>().channelItemsViewsDao() }
    single<ItemViewsDao> { get<LighthouseRoomDatabase>().itemViewsDao() }
    single<MediaDao> { get<LighthouseRoomDatabase>().mediaDao() }
    single<ContentHistoryDao> { get<LighthouseRoomDatabase>().contentHistoryDao() }
    single<UserHistoryDao> { get<LighthouseRoomDatabase>().userHistoryDao() }
    single<AudioChannelItemsMediaDao> { get<LighthouseRoomDatabase>().audioChannelItemsMediaDao() }
    single<AudioItemsMediaDao> { get<LighthouseRoomDatabase>().audioItemsMediaDao() }
    single<AdminTasksDao> { get<LighthouseRoomDatabase>().adminTasksDao() }
    single<AdminTasksParametersDao> { get<LighthouseRoomDatabase>().adminTasksParametersDao() }
    single<NotificationEventDao> { get<LighthouseRoomDatabase>().notificationEventDao() }
    single<ContainerTemplateViewsDao> { get<LighthouseRoomDatabase>().containerTemplateViewsDao() }
    single<MenuTemplateViewsDao> { get<LighthouseRoomDatabase>().menuTemplateViewsDao() }
    single<DefaultContentPlaylistDao> { get<LighthouseRoomDatabase>().defaultContentPlaylistDao() }
    single<ScheduleContentPlaylistDao> { get<LighthouseRoomDatabase>().scheduleContentPlaylistDao() }
    single<ScheduledAdminTasksParametersDao> { get<LighthouseRoomDatabase>().scheduledAdminTasksParametersDao() }
    single<ScheduledAdminTaskDao> { get<LighthouseRoomDatabase>().scheduledAdminTaskDao() }
    single<ScheduledAudioContentPlaylistDao> { get<LighthouseRoomDatabase>().scheduledAudioContentPlaylistDao() }
    single<DownloadScheduleDao> { get<LighthouseRoomDatabase>().downloadScheduleDao() }
    single<DefaultAudioPlaylistDao> { get<LighthouseRoomDatabase>().defaultAudioPlaylistDao() }

    // Binding to the interface lets callers depend on PrivatePreferencesRepository while the
    // implementation is chosen here alone.
    single<PrivatePreferencesRepository> {
        DefaultPrivatePreferencesRepository(androidContext())
    }
    // Same pattern as above: one cached instance built from Koin's Android context, exposed only
    // through its interface.
    single<SharedPreferencesRepository> {
        DefaultSharedPreferencesRepository(androidContext())
    }
}
