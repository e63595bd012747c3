/*
 * Sets up the app's Room database over SQLite. It builds the open helper, whose delegate creates
 * 27 entity tables plus a master identity row on a fresh file, drops those tables for a
 * destructive migration, and after an upgrade compares each table's live definition with the
 * expected columns. The same 27 table names feed the invalidation tracker and the bulk wipe in
 * clearAllTables, so a table added to one of these lists must be added to all of them. Each DAO is
 * built on demand, at most once per database instance, and each accessor guards its own volatile
 * field with a lock on the database object. Schema version 33 and the identity hashes tie the
 * stored file to this exact schema.
 */
package co.belsano.lighthouse.shared.persistence.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao;
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksParametersDao;
import co.belsano.lighthouse.shared.persistence.database.dao.AdminTasksParametersDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.AudioChannelItemsMediaDao;
import co.belsano.lighthouse.shared.persistence.database.dao.AudioChannelItemsMediaDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.AudioItemsMediaDao;
import co.belsano.lighthouse.shared.persistence.database.dao.AudioItemsMediaDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ContainerTemplateViewsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ContainerTemplateViewsDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentHistoryDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistItemsViewsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ContentPlaylistItemsViewsDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultAudioPlaylistDao;
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultAudioPlaylistDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultContentPlaylistDao;
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultContentPlaylistDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.DownloadScheduleDao;
import co.belsano.lighthouse.shared.persistence.database.dao.DownloadScheduleDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ItemViewsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ItemViewsDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.MediaDao;
import co.belsano.lighthouse.shared.persistence.database.dao.MediaDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.MenuTemplateViewsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.MenuTemplateViewsDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.NotificationEventDao;
import co.belsano.lighthouse.shared.persistence.database.dao.NotificationEventDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduleContentPlaylistDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduleContentPlaylistDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTaskDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTaskDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTasksParametersDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAdminTasksParametersDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAudioContentPlaylistDao;
import co.belsano.lighthouse.shared.persistence.database.dao.ScheduledAudioContentPlaylistDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.UserHistoryDao;
import co.belsano.lighthouse.shared.persistence.database.dao.UserHistoryDao_Impl;
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao;
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class that Room's builder finds and instantiates by reflection for the
 * abstract database type. Each DAO accessor returns an implementation bound to this instance. The
 * schema delegate inside createOpenHelper reads the inherited callback list and connection field.
 * The suppression covers unchecked generic use and deprecated APIs in the body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LighthouseRoomDatabase_Impl extends LighthouseRoomDatabase {
  // Cache for settingsDao(). It stays null until the first call and then holds the single
  // SettingsDao_Impl for this database. Being volatile, a thread that reads it outside the lock
  // sees either null or a fully built object.
  private volatile SettingsDao _settingsDao;

  // Cache behind versionsDao(). It is filled once under the lock on this instance and never
  // reassigned.
  private volatile VersionsDao _versionsDao;

  // Cache behind channelItemsViewsDao(). The accessor name differs from the field's type, so
  // search for the type when tracing where this DAO is used.
  private volatile ContentPlaylistItemsViewsDao _contentPlaylistItemsViewsDao;

  // Cache behind contentPlaylistDao(). It stays null for the life of the database if that accessor
  // is never called.
  private volatile ContentPlaylistDao _contentPlaylistDao;

  // Cache behind itemViewsDao(). It is set once, inside the synchronized block of that accessor.
  private volatile ItemViewsDao _itemViewsDao;

  // Cache behind mediaDao(). It holds one MediaDao_Impl created with this database as its
  // constructor argument.
  private volatile MediaDao _mediaDao;

  // Cache behind contentHistoryDao(). It is written only when the field is still null while the
  // lock is held.
  private volatile ContentHistoryDao _contentHistoryDao;

  // Cache behind userHistoryDao(). Its converter needs are listed in getRequiredTypeConverters
  // under the UserHistoryDao interface.
  private volatile UserHistoryDao _userHistoryDao;

  // Cache behind audioChannelItemsMediaDao(). It is null until first requested.
  private volatile AudioChannelItemsMediaDao _audioChannelItemsMediaDao;

  // Cache behind audioItemsMediaDao(). It follows the same write-once rule as the other DAO
  // fields.
  private volatile AudioItemsMediaDao _audioItemsMediaDao;

  // Cache behind adminTasksDao(). It is created lazily and reused for every later call.
  private volatile AdminTasksDao _adminTasksDao;

  // Cache behind adminTasksParametersDao(). It is written once under the database lock.
  private volatile AdminTasksParametersDao _adminTasksParametersDao;

  // Cache behind notificationEventDao(). It stays null if no caller ever asks for notification
  // events.
  private volatile NotificationEventDao _notificationEventDao;

  // Cache behind containerTemplateViewsDao(). It is set once and returned on every later call.
  private volatile ContainerTemplateViewsDao _containerTemplateViewsDao;

  // Cache behind menuTemplateViewsDao(). It is volatile so that the lock-free fast path is safe.
  private volatile MenuTemplateViewsDao _menuTemplateViewsDao;

  // Cache behind defaultContentPlaylistDao(). It is written once inside the accessor's lock.
  private volatile DefaultContentPlaylistDao _defaultContentPlaylistDao;

  // Cache behind scheduleContentPlaylistDao(). It is created on first use.
  private volatile ScheduleContentPlaylistDao _scheduleContentPlaylistDao;

  // Cache behind scheduledAdminTasksParametersDao(). It is null until the first call.
  private volatile ScheduledAdminTasksParametersDao _scheduledAdminTasksParametersDao;

  // Cache behind scheduledAdminTaskDao(). It is filled once and never cleared by this class.
  private volatile ScheduledAdminTaskDao _scheduledAdminTaskDao;

  // Cache behind scheduledAudioContentPlaylistDao(). It is created lazily under the lock.
  private volatile ScheduledAudioContentPlaylistDao _scheduledAudioContentPlaylistDao;

  // Cache behind downloadScheduleDao(). It holds one instance per database.
  private volatile DownloadScheduleDao _downloadScheduleDao;

  // Cache behind defaultAudioPlaylistDao(). It is the last of the 22 lazily filled DAO fields.
  private volatile DefaultAudioPlaylistDao _defaultAudioPlaylistDao;

  // Room calls this during database initialisation to get the helper that owns the SQLite file. It
  // wraps the schema delegate below in a RoomOpenHelper and then lets the configured factory build
  // the real helper. The delegate's methods run later, when a connection is first opened, not
  // while this method runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 33 is the schema version. A file stored at 32, for example, takes the upgrade path:
    // onPreMigrate, then the registered migrations, then onValidateSchema, then onPostMigrate. The
    // first hash after the delegate is compared with the identity stored in room_master_table. If
    // they differ while the version is unchanged, Room refuses to open, so any schema change needs
    // both a new version and a new hash. The second hash is accepted as an older identity.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(33) {
      // Runs on a fresh file, and again after dropAllTables during a destructive migration, to
      // build every entity table in one pass. IF NOT EXISTS makes a repeated statement harmless
      // for a table that already exists. It also means an existing table with an outdated layout
      // is left as it is rather than rebuilt.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Has 41 columns, all nullable apart from the TEXT key id. A settings row can therefore be
        // inserted with only its id set, and a second row with the same id conflicts with the
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `settings_table` (`name` TEXT, `autoUpdate` INTEGER, `autoRestart` INTEGER, `autoRestartTime` TEXT, `autoLaunch` INTEGER, `idleTime` INTEGER, `allowForcedDownloads` INTEGER, `keepScreenAwake` INTEGER, `lockSettings` INTEGER, `lockPassword` TEXT, `showNotifications` INTEGER, `beatTime` INTEGER, `isMaster` INTEGER, `masterDeviceSynchronizationKey` TEXT, `masterDeviceUrl` TEXT, `customSetting` TEXT, `contentRemoval` INTEGER, `contentRemovalTime` TEXT, `maintenanceMode` INTEGER, `userEventsLogging` INTEGER, `contentEventsLogging` INTEGER, `enableBackground` INTEGER, `portraitBackgroundMedia` TEXT, `landscapeBackgroundMedia` TEXT, `width` INTEGER, `height` INTEGER, `pivotX` INTEGER, `pivotY` INTEGER, `overwriteResolution` INTEGER, `hardwareAngleRotation` INTEGER, `hardwareRotation` INTEGER, `softwareAngleRotation` INTEGER, `softwareRotation` INTEGER, `storageLocation` INTEGER, `downloadProgressNotificationPeriod` INTEGER, `webServerProtocol` TEXT, `webServerUrl` TEXT, `webServerPort` INTEGER, `synchronizationPort` INTEGER, `isTransitionsAllowed` INTEGER, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Key/value pairs keyed by type. Each type holds at most one value, and both columns
        // reject null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `versions_table` (`type` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`type`))");
        // One row per playlistId, with every column NOT NULL. menuTemplateId and parentTemplateId
        // are plain integers with no foreign key, so SQLite does not check that the menu or
        // container row they refer to exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_playlist_entity_table` (`playlistId` TEXT NOT NULL, `version` TEXT NOT NULL, `name` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `publicId` INTEGER NOT NULL, `stretch` TEXT NOT NULL, `volume` INTEGER NOT NULL, `menuTemplateId` INTEGER NOT NULL, `parentTemplateId` INTEGER NOT NULL, PRIMARY KEY(`playlistId`))");
        // Items carry their owning playlistId as an ordinary column and are keyed only by the
        // integer itemId, so an itemId is unique across all playlists. `order` is a reserved SQL
        // word, so any SQL statement that names this column has to keep it quoted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `item_entity_table` (`itemId` INTEGER NOT NULL, `playlistId` TEXT NOT NULL, `campaignId` TEXT, `backgroundColor` TEXT, `description` TEXT, `duration` INTEGER NOT NULL, `home` INTEGER, `order` INTEGER, `play` INTEGER, `stretch` TEXT, `volume` INTEGER, `custom` INTEGER, `height` REAL, `width` REAL, `x` REAL, `y` REAL, `transition` TEXT, `playByMovement` INTEGER, PRIMARY KEY(`itemId`))");
        // Keyed by the TEXT mediaId. downloadStatus, downloadProgress and mediaType are NOT NULL,
        // so every media row carries a status and a numeric progress from the moment it is
        // inserted, while the descriptive fields may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_entity_table` (`mediaId` TEXT NOT NULL, `extension` TEXT, `fullName` TEXT NOT NULL, `height` INTEGER, `length` INTEGER, `md5` TEXT, `multimediaId` TEXT NOT NULL, `name` TEXT, `properties` TEXT, `shared` INTEGER, `type` TEXT, `width` INTEGER, `downloadStatus` TEXT NOT NULL, `downloadProgress` REAL NOT NULL, `mediaType` TEXT NOT NULL, `downloadUrl` TEXT, PRIMARY KEY(`mediaId`))");
        // Composite key (id, itemId): the same element id may appear under several items. For
        // example, ('a', 5) and ('a', 6) can both exist, but a second ('a', 5) conflicts. Position
        // and size are REAL and the z order is INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `image_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `pressedMediaId` TEXT, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `stretch` TEXT, `background` TEXT, `interactionAction` TEXT, `interactionValue` TEXT, `url` TEXT, PRIMARY KEY(`id`, `itemId`))");
        // Same composite key and REAL geometry as images. mediaId is required, while volume and
        // loop are nullable integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `stretch` TEXT, `volume` INTEGER, `loop` INTEGER, `background` TEXT, `interactionAction` TEXT, `interactionValue` TEXT, PRIMARY KEY(`id`, `itemId`))");
        // Keyed by (id, itemId) like the other item elements. Apart from the key, url is the only
        // required value, and script is free TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `web_view_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `url` TEXT NOT NULL, `isTransparent` INTEGER, `zoom` INTEGER, `zoomControl` INTEGER, `desktopVersion` INTEGER, `showKeyboard` INTEGER, `script` TEXT, PRIMARY KEY(`id`, `itemId`))");
        // Label elements share the (id, itemId) key. delay is the only NOT NULL column outside the
        // key, so every insert must supply it, while the font and style flags are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `label_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `value` TEXT, `fontSize` REAL, `fontColor` TEXT, `background` TEXT, `fontFamily` TEXT, `bold` INTEGER, `italic` INTEGER, `multiline` INTEGER, `textAlign` TEXT, `delay` INTEGER NOT NULL, `interactionAction` TEXT, `interactionValue` TEXT, PRIMARY KEY(`id`, `itemId`))");
        // History rows get their id from SQLite. The AUTOINCREMENT key never reuses a value, even
        // after rows are deleted. campaignId is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `content_history_entity_table` (`startTime` INTEGER NOT NULL, `playlistId` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `campaignId` TEXT, `playbackDuration` INTEGER NOT NULL, `contentHistoryStatus` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Per-session counters, all NOT NULL, with the same SQLite-assigned AUTOINCREMENT id as
        // the content history table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_history_entity_table` (`startTime` INTEGER NOT NULL, `sessionDuration` INTEGER NOT NULL, `motionDuration` INTEGER NOT NULL, `outInteractions` INTEGER NOT NULL, `inInteractions` INTEGER NOT NULL, `status` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // One row per integer audioChannelId, with name, publicId, volume and version all
        // required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_channel_entity_table` (`audioChannelId` INTEGER NOT NULL, `name` TEXT NOT NULL, `publicId` INTEGER NOT NULL, `volume` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`audioChannelId`))");
        // Holds one version per playlistId. Unlike the default content playlist table, the key
        // here is INTEGER rather than TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `default_audio_playlist_entity_table` (`playlistId` INTEGER NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`playlistId`))");
        // Audio items point at their channel through audioChannelId and at a media row through
        // mediaId, both as plain columns without foreign keys. `order` again needs quoting
        // wherever it is named in SQL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `audio_item_entity_table` (`audioItemId` INTEGER NOT NULL, `audioChannelId` INTEGER NOT NULL, `mediaId` TEXT NOT NULL, `active` INTEGER NOT NULL, `description` TEXT, `duration` INTEGER NOT NULL, `syncId` INTEGER, `synchronized` INTEGER, `tags` TEXT, `volume` INTEGER NOT NULL, `order` INTEGER, PRIMARY KEY(`audioItemId`))");
        // Tasks keyed by TEXT taskId, with taskStatus stored as an integer and isScheduled as an
        // integer flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `admin_task_entity_table` (`taskId` TEXT NOT NULL, `operation` TEXT NOT NULL, `taskStatus` INTEGER NOT NULL, `isScheduled` INTEGER NOT NULL, PRIMARY KEY(`taskId`))");
        // Holds at most one parameter row per taskId. multimediaIds is a single TEXT value, so
        // several ids must be packed into one string before they reach this column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `task_parameters_entity_table` (`taskId` TEXT NOT NULL, `scale` INTEGER, `quality` INTEGER, `itemId` INTEGER, `multimediaIds` TEXT, PRIMARY KEY(`taskId`))");
        // Events keyed by TEXT id, with a required event name and an integer date. The download
        // counters, progress and version fields are nullable, so one table can hold events that
        // fill only some of them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_event_entity_table` (`id` TEXT NOT NULL, `event` TEXT NOT NULL, `date` INTEGER NOT NULL, `contentVersion` TEXT, `downloadMediaIndex` INTEGER, `downloadMediaCount` INTEGER, `downloadGeneralProgress` REAL, `firmwareVersion` TEXT, `audioContentVersion` TEXT, `mediaId` TEXT, `lastDeviceActivity` TEXT, `extraDetail` TEXT, PRIMARY KEY(`id`))");
        // One container per parentTemplateId. Every geometry, stretch and background column is
        // required here, unlike the nullable geometry of the item element tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_container_entity_table` (`parentTemplateId` INTEGER NOT NULL, `x` REAL NOT NULL, `y` REAL NOT NULL, `z` INTEGER NOT NULL, `width` REAL NOT NULL, `height` REAL NOT NULL, `stretch` TEXT NOT NULL, `background` TEXT NOT NULL, `parentTemplateWidth` REAL NOT NULL, `parentTemplateHeight` REAL NOT NULL, `parentTemplateStretch` TEXT NOT NULL, PRIMARY KEY(`parentTemplateId`))");
        // Menu templates keyed by integer menuTemplateId, with REAL width and height.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `menu_entity_table` (`menuTemplateId` INTEGER NOT NULL, `name` TEXT NOT NULL, `menuTemplateWidth` REAL NOT NULL, `menuTemplateHeight` REAL NOT NULL, PRIMARY KEY(`menuTemplateId`))");
        // Slider elements keyed by (id, itemId) like the other item elements, with every layout
        // field nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_slider_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `volume` INTEGER, `background` TEXT, `stretch` TEXT, PRIMARY KEY(`id`, `itemId`))");
        // Slider entries are keyed by (id, mediaId), with no itemId, so one slider id cannot list
        // the same mediaId twice. For example, ('s1', 'm1') and ('s1', 'm2') can coexist, but a
        // second ('s1', 'm1') conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `media_slider_element_entity_table` (`id` TEXT NOT NULL, `mediaId` TEXT NOT NULL, `type` TEXT NOT NULL, `duration` INTEGER NOT NULL, PRIMARY KEY(`id`, `mediaId`))");
        // Same shape as the default audio playlist table, but keyed by TEXT playlistId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `default_content_playlist_entity_table` (`playlistId` TEXT NOT NULL, `version` TEXT NOT NULL, PRIMARY KEY(`playlistId`))");
        // Schedules take an AUTOINCREMENT id and leave playlistId out of the key. One playlist can
        // therefore be scheduled several times, each row with its own startDate and endDate
        // integers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_playlist_entity_table` (`playlistId` TEXT NOT NULL, `version` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by (id, itemId). url is required, while geometry and volume are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `you_tube_entity_table` (`id` TEXT NOT NULL, `itemId` INTEGER NOT NULL, `url` TEXT NOT NULL, `x` REAL, `y` REAL, `z` INTEGER, `width` REAL, `height` REAL, `volume` INTEGER, PRIMARY KEY(`id`, `itemId`))");
        // Scheduled tasks keyed by TEXT scheduledTaskId, with a required integer executionDate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_task_entity_table` (`scheduledTaskId` TEXT NOT NULL, `operation` TEXT NOT NULL, `taskStatus` INTEGER NOT NULL, `executionDate` INTEGER NOT NULL, PRIMARY KEY(`scheduledTaskId`))");
        // Mirrors the content schedule table but refers to its playlist through an INTEGER
        // scheduledAudioPlaylistId. The AUTOINCREMENT id again allows repeated entries for one
        // playlist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `schedule_audio_content_entity_table` (`scheduledAudioPlaylistId` INTEGER NOT NULL, `version` TEXT NOT NULL, `startDate` INTEGER NOT NULL, `endDate` INTEGER NOT NULL, `status` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Each weekday is its own NOT NULL integer column. Start and stop are each split into an
        // INTEGER day offset and a TEXT time. The integer id is declared without AUTOINCREMENT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `download_schedule_entity_table` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `startDayOffset` INTEGER NOT NULL, `startTime` TEXT NOT NULL, `stopDayOffset` INTEGER NOT NULL, `stopTime` TEXT NOT NULL, `monday` INTEGER NOT NULL, `tuesday` INTEGER NOT NULL, `wednesday` INTEGER NOT NULL, `thursday` INTEGER NOT NULL, `friday` INTEGER NOT NULL, `saturday` INTEGER NOT NULL, `sunday` INTEGER NOT NULL, `enablePlayersFilter` INTEGER NOT NULL, `timeZone` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Created unquoted and kept apart from the entity tables, so dropAllTables, clearAllTables
        // and the invalidation tracker never touch it. It survives a destructive migration.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one identity row under the fixed id and overwrites the
        // previous hash when the tables are rebuilt. This hash has to equal the first hash passed
        // to RoomOpenHelper, or the next open is refused.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1eadc1d0f87bbe85d22d9509b00423d8')");
      }

      // Used when Room falls back to a destructive migration. Every entity table from
      // createAllTables is dropped, then the callbacks are told, and Room recreates the tables
      // straight afterwards. All stored rows are lost in the process.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The order follows createAllTables. Since no foreign keys are declared, any drop order
        // succeeds.
        _db.execSQL("DROP TABLE IF EXISTS `settings_table`");
        _db.execSQL("DROP TABLE IF EXISTS `versions_table`");
        _db.execSQL("DROP TABLE IF EXISTS `content_playlist_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `item_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `media_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `image_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `video_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `web_view_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `label_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `content_history_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `user_history_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_channel_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `default_audio_playlist_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `audio_item_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `admin_task_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `task_parameters_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_event_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `channel_container_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `menu_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `media_slider_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `media_slider_element_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `default_content_playlist_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule_playlist_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `you_tube_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule_task_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `schedule_audio_content_entity_table`");
        _db.execSQL("DROP TABLE IF EXISTS `download_schedule_entity_table`");
        // mCallbacks is null when no callback was registered on the builder, and this guard keeps
        // the loop from dereferencing it. Each registered callback then hears of the destructive
        // migration in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only for a brand-new file, after createAllTables and the identity row have been
      // written. Registered callbacks can therefore seed data into tables that already exist.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Same null guard as above. With no registered callbacks, creation finishes with no extra
        // work.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, whether after creation, after migration or on a plain reopen. It
      // records the connection and readies change tracking before user callbacks run, so queries
      // issued from an onOpen callback meet a working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records the open connection on the database object before anything else in this method
        // uses it.
        mDatabase = _db;
        // Prepares the invalidation tracker on this connection before the user callbacks below
        // run.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Each callback receives the same connection that was just stored and tracked.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run. It removes any full-text-search sync triggers so they cannot
      // interfere with table changes. This schema declares no FTS tables (the shadow table map is
      // empty), so normally nothing is found to drop.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty. With no FTS tables, there are no sync triggers to recreate after a migration.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // After migrations, rebuilds the expected shape of each table in createAllTables order,
      // reads the real shape from SQLite and returns failure for the first table that differs.
      // Room then refuses to open and shows the message. If both item_entity_table and
      // media_entity_table were migrated wrongly, only item_entity_table is reported, because the
      // method returns as soon as it meets that one. Success comes only after all 27 tables match.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the declared type, the NOT NULL flag, the position in the
        // primary key (0 when not a key column), an absent default and its source. The capacity 41
        // only sizes the map and is not a limit.
        final HashMap<String, TableInfo.Column> _columnsSettingsTable = new HashMap<String, TableInfo.Column>(41);
        // The map key and the column name must agree, because the comparison matches columns by
        // these names.
        _columnsSettingsTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("autoUpdate", new TableInfo.Column("autoUpdate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("autoRestart", new TableInfo.Column("autoRestart", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("autoRestartTime", new TableInfo.Column("autoRestartTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("autoLaunch", new TableInfo.Column("autoLaunch", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("idleTime", new TableInfo.Column("idleTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("allowForcedDownloads", new TableInfo.Column("allowForcedDownloads", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("keepScreenAwake", new TableInfo.Column("keepScreenAwake", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("lockSettings", new TableInfo.Column("lockSettings", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("lockPassword", new TableInfo.Column("lockPassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("showNotifications", new TableInfo.Column("showNotifications", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("beatTime", new TableInfo.Column("beatTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("isMaster", new TableInfo.Column("isMaster", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("masterDeviceSynchronizationKey", new TableInfo.Column("masterDeviceSynchronizationKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("masterDeviceUrl", new TableInfo.Column("masterDeviceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("customSetting", new TableInfo.Column("customSetting", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("contentRemoval", new TableInfo.Column("contentRemoval", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("contentRemovalTime", new TableInfo.Column("contentRemovalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("maintenanceMode", new TableInfo.Column("maintenanceMode", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("userEventsLogging", new TableInfo.Column("userEventsLogging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("contentEventsLogging", new TableInfo.Column("contentEventsLogging", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("enableBackground", new TableInfo.Column("enableBackground", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("portraitBackgroundMedia", new TableInfo.Column("portraitBackgroundMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("landscapeBackgroundMedia", new TableInfo.Column("landscapeBackgroundMedia", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("pivotX", new TableInfo.Column("pivotX", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("pivotY", new TableInfo.Column("pivotY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("overwriteResolution", new TableInfo.Column("overwriteResolution", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("hardwareAngleRotation", new TableInfo.Column("hardwareAngleRotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("hardwareRotation", new TableInfo.Column("hardwareRotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("softwareAngleRotation", new TableInfo.Column("softwareAngleRotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("softwareRotation", new TableInfo.Column("softwareRotation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("storageLocation", new TableInfo.Column("storageLocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("downloadProgressNotificationPeriod", new TableInfo.Column("downloadProgressNotificationPeriod", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("webServerProtocol", new TableInfo.Column("webServerProtocol", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("webServerUrl", new TableInfo.Column("webServerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("webServerPort", new TableInfo.Column("webServerPort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("synchronizationPort", new TableInfo.Column("synchronizationPort", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSettingsTable.put("isTransitionsAllowed", new TableInfo.Column("isTransitionsAllowed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 with notNull true matches `id` TEXT NOT NULL in the CREATE statement.
        // Every other settings column is expected nullable at position 0.
        _columnsSettingsTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the expected definition has no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingsTable = new TableInfo("settings_table", _columnsSettingsTable, _foreignKeysSettingsTable, _indicesSettingsTable);
        // Reads the live definition of the table from the connection being validated.
        final TableInfo _existingSettingsTable = TableInfo.read(_db, "settings_table");
        // The comparison covers the column maps, foreign keys and indices. A wrong type, a flipped
        // NOT NULL or a changed key position each fail it, and so does a migration that never
        // created the table.
        if (!_infoSettingsTable.equals(_existingSettingsTable)) {
          // The message names the table and its mapped entity class, then prints the expected and
          // found definitions side by side. That is the quickest way to see which column a
          // migration got wrong.
          return new RoomOpenHelper.ValidationResult(false, "settings_table(co.belsano.lighthouse.model.persistence.SettingsEntity).\n"
                  + " Expected:\n" + _infoSettingsTable + "\n"
                  + " Found:\n" + _existingSettingsTable);
        }
        // Expects two required TEXT columns, with type as the only key column.
        final HashMap<String, TableInfo.Column> _columnsVersionsTable = new HashMap<String, TableInfo.Column>(2);
        _columnsVersionsTable.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVersionsTable.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVersionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVersionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVersionsTable = new TableInfo("versions_table", _columnsVersionsTable, _foreignKeysVersionsTable, _indicesVersionsTable);
        final TableInfo _existingVersionsTable = TableInfo.read(_db, "versions_table");
        if (!_infoVersionsTable.equals(_existingVersionsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "versions_table(co.belsano.lighthouse.model.persistence.VersionsEntity).\n"
                  + " Expected:\n" + _infoVersionsTable + "\n"
                  + " Found:\n" + _existingVersionsTable);
        }
        // Expects all 11 playlist columns NOT NULL, with only playlistId at key position 1.
        final HashMap<String, TableInfo.Column> _columnsContentPlaylistEntityTable = new HashMap<String, TableInfo.Column>(11);
        _columnsContentPlaylistEntityTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("publicId", new TableInfo.Column("publicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("menuTemplateId", new TableInfo.Column("menuTemplateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentPlaylistEntityTable.put("parentTemplateId", new TableInfo.Column("parentTemplateId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentPlaylistEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentPlaylistEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentPlaylistEntityTable = new TableInfo("content_playlist_entity_table", _columnsContentPlaylistEntityTable, _foreignKeysContentPlaylistEntityTable, _indicesContentPlaylistEntityTable);
        final TableInfo _existingContentPlaylistEntityTable = TableInfo.read(_db, "content_playlist_entity_table");
        if (!_infoContentPlaylistEntityTable.equals(_existingContentPlaylistEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "content_playlist_entity_table(co.belsano.lighthouse.model.persistence.ContentPlaylistEntity).\n"
                  + " Expected:\n" + _infoContentPlaylistEntityTable + "\n"
                  + " Found:\n" + _existingContentPlaylistEntityTable);
        }
        // Expects 18 item columns. itemId is the key, and playlistId and duration are the only
        // other required columns. The layout fields are expected as REAL here, not INTEGER.
        final HashMap<String, TableInfo.Column> _columnsItemEntityTable = new HashMap<String, TableInfo.Column>(18);
        _columnsItemEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("home", new TableInfo.Column("home", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The name stays unquoted in this map; quoting matters only in SQL text, not in this
        // comparison.
        _columnsItemEntityTable.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("play", new TableInfo.Column("play", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("custom", new TableInfo.Column("custom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("transition", new TableInfo.Column("transition", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsItemEntityTable.put("playByMovement", new TableInfo.Column("playByMovement", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysItemEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesItemEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoItemEntityTable = new TableInfo("item_entity_table", _columnsItemEntityTable, _foreignKeysItemEntityTable, _indicesItemEntityTable);
        final TableInfo _existingItemEntityTable = TableInfo.read(_db, "item_entity_table");
        if (!_infoItemEntityTable.equals(_existingItemEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "item_entity_table(co.belsano.lighthouse.model.persistence.ItemEntity).\n"
                  + " Expected:\n" + _infoItemEntityTable + "\n"
                  + " Found:\n" + _existingItemEntityTable);
        }
        // Expects 16 media columns. Width and height are INTEGER here, whereas the item element
        // tables use REAL, so copying a column definition between them in a migration would fail
        // validation.
        final HashMap<String, TableInfo.Column> _columnsMediaEntityTable = new HashMap<String, TableInfo.Column>(16);
        _columnsMediaEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("extension", new TableInfo.Column("extension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("fullName", new TableInfo.Column("fullName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("height", new TableInfo.Column("height", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("length", new TableInfo.Column("length", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("multimediaId", new TableInfo.Column("multimediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("properties", new TableInfo.Column("properties", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("shared", new TableInfo.Column("shared", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("width", new TableInfo.Column("width", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("downloadStatus", new TableInfo.Column("downloadStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Expects downloadProgress as REAL and required, matching the NOT NULL in createAllTables.
        _columnsMediaEntityTable.put("downloadProgress", new TableInfo.Column("downloadProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("mediaType", new TableInfo.Column("mediaType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaEntityTable.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaEntityTable = new TableInfo("media_entity_table", _columnsMediaEntityTable, _foreignKeysMediaEntityTable, _indicesMediaEntityTable);
        final TableInfo _existingMediaEntityTable = TableInfo.read(_db, "media_entity_table");
        if (!_infoMediaEntityTable.equals(_existingMediaEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "media_entity_table(co.belsano.lighthouse.model.persistence.MediaEntity).\n"
                  + " Expected:\n" + _infoMediaEntityTable + "\n"
                  + " Found:\n" + _existingMediaEntityTable);
        }
        // Image elements put id at key position 1 and itemId at 2. The key order is itself
        // checked, so swapping the two in a migration's PRIMARY KEY clause fails validation.
        final HashMap<String, TableInfo.Column> _columnsImageEntityTable = new HashMap<String, TableInfo.Column>(14);
        _columnsImageEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("pressedMediaId", new TableInfo.Column("pressedMediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("interactionAction", new TableInfo.Column("interactionAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("interactionValue", new TableInfo.Column("interactionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsImageEntityTable.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysImageEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesImageEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoImageEntityTable = new TableInfo("image_entity_table", _columnsImageEntityTable, _foreignKeysImageEntityTable, _indicesImageEntityTable);
        final TableInfo _existingImageEntityTable = TableInfo.read(_db, "image_entity_table");
        if (!_infoImageEntityTable.equals(_existingImageEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "image_entity_table(co.belsano.lighthouse.model.persistence.ImageEntity).\n"
                  + " Expected:\n" + _infoImageEntityTable + "\n"
                  + " Found:\n" + _existingImageEntityTable);
        }
        // Video elements are expected with the same two-part key as images, plus nullable volume
        // and loop.
        final HashMap<String, TableInfo.Column> _columnsVideoEntityTable = new HashMap<String, TableInfo.Column>(14);
        _columnsVideoEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("loop", new TableInfo.Column("loop", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("interactionAction", new TableInfo.Column("interactionAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoEntityTable.put("interactionValue", new TableInfo.Column("interactionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoEntityTable = new TableInfo("video_entity_table", _columnsVideoEntityTable, _foreignKeysVideoEntityTable, _indicesVideoEntityTable);
        final TableInfo _existingVideoEntityTable = TableInfo.read(_db, "video_entity_table");
        if (!_infoVideoEntityTable.equals(_existingVideoEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "video_entity_table(co.belsano.lighthouse.model.persistence.VideoEntity).\n"
                  + " Expected:\n" + _infoVideoEntityTable + "\n"
                  + " Found:\n" + _existingVideoEntityTable);
        }
        // Web view elements are expected with a two-part key, a required url and their on/off
        // options as nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsWebViewEntityTable = new HashMap<String, TableInfo.Column>(14);
        _columnsWebViewEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("isTransparent", new TableInfo.Column("isTransparent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("zoom", new TableInfo.Column("zoom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("zoomControl", new TableInfo.Column("zoomControl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("desktopVersion", new TableInfo.Column("desktopVersion", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("showKeyboard", new TableInfo.Column("showKeyboard", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWebViewEntityTable.put("script", new TableInfo.Column("script", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWebViewEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWebViewEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWebViewEntityTable = new TableInfo("web_view_entity_table", _columnsWebViewEntityTable, _foreignKeysWebViewEntityTable, _indicesWebViewEntityTable);
        final TableInfo _existingWebViewEntityTable = TableInfo.read(_db, "web_view_entity_table");
        if (!_infoWebViewEntityTable.equals(_existingWebViewEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "web_view_entity_table(co.belsano.lighthouse.model.persistence.WebViewEntity).\n"
                  + " Expected:\n" + _infoWebViewEntityTable + "\n"
                  + " Found:\n" + _existingWebViewEntityTable);
        }
        // Label elements are expected with 19 columns, a two-part key and delay as the only
        // required column outside the key.
        final HashMap<String, TableInfo.Column> _columnsLabelEntityTable = new HashMap<String, TableInfo.Column>(19);
        _columnsLabelEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("fontSize", new TableInfo.Column("fontSize", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("fontFamily", new TableInfo.Column("fontFamily", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("bold", new TableInfo.Column("bold", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("italic", new TableInfo.Column("italic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("multiline", new TableInfo.Column("multiline", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("textAlign", new TableInfo.Column("textAlign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("delay", new TableInfo.Column("delay", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("interactionAction", new TableInfo.Column("interactionAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLabelEntityTable.put("interactionValue", new TableInfo.Column("interactionValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLabelEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLabelEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLabelEntityTable = new TableInfo("label_entity_table", _columnsLabelEntityTable, _foreignKeysLabelEntityTable, _indicesLabelEntityTable);
        final TableInfo _existingLabelEntityTable = TableInfo.read(_db, "label_entity_table");
        if (!_infoLabelEntityTable.equals(_existingLabelEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "label_entity_table(co.belsano.lighthouse.model.persistence.LabelEntity).\n"
                  + " Expected:\n" + _infoLabelEntityTable + "\n"
                  + " Found:\n" + _existingLabelEntityTable);
        }
        // Content history expects id INTEGER at key position 1 even though it is declared last.
        // AUTOINCREMENT is not part of this column description, so only type, nullability and key
        // position are checked.
        final HashMap<String, TableInfo.Column> _columnsContentHistoryEntityTable = new HashMap<String, TableInfo.Column>(7);
        _columnsContentHistoryEntityTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentHistoryEntityTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentHistoryEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentHistoryEntityTable.put("campaignId", new TableInfo.Column("campaignId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentHistoryEntityTable.put("playbackDuration", new TableInfo.Column("playbackDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentHistoryEntityTable.put("contentHistoryStatus", new TableInfo.Column("contentHistoryStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Key position 1 makes this the sole key column, whichever order the columns were declared
        // in.
        _columnsContentHistoryEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentHistoryEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentHistoryEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentHistoryEntityTable = new TableInfo("content_history_entity_table", _columnsContentHistoryEntityTable, _foreignKeysContentHistoryEntityTable, _indicesContentHistoryEntityTable);
        final TableInfo _existingContentHistoryEntityTable = TableInfo.read(_db, "content_history_entity_table");
        if (!_infoContentHistoryEntityTable.equals(_existingContentHistoryEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "content_history_entity_table(co.belsano.lighthouse.model.persistence.ContentHistoryEntity).\n"
                  + " Expected:\n" + _infoContentHistoryEntityTable + "\n"
                  + " Found:\n" + _existingContentHistoryEntityTable);
        }
        // User history mirrors that layout: six required data columns and the integer id key.
        final HashMap<String, TableInfo.Column> _columnsUserHistoryEntityTable = new HashMap<String, TableInfo.Column>(7);
        _columnsUserHistoryEntityTable.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("sessionDuration", new TableInfo.Column("sessionDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("motionDuration", new TableInfo.Column("motionDuration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("outInteractions", new TableInfo.Column("outInteractions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("inInteractions", new TableInfo.Column("inInteractions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserHistoryEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHistoryEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHistoryEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHistoryEntityTable = new TableInfo("user_history_entity_table", _columnsUserHistoryEntityTable, _foreignKeysUserHistoryEntityTable, _indicesUserHistoryEntityTable);
        final TableInfo _existingUserHistoryEntityTable = TableInfo.read(_db, "user_history_entity_table");
        if (!_infoUserHistoryEntityTable.equals(_existingUserHistoryEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "user_history_entity_table(co.belsano.lighthouse.model.persistence.UserHistoryEntity).\n"
                  + " Expected:\n" + _infoUserHistoryEntityTable + "\n"
                  + " Found:\n" + _existingUserHistoryEntityTable);
        }
        // Audio channels are expected with five required columns keyed by audioChannelId.
        final HashMap<String, TableInfo.Column> _columnsAudioChannelEntityTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAudioChannelEntityTable.put("audioChannelId", new TableInfo.Column("audioChannelId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioChannelEntityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioChannelEntityTable.put("publicId", new TableInfo.Column("publicId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioChannelEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioChannelEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioChannelEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioChannelEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioChannelEntityTable = new TableInfo("audio_channel_entity_table", _columnsAudioChannelEntityTable, _foreignKeysAudioChannelEntityTable, _indicesAudioChannelEntityTable);
        final TableInfo _existingAudioChannelEntityTable = TableInfo.read(_db, "audio_channel_entity_table");
        if (!_infoAudioChannelEntityTable.equals(_existingAudioChannelEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_channel_entity_table(co.belsano.lighthouse.model.persistence.AudioChannelEntity).\n"
                  + " Expected:\n" + _infoAudioChannelEntityTable + "\n"
                  + " Found:\n" + _existingAudioChannelEntityTable);
        }
        // The default audio playlist expects an INTEGER key. A TEXT playlistId here would fail,
        // unlike the default content playlist check further down.
        final HashMap<String, TableInfo.Column> _columnsDefaultAudioPlaylistEntityTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultAudioPlaylistEntityTable.put("playlistId", new TableInfo.Column("playlistId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultAudioPlaylistEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultAudioPlaylistEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultAudioPlaylistEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultAudioPlaylistEntityTable = new TableInfo("default_audio_playlist_entity_table", _columnsDefaultAudioPlaylistEntityTable, _foreignKeysDefaultAudioPlaylistEntityTable, _indicesDefaultAudioPlaylistEntityTable);
        final TableInfo _existingDefaultAudioPlaylistEntityTable = TableInfo.read(_db, "default_audio_playlist_entity_table");
        if (!_infoDefaultAudioPlaylistEntityTable.equals(_existingDefaultAudioPlaylistEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "default_audio_playlist_entity_table(co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity).\n"
                  + " Expected:\n" + _infoDefaultAudioPlaylistEntityTable + "\n"
                  + " Found:\n" + _existingDefaultAudioPlaylistEntityTable);
        }
        // Audio items are expected with 11 columns, of which audioChannelId, mediaId, active,
        // duration and volume are required besides the key.
        final HashMap<String, TableInfo.Column> _columnsAudioItemEntityTable = new HashMap<String, TableInfo.Column>(11);
        _columnsAudioItemEntityTable.put("audioItemId", new TableInfo.Column("audioItemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("audioChannelId", new TableInfo.Column("audioChannelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("syncId", new TableInfo.Column("syncId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("synchronized", new TableInfo.Column("synchronized", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAudioItemEntityTable.put("order", new TableInfo.Column("order", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAudioItemEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAudioItemEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAudioItemEntityTable = new TableInfo("audio_item_entity_table", _columnsAudioItemEntityTable, _foreignKeysAudioItemEntityTable, _indicesAudioItemEntityTable);
        final TableInfo _existingAudioItemEntityTable = TableInfo.read(_db, "audio_item_entity_table");
        if (!_infoAudioItemEntityTable.equals(_existingAudioItemEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "audio_item_entity_table(co.belsano.lighthouse.model.persistence.AudioItemEntity).\n"
                  + " Expected:\n" + _infoAudioItemEntityTable + "\n"
                  + " Found:\n" + _existingAudioItemEntityTable);
        }
        // Admin tasks are expected with four required columns keyed by TEXT taskId.
        final HashMap<String, TableInfo.Column> _columnsAdminTaskEntityTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAdminTaskEntityTable.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminTaskEntityTable.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminTaskEntityTable.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdminTaskEntityTable.put("isScheduled", new TableInfo.Column("isScheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdminTaskEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdminTaskEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdminTaskEntityTable = new TableInfo("admin_task_entity_table", _columnsAdminTaskEntityTable, _foreignKeysAdminTaskEntityTable, _indicesAdminTaskEntityTable);
        final TableInfo _existingAdminTaskEntityTable = TableInfo.read(_db, "admin_task_entity_table");
        if (!_infoAdminTaskEntityTable.equals(_existingAdminTaskEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "admin_task_entity_table(co.belsano.lighthouse.model.persistence.AdminTaskEntity).\n"
                  + " Expected:\n" + _infoAdminTaskEntityTable + "\n"
                  + " Found:\n" + _existingAdminTaskEntityTable);
        }
        // Only taskId is required among the task parameters. scale, quality, itemId and
        // multimediaIds may all be null.
        final HashMap<String, TableInfo.Column> _columnsTaskParametersEntityTable = new HashMap<String, TableInfo.Column>(5);
        _columnsTaskParametersEntityTable.put("taskId", new TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskParametersEntityTable.put("scale", new TableInfo.Column("scale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskParametersEntityTable.put("quality", new TableInfo.Column("quality", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskParametersEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskParametersEntityTable.put("multimediaIds", new TableInfo.Column("multimediaIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskParametersEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskParametersEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTaskParametersEntityTable = new TableInfo("task_parameters_entity_table", _columnsTaskParametersEntityTable, _foreignKeysTaskParametersEntityTable, _indicesTaskParametersEntityTable);
        final TableInfo _existingTaskParametersEntityTable = TableInfo.read(_db, "task_parameters_entity_table");
        if (!_infoTaskParametersEntityTable.equals(_existingTaskParametersEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "task_parameters_entity_table(co.belsano.lighthouse.model.persistence.TaskParametersEntity).\n"
                  + " Expected:\n" + _infoTaskParametersEntityTable + "\n"
                  + " Found:\n" + _existingTaskParametersEntityTable);
        }
        // Notification events are expected with id, event and date required, and the other nine
        // columns nullable.
        final HashMap<String, TableInfo.Column> _columnsNotificationEventEntityTable = new HashMap<String, TableInfo.Column>(12);
        _columnsNotificationEventEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("event", new TableInfo.Column("event", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("contentVersion", new TableInfo.Column("contentVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("downloadMediaIndex", new TableInfo.Column("downloadMediaIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("downloadMediaCount", new TableInfo.Column("downloadMediaCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("downloadGeneralProgress", new TableInfo.Column("downloadGeneralProgress", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("firmwareVersion", new TableInfo.Column("firmwareVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("audioContentVersion", new TableInfo.Column("audioContentVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("lastDeviceActivity", new TableInfo.Column("lastDeviceActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationEventEntityTable.put("extraDetail", new TableInfo.Column("extraDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationEventEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationEventEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationEventEntityTable = new TableInfo("notification_event_entity_table", _columnsNotificationEventEntityTable, _foreignKeysNotificationEventEntityTable, _indicesNotificationEventEntityTable);
        final TableInfo _existingNotificationEventEntityTable = TableInfo.read(_db, "notification_event_entity_table");
        if (!_infoNotificationEventEntityTable.equals(_existingNotificationEventEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_event_entity_table(co.belsano.lighthouse.model.persistence.NotificationEventEntity).\n"
                  + " Expected:\n" + _infoNotificationEventEntityTable + "\n"
                  + " Found:\n" + _existingNotificationEventEntityTable);
        }
        // Channel containers are expected with all 11 columns required and the key on
        // parentTemplateId.
        final HashMap<String, TableInfo.Column> _columnsChannelContainerEntityTable = new HashMap<String, TableInfo.Column>(11);
        _columnsChannelContainerEntityTable.put("parentTemplateId", new TableInfo.Column("parentTemplateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("x", new TableInfo.Column("x", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("y", new TableInfo.Column("y", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("z", new TableInfo.Column("z", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("width", new TableInfo.Column("width", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("height", new TableInfo.Column("height", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("background", new TableInfo.Column("background", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("parentTemplateWidth", new TableInfo.Column("parentTemplateWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("parentTemplateHeight", new TableInfo.Column("parentTemplateHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelContainerEntityTable.put("parentTemplateStretch", new TableInfo.Column("parentTemplateStretch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelContainerEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelContainerEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelContainerEntityTable = new TableInfo("channel_container_entity_table", _columnsChannelContainerEntityTable, _foreignKeysChannelContainerEntityTable, _indicesChannelContainerEntityTable);
        final TableInfo _existingChannelContainerEntityTable = TableInfo.read(_db, "channel_container_entity_table");
        if (!_infoChannelContainerEntityTable.equals(_existingChannelContainerEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_container_entity_table(co.belsano.lighthouse.model.persistence.ChannelContainerEntity).\n"
                  + " Expected:\n" + _infoChannelContainerEntityTable + "\n"
                  + " Found:\n" + _existingChannelContainerEntityTable);
        }
        // Menus are expected with four required columns keyed by menuTemplateId.
        final HashMap<String, TableInfo.Column> _columnsMenuEntityTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMenuEntityTable.put("menuTemplateId", new TableInfo.Column("menuTemplateId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntityTable.put("menuTemplateWidth", new TableInfo.Column("menuTemplateWidth", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMenuEntityTable.put("menuTemplateHeight", new TableInfo.Column("menuTemplateHeight", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuEntityTable = new TableInfo("menu_entity_table", _columnsMenuEntityTable, _foreignKeysMenuEntityTable, _indicesMenuEntityTable);
        final TableInfo _existingMenuEntityTable = TableInfo.read(_db, "menu_entity_table");
        if (!_infoMenuEntityTable.equals(_existingMenuEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "menu_entity_table(co.belsano.lighthouse.model.persistence.MenuEntity).\n"
                  + " Expected:\n" + _infoMenuEntityTable + "\n"
                  + " Found:\n" + _existingMenuEntityTable);
        }
        // Media sliders are expected with an (id, itemId) key and eight nullable layout columns.
        final HashMap<String, TableInfo.Column> _columnsMediaSliderEntityTable = new HashMap<String, TableInfo.Column>(10);
        _columnsMediaSliderEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderEntityTable.put("stretch", new TableInfo.Column("stretch", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaSliderEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaSliderEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaSliderEntityTable = new TableInfo("media_slider_entity_table", _columnsMediaSliderEntityTable, _foreignKeysMediaSliderEntityTable, _indicesMediaSliderEntityTable);
        final TableInfo _existingMediaSliderEntityTable = TableInfo.read(_db, "media_slider_entity_table");
        if (!_infoMediaSliderEntityTable.equals(_existingMediaSliderEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "media_slider_entity_table(co.belsano.lighthouse.model.persistence.MediaSliderEntity).\n"
                  + " Expected:\n" + _infoMediaSliderEntityTable + "\n"
                  + " Found:\n" + _existingMediaSliderEntityTable);
        }
        // For slider elements, key positions 1 and 2 fall on id and mediaId, not on an item id.
        final HashMap<String, TableInfo.Column> _columnsMediaSliderElementEntityTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMediaSliderElementEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderElementEntityTable.put("mediaId", new TableInfo.Column("mediaId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderElementEntityTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaSliderElementEntityTable.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaSliderElementEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaSliderElementEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaSliderElementEntityTable = new TableInfo("media_slider_element_entity_table", _columnsMediaSliderElementEntityTable, _foreignKeysMediaSliderElementEntityTable, _indicesMediaSliderElementEntityTable);
        final TableInfo _existingMediaSliderElementEntityTable = TableInfo.read(_db, "media_slider_element_entity_table");
        if (!_infoMediaSliderElementEntityTable.equals(_existingMediaSliderElementEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "media_slider_element_entity_table(co.belsano.lighthouse.model.persistence.MediaSliderElementEntity).\n"
                  + " Expected:\n" + _infoMediaSliderElementEntityTable + "\n"
                  + " Found:\n" + _existingMediaSliderElementEntityTable);
        }
        // The default content playlist has the same two columns as the audio default, but its key
        // is TEXT.
        final HashMap<String, TableInfo.Column> _columnsDefaultContentPlaylistEntityTable = new HashMap<String, TableInfo.Column>(2);
        _columnsDefaultContentPlaylistEntityTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDefaultContentPlaylistEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaultContentPlaylistEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaultContentPlaylistEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaultContentPlaylistEntityTable = new TableInfo("default_content_playlist_entity_table", _columnsDefaultContentPlaylistEntityTable, _foreignKeysDefaultContentPlaylistEntityTable, _indicesDefaultContentPlaylistEntityTable);
        final TableInfo _existingDefaultContentPlaylistEntityTable = TableInfo.read(_db, "default_content_playlist_entity_table");
        if (!_infoDefaultContentPlaylistEntityTable.equals(_existingDefaultContentPlaylistEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "default_content_playlist_entity_table(co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity).\n"
                  + " Expected:\n" + _infoDefaultContentPlaylistEntityTable + "\n"
                  + " Found:\n" + _existingDefaultContentPlaylistEntityTable);
        }
        // Content schedules expect playlistId as an ordinary required column at position 0, with
        // only id forming the key.
        final HashMap<String, TableInfo.Column> _columnsSchedulePlaylistEntityTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSchedulePlaylistEntityTable.put("playlistId", new TableInfo.Column("playlistId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulePlaylistEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulePlaylistEntityTable.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulePlaylistEntityTable.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedulePlaylistEntityTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The generated id is the key. That is what lets the same playlistId appear in several
        // schedule rows.
        _columnsSchedulePlaylistEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedulePlaylistEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedulePlaylistEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedulePlaylistEntityTable = new TableInfo("schedule_playlist_entity_table", _columnsSchedulePlaylistEntityTable, _foreignKeysSchedulePlaylistEntityTable, _indicesSchedulePlaylistEntityTable);
        final TableInfo _existingSchedulePlaylistEntityTable = TableInfo.read(_db, "schedule_playlist_entity_table");
        if (!_infoSchedulePlaylistEntityTable.equals(_existingSchedulePlaylistEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule_playlist_entity_table(co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity).\n"
                  + " Expected:\n" + _infoSchedulePlaylistEntityTable + "\n"
                  + " Found:\n" + _existingSchedulePlaylistEntityTable);
        }
        // you_tube_entity_table is expected with a two-part key, a required url, and nullable
        // geometry and volume.
        final HashMap<String, TableInfo.Column> _columnsYouTubeEntityTable = new HashMap<String, TableInfo.Column>(9);
        _columnsYouTubeEntityTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("x", new TableInfo.Column("x", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("y", new TableInfo.Column("y", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("z", new TableInfo.Column("z", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("width", new TableInfo.Column("width", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("height", new TableInfo.Column("height", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsYouTubeEntityTable.put("volume", new TableInfo.Column("volume", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysYouTubeEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesYouTubeEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoYouTubeEntityTable = new TableInfo("you_tube_entity_table", _columnsYouTubeEntityTable, _foreignKeysYouTubeEntityTable, _indicesYouTubeEntityTable);
        final TableInfo _existingYouTubeEntityTable = TableInfo.read(_db, "you_tube_entity_table");
        if (!_infoYouTubeEntityTable.equals(_existingYouTubeEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "you_tube_entity_table(co.belsano.lighthouse.model.persistence.YouTubeEntity).\n"
                  + " Expected:\n" + _infoYouTubeEntityTable + "\n"
                  + " Found:\n" + _existingYouTubeEntityTable);
        }
        // Scheduled tasks are expected with four required columns keyed by scheduledTaskId.
        final HashMap<String, TableInfo.Column> _columnsScheduleTaskEntityTable = new HashMap<String, TableInfo.Column>(4);
        _columnsScheduleTaskEntityTable.put("scheduledTaskId", new TableInfo.Column("scheduledTaskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleTaskEntityTable.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleTaskEntityTable.put("taskStatus", new TableInfo.Column("taskStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleTaskEntityTable.put("executionDate", new TableInfo.Column("executionDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleTaskEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleTaskEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleTaskEntityTable = new TableInfo("schedule_task_entity_table", _columnsScheduleTaskEntityTable, _foreignKeysScheduleTaskEntityTable, _indicesScheduleTaskEntityTable);
        final TableInfo _existingScheduleTaskEntityTable = TableInfo.read(_db, "schedule_task_entity_table");
        if (!_infoScheduleTaskEntityTable.equals(_existingScheduleTaskEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule_task_entity_table(co.belsano.lighthouse.model.persistence.ScheduleTaskEntity).\n"
                  + " Expected:\n" + _infoScheduleTaskEntityTable + "\n"
                  + " Found:\n" + _existingScheduleTaskEntityTable);
        }
        // Audio schedules expect scheduledAudioPlaylistId as an INTEGER outside the key, with id
        // forming the key.
        final HashMap<String, TableInfo.Column> _columnsScheduleAudioContentEntityTable = new HashMap<String, TableInfo.Column>(6);
        _columnsScheduleAudioContentEntityTable.put("scheduledAudioPlaylistId", new TableInfo.Column("scheduledAudioPlaylistId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudioContentEntityTable.put("version", new TableInfo.Column("version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudioContentEntityTable.put("startDate", new TableInfo.Column("startDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudioContentEntityTable.put("endDate", new TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudioContentEntityTable.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleAudioContentEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScheduleAudioContentEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScheduleAudioContentEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScheduleAudioContentEntityTable = new TableInfo("schedule_audio_content_entity_table", _columnsScheduleAudioContentEntityTable, _foreignKeysScheduleAudioContentEntityTable, _indicesScheduleAudioContentEntityTable);
        final TableInfo _existingScheduleAudioContentEntityTable = TableInfo.read(_db, "schedule_audio_content_entity_table");
        if (!_infoScheduleAudioContentEntityTable.equals(_existingScheduleAudioContentEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "schedule_audio_content_entity_table(co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity).\n"
                  + " Expected:\n" + _infoScheduleAudioContentEntityTable + "\n"
                  + " Found:\n" + _existingScheduleAudioContentEntityTable);
        }
        // Download schedules are expected with 15 required columns. This is the last check, so
        // passing it means every table matched.
        final HashMap<String, TableInfo.Column> _columnsDownloadScheduleEntityTable = new HashMap<String, TableInfo.Column>(15);
        // The integer id is the key, and validation does not care that it lacks AUTOINCREMENT.
        _columnsDownloadScheduleEntityTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("startDayOffset", new TableInfo.Column("startDayOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("stopDayOffset", new TableInfo.Column("stopDayOffset", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("stopTime", new TableInfo.Column("stopTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("monday", new TableInfo.Column("monday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("tuesday", new TableInfo.Column("tuesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("wednesday", new TableInfo.Column("wednesday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("thursday", new TableInfo.Column("thursday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("friday", new TableInfo.Column("friday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("saturday", new TableInfo.Column("saturday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("sunday", new TableInfo.Column("sunday", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("enablePlayersFilter", new TableInfo.Column("enablePlayersFilter", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadScheduleEntityTable.put("timeZone", new TableInfo.Column("timeZone", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadScheduleEntityTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadScheduleEntityTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadScheduleEntityTable = new TableInfo("download_schedule_entity_table", _columnsDownloadScheduleEntityTable, _foreignKeysDownloadScheduleEntityTable, _indicesDownloadScheduleEntityTable);
        final TableInfo _existingDownloadScheduleEntityTable = TableInfo.read(_db, "download_schedule_entity_table");
        if (!_infoDownloadScheduleEntityTable.equals(_existingDownloadScheduleEntityTable)) {
          return new RoomOpenHelper.ValidationResult(false, "download_schedule_entity_table(co.belsano.lighthouse.model.persistence.DownloadScheduleEntity).\n"
                  + " Expected:\n" + _infoDownloadScheduleEntityTable + "\n"
                  + " Found:\n" + _existingDownloadScheduleEntityTable);
        }
        // Reached only when no check returned early. The message is null because there is nothing
        // to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "1eadc1d0f87bbe85d22d9509b00423d8", "83eaca73a41bef4c87724073027d0fe5");
    // The helper gets the app context, the file name from the builder and the RoomOpenHelper
    // callback. An in-memory database arrives here with a null name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder, so the concrete SQLite implementation is chosen outside
    // this class. The helper returned becomes the database's open helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that tells observers when tables change. The names must be exactly the
  // entity tables created above, because observers are matched to tables through this list.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS tables, no shadow-table mapping is needed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so the view-to-table map is empty.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names are listed in createAllTables order. room_master_table is left out, so changes to
    // it are never reported.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "settings_table","versions_table","content_playlist_entity_table","item_entity_table","media_entity_table","image_entity_table","video_entity_table","web_view_entity_table","label_entity_table","content_history_entity_table","user_history_entity_table","audio_channel_entity_table","default_audio_playlist_entity_table","audio_item_entity_table","admin_task_entity_table","task_parameters_entity_table","notification_event_entity_table","channel_container_entity_table","menu_entity_table","media_slider_entity_table","media_slider_element_entity_table","default_content_playlist_entity_table","schedule_playlist_entity_table","you_tube_entity_table","schedule_task_entity_table","schedule_audio_content_entity_table","download_schedule_entity_table");
  }

  // Deletes every row from all 27 entity tables in one transaction, keeping the tables themselves
  // and the identity row. It then checkpoints the write-ahead log and vacuums to shrink the file.
  // It must run off the main thread, and the wipe either commits as a whole or rolls back as a
  // whole.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed on the
    // builder.
    super.assertNotMainThread();
    // Takes the writable connection directly, because the DELETE statements below do not go
    // through any DAO.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes run inside a Room transaction. The matching endTransaction in finally closes
      // it whether or not a statement throws.
      super.beginTransaction();
      // No foreign keys are declared, so the delete order cannot break a constraint.
      _db.execSQL("DELETE FROM `settings_table`");
      _db.execSQL("DELETE FROM `versions_table`");
      _db.execSQL("DELETE FROM `content_playlist_entity_table`");
      _db.execSQL("DELETE FROM `item_entity_table`");
      _db.execSQL("DELETE FROM `media_entity_table`");
      _db.execSQL("DELETE FROM `image_entity_table`");
      _db.execSQL("DELETE FROM `video_entity_table`");
      _db.execSQL("DELETE FROM `web_view_entity_table`");
      _db.execSQL("DELETE FROM `label_entity_table`");
      // DELETE does not reset AUTOINCREMENT counters. If the last history id was 120, the first
      // row inserted after the wipe gets 121, not 1.
      _db.execSQL("DELETE FROM `content_history_entity_table`");
      _db.execSQL("DELETE FROM `user_history_entity_table`");
      _db.execSQL("DELETE FROM `audio_channel_entity_table`");
      _db.execSQL("DELETE FROM `default_audio_playlist_entity_table`");
      _db.execSQL("DELETE FROM `audio_item_entity_table`");
      _db.execSQL("DELETE FROM `admin_task_entity_table`");
      _db.execSQL("DELETE FROM `task_parameters_entity_table`");
      _db.execSQL("DELETE FROM `notification_event_entity_table`");
      _db.execSQL("DELETE FROM `channel_container_entity_table`");
      _db.execSQL("DELETE FROM `menu_entity_table`");
      _db.execSQL("DELETE FROM `media_slider_entity_table`");
      _db.execSQL("DELETE FROM `media_slider_element_entity_table`");
      _db.execSQL("DELETE FROM `default_content_playlist_entity_table`");
      _db.execSQL("DELETE FROM `schedule_playlist_entity_table`");
      _db.execSQL("DELETE FROM `you_tube_entity_table`");
      _db.execSQL("DELETE FROM `schedule_task_entity_table`");
      _db.execSQL("DELETE FROM `schedule_audio_content_entity_table`");
      _db.execSQL("DELETE FROM `download_schedule_entity_table`");
      // Marked successful only after all 27 deletes. If any of them throws, this line is skipped
      // and endTransaction rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in every case, so a failure does not leave this transaction open on
      // the connection.
      super.endTransaction();
      // A full checkpoint writes committed pages back into the main file before VACUUM. The cursor
      // is closed at once because only the side effect matters. This step also runs after a failed
      // wipe, since it sits in finally.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one. Calling clearAllTables from inside runInTransaction, for example, deletes the
      // rows but leaves the freed pages in the file.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Lists, for each DAO interface, the type converter classes its implementation needs. Room
  // checks these against the converters supplied on the builder, so a DAO whose converter was
  // never provided fails during database setup rather than at query time.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each list comes from a static method on the implementation class. The map has one entry for
    // each of the 22 DAOs, and a new DAO would need an entry here too.
    _typeConvertersMap.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VersionsDao.class, VersionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentPlaylistItemsViewsDao.class, ContentPlaylistItemsViewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentPlaylistDao.class, ContentPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemViewsDao.class, ItemViewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MediaDao.class, MediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentHistoryDao.class, ContentHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserHistoryDao.class, UserHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioChannelItemsMediaDao.class, AudioChannelItemsMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AudioItemsMediaDao.class, AudioItemsMediaDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminTasksDao.class, AdminTasksDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AdminTasksParametersDao.class, AdminTasksParametersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationEventDao.class, NotificationEventDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContainerTemplateViewsDao.class, ContainerTemplateViewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MenuTemplateViewsDao.class, MenuTemplateViewsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultContentPlaylistDao.class, DefaultContentPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleContentPlaylistDao.class, ScheduleContentPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledAdminTasksParametersDao.class, ScheduledAdminTasksParametersDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledAdminTaskDao.class, ScheduledAdminTaskDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduledAudioContentPlaylistDao.class, ScheduledAudioContentPlaylistDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DownloadScheduleDao.class, DownloadScheduleDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DefaultAudioPlaylistDao.class, DefaultAudioPlaylistDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration specs are required, so Room needs no spec instances
  // from the builder.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no auto-migrations and ignores the spec map. Upgrades from an older version
  // therefore rely on migrations added to the builder or on a destructive fallback.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  // Returns the shared SettingsDao, creating it on first use with double-checked locking. A
  // lock-free read of the volatile field serves every call after the first, and creation happens
  // under the lock at most once per database instance.
  @Override
  public SettingsDao settingsDao() {
    // Fast path: once set, the field is never reassigned, so no lock is needed to read it.
    if (_settingsDao != null) {
      return _settingsDao;
    } else {
      // The lock is the database object itself, shared by all 22 accessors. Two threads fetching
      // different DAOs for the first time briefly wait on each other.
      synchronized(this) {
        // Checked again inside the lock because another thread may have created the DAO between
        // the first check and taking the lock. Without this check, two instances could be built
        // and one would be lost.
        if(_settingsDao == null) {
          _settingsDao = new SettingsDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the instance seen while the lock was held.
        return _settingsDao;
      }
    }
  }

  // Same lazy pattern for VersionsDao. The instance is bound to this database and lives as long as
  // it does.
  @Override
  public VersionsDao versionsDao() {
    if (_versionsDao != null) {
      return _versionsDao;
    } else {
      synchronized(this) {
        if(_versionsDao == null) {
          _versionsDao = new VersionsDao_Impl(this);
        }
        return _versionsDao;
      }
    }
  }

  // Returns the ContentPlaylistItemsViewsDao under the accessor name channelItemsViewsDao, using
  // the same lock-and-recheck creation as settingsDao().
  @Override
  public ContentPlaylistItemsViewsDao channelItemsViewsDao() {
    if (_contentPlaylistItemsViewsDao != null) {
      return _contentPlaylistItemsViewsDao;
    } else {
      synchronized(this) {
        if(_contentPlaylistItemsViewsDao == null) {
          _contentPlaylistItemsViewsDao = new ContentPlaylistItemsViewsDao_Impl(this);
        }
        return _contentPlaylistItemsViewsDao;
      }
    }
  }

  // Returns the ContentPlaylistDao, created once on first request and reused after that.
  @Override
  public ContentPlaylistDao contentPlaylistDao() {
    if (_contentPlaylistDao != null) {
      return _contentPlaylistDao;
    } else {
      synchronized(this) {
        if(_contentPlaylistDao == null) {
          _contentPlaylistDao = new ContentPlaylistDao_Impl(this);
        }
        return _contentPlaylistDao;
      }
    }
  }

  // Returns the ItemViewsDao through the shared lazy pattern. The implementation receives this
  // database as its only constructor argument.
  @Override
  public ItemViewsDao itemViewsDao() {
    if (_itemViewsDao != null) {
      return _itemViewsDao;
    } else {
      synchronized(this) {
        if(_itemViewsDao == null) {
          _itemViewsDao = new ItemViewsDao_Impl(this);
        }
        return _itemViewsDao;
      }
    }
  }

  // Returns the MediaDao, built at most once. Concurrent first callers block on this object until
  // it exists.
  @Override
  public MediaDao mediaDao() {
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new MediaDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }

  // Returns the ContentHistoryDao, created on demand like the others.
  @Override
  public ContentHistoryDao contentHistoryDao() {
    if (_contentHistoryDao != null) {
      return _contentHistoryDao;
    } else {
      synchronized(this) {
        if(_contentHistoryDao == null) {
          _contentHistoryDao = new ContentHistoryDao_Impl(this);
        }
        return _contentHistoryDao;
      }
    }
  }

  // Returns the UserHistoryDao, created on demand. No DAO is instantiated until its accessor is
  // called.
  @Override
  public UserHistoryDao userHistoryDao() {
    if (_userHistoryDao != null) {
      return _userHistoryDao;
    } else {
      synchronized(this) {
        if(_userHistoryDao == null) {
          _userHistoryDao = new UserHistoryDao_Impl(this);
        }
        return _userHistoryDao;
      }
    }
  }

  // Returns the AudioChannelItemsMediaDao with the same volatile-field caching.
  @Override
  public AudioChannelItemsMediaDao audioChannelItemsMediaDao() {
    if (_audioChannelItemsMediaDao != null) {
      return _audioChannelItemsMediaDao;
    } else {
      synchronized(this) {
        if(_audioChannelItemsMediaDao == null) {
          _audioChannelItemsMediaDao = new AudioChannelItemsMediaDao_Impl(this);
        }
        return _audioChannelItemsMediaDao;
      }
    }
  }

  // Returns the AudioItemsMediaDao, built lazily and cached in its volatile field.
  @Override
  public AudioItemsMediaDao audioItemsMediaDao() {
    if (_audioItemsMediaDao != null) {
      return _audioItemsMediaDao;
    } else {
      synchronized(this) {
        if(_audioItemsMediaDao == null) {
          _audioItemsMediaDao = new AudioItemsMediaDao_Impl(this);
        }
        return _audioItemsMediaDao;
      }
    }
  }

  // Returns the AdminTasksDao. Repeated calls return the same object.
  @Override
  public AdminTasksDao adminTasksDao() {
    if (_adminTasksDao != null) {
      return _adminTasksDao;
    } else {
      synchronized(this) {
        if(_adminTasksDao == null) {
          _adminTasksDao = new AdminTasksDao_Impl(this);
        }
        return _adminTasksDao;
      }
    }
  }

  // Returns the AdminTasksParametersDao, created under the database lock on first use.
  @Override
  public AdminTasksParametersDao adminTasksParametersDao() {
    if (_adminTasksParametersDao != null) {
      return _adminTasksParametersDao;
    } else {
      synchronized(this) {
        if(_adminTasksParametersDao == null) {
          _adminTasksParametersDao = new AdminTasksParametersDao_Impl(this);
        }
        return _adminTasksParametersDao;
      }
    }
  }

  // Returns the NotificationEventDao using the usual check, lock and recheck sequence.
  @Override
  public NotificationEventDao notificationEventDao() {
    if (_notificationEventDao != null) {
      return _notificationEventDao;
    } else {
      synchronized(this) {
        if(_notificationEventDao == null) {
          _notificationEventDao = new NotificationEventDao_Impl(this);
        }
        return _notificationEventDao;
      }
    }
  }

  // Returns the ContainerTemplateViewsDao, cached after the first call.
  @Override
  public ContainerTemplateViewsDao containerTemplateViewsDao() {
    if (_containerTemplateViewsDao != null) {
      return _containerTemplateViewsDao;
    } else {
      synchronized(this) {
        if(_containerTemplateViewsDao == null) {
          _containerTemplateViewsDao = new ContainerTemplateViewsDao_Impl(this);
        }
        return _containerTemplateViewsDao;
      }
    }
  }

  // Returns the MenuTemplateViewsDao, created once per database instance.
  @Override
  public MenuTemplateViewsDao menuTemplateViewsDao() {
    if (_menuTemplateViewsDao != null) {
      return _menuTemplateViewsDao;
    } else {
      synchronized(this) {
        if(_menuTemplateViewsDao == null) {
          _menuTemplateViewsDao = new MenuTemplateViewsDao_Impl(this);
        }
        return _menuTemplateViewsDao;
      }
    }
  }

  // Returns the DefaultContentPlaylistDao. The null check outside the lock keeps later calls
  // cheap.
  @Override
  public DefaultContentPlaylistDao defaultContentPlaylistDao() {
    if (_defaultContentPlaylistDao != null) {
      return _defaultContentPlaylistDao;
    } else {
      synchronized(this) {
        if(_defaultContentPlaylistDao == null) {
          _defaultContentPlaylistDao = new DefaultContentPlaylistDao_Impl(this);
        }
        return _defaultContentPlaylistDao;
      }
    }
  }

  // Returns the ScheduleContentPlaylistDao, created lazily with the same double-checked locking.
  @Override
  public ScheduleContentPlaylistDao scheduleContentPlaylistDao() {
    if (_scheduleContentPlaylistDao != null) {
      return _scheduleContentPlaylistDao;
    } else {
      synchronized(this) {
        if(_scheduleContentPlaylistDao == null) {
          _scheduleContentPlaylistDao = new ScheduleContentPlaylistDao_Impl(this);
        }
        return _scheduleContentPlaylistDao;
      }
    }
  }

  // Returns the ScheduledAdminTasksParametersDao, built at most once under the lock.
  @Override
  public ScheduledAdminTasksParametersDao scheduledAdminTasksParametersDao() {
    if (_scheduledAdminTasksParametersDao != null) {
      return _scheduledAdminTasksParametersDao;
    } else {
      synchronized(this) {
        if(_scheduledAdminTasksParametersDao == null) {
          _scheduledAdminTasksParametersDao = new ScheduledAdminTasksParametersDao_Impl(this);
        }
        return _scheduledAdminTasksParametersDao;
      }
    }
  }

  // Returns the ScheduledAdminTaskDao. A second database instance would get its own separate DAO,
  // since the cache is per instance.
  @Override
  public ScheduledAdminTaskDao scheduledAdminTaskDao() {
    if (_scheduledAdminTaskDao != null) {
      return _scheduledAdminTaskDao;
    } else {
      synchronized(this) {
        if(_scheduledAdminTaskDao == null) {
          _scheduledAdminTaskDao = new ScheduledAdminTaskDao_Impl(this);
        }
        return _scheduledAdminTaskDao;
      }
    }
  }

  // Returns the ScheduledAudioContentPlaylistDao, cached in its volatile field after first use.
  @Override
  public ScheduledAudioContentPlaylistDao scheduledAudioContentPlaylistDao() {
    if (_scheduledAudioContentPlaylistDao != null) {
      return _scheduledAudioContentPlaylistDao;
    } else {
      synchronized(this) {
        if(_scheduledAudioContentPlaylistDao == null) {
          _scheduledAudioContentPlaylistDao = new ScheduledAudioContentPlaylistDao_Impl(this);
        }
        return _scheduledAudioContentPlaylistDao;
      }
    }
  }

  // Returns the DownloadScheduleDao, created on first request and reused after that.
  @Override
  public DownloadScheduleDao downloadScheduleDao() {
    if (_downloadScheduleDao != null) {
      return _downloadScheduleDao;
    } else {
      synchronized(this) {
        if(_downloadScheduleDao == null) {
          _downloadScheduleDao = new DownloadScheduleDao_Impl(this);
        }
        return _downloadScheduleDao;
      }
    }
  }

  // Returns the DefaultAudioPlaylistDao, the last of the 22 lazily created DAOs, built with the
  // same pattern.
  @Override
  public DefaultAudioPlaylistDao defaultAudioPlaylistDao() {
    if (_defaultAudioPlaylistDao != null) {
      return _defaultAudioPlaylistDao;
    } else {
      synchronized(this) {
        if(_defaultAudioPlaylistDao == null) {
          _defaultAudioPlaylistDao = new DefaultAudioPlaylistDao_Impl(this);
        }
        return _defaultAudioPlaylistDao;
      }
    }
  }
}
