/*
 * Reads and writes rows of settings_table as SettingsEntity objects through Room on SQLite. The
 * constructor builds one insertion adapter and eight shared UPDATE statements over a single
 * RoomDatabase, and the public methods borrow them. insert writes a whole entity with INSERT OR
 * REPLACE, each update method overwrites one column in every row, and two readers turn the first
 * row into an entity: one blocks and returns it, the other is a Flowable that queries again after
 * each write Room reports on the table. The writes are wrapped in RxJava Single or Completable, so
 * nothing touches the database until something subscribes. Nullable Booleans are stored as 1, 0 or
 * NULL, and Time values pass through TimeConverter as strings in both directions.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.dto.Time;
import co.belsano.lighthouse.model.persistence.SettingsEntity;
import co.belsano.lighthouse.model.persistence.converter.TimeConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements SettingsDao for one RoomDatabase. It keeps its adapter and statement wrappers for its
 * whole life, so reusing one instance lets repeated calls reuse the same compiled statements
 * instead of preparing them again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingsDao_Impl implements SettingsDao {
  // The database that every statement, transaction and query here runs against. The same instance
  // is handed to each statement wrapper in the constructor.
  private final RoomDatabase __db;

  // Writes a full SettingsEntity row. Its query text and its bind method must stay in step,
  // because parameter N fills the Nth column in the list. Moving a column in one place but not the
  // other stores values in the wrong columns without any error.
  private final EntityInsertionAdapter<SettingsEntity> __insertionAdapterOfSettingsEntity;

  // Each of the eight shared statements holds one UPDATE with a single parameter and no WHERE
  // clause. Calls borrow it with acquire and give it back with release, so a statement is compiled
  // once and reused while it is free.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContentEventsLogging;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserEventsLogging;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAutoLaunch;

  private final SharedSQLiteStatement __preparedStmtOfUpdateKeepScreenAwake;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLockSettings;

  // Its one parameter is bound as the plain String the caller supplies. No conversion happens on
  // the way to the column.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLockPassword;

  // Its parameter is the string that TimeConverter.from produces, or SQL NULL when the converter
  // returns null.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContentRemovalTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateContentRemoval;

  // Only creates wrappers that supply their SQL through createQuery. No statement is compiled
  // against the database until the first acquire or insert uses it.
  public SettingsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSettingsEntity = new EntityInsertionAdapter<SettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        // Forty-one columns and forty-one placeholders, with id last. OR REPLACE means that when
        // the new row conflicts with an existing row on a uniqueness constraint, SQLite deletes
        // the old row and inserts this one instead of failing.
        return "INSERT OR REPLACE INTO `settings_table` (`name`,`autoUpdate`,`autoRestart`,`autoRestartTime`,`autoLaunch`,`idleTime`,`allowForcedDownloads`,`keepScreenAwake`,`lockSettings`,`lockPassword`,`showNotifications`,`beatTime`,`isMaster`,`masterDeviceSynchronizationKey`,`masterDeviceUrl`,`customSetting`,`contentRemoval`,`contentRemovalTime`,`maintenanceMode`,`userEventsLogging`,`contentEventsLogging`,`enableBackground`,`portraitBackgroundMedia`,`landscapeBackgroundMedia`,`width`,`height`,`pivotX`,`pivotY`,`overwriteResolution`,`hardwareAngleRotation`,`hardwareRotation`,`softwareAngleRotation`,`softwareRotation`,`storageLocation`,`downloadProgressNotificationPeriod`,`webServerProtocol`,`webServerUrl`,`webServerPort`,`synchronizationPort`,`isTransitionsAllowed`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final SettingsEntity value) {
        // name goes to position 1, as text or NULL.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final Integer _tmp;
        // A nullable Boolean becomes 1, 0 or null. For autoUpdate = true, _tmp is 1 and
        // bindLong(2, 1) runs. For null, position 2 gets NULL. All three states therefore survive
        // a round trip through the readers.
        _tmp = value.getAutoUpdate() == null ? null : (value.getAutoUpdate() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getAutoRestart() == null ? null : (value.getAutoRestart() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // TimeConverter turns the Time into its stored text. The null test is on the converter's
        // output, so anything the converter maps to null is stored as NULL at position 4.
        final String _tmp_2 = TimeConverter.INSTANCE.from(value.getAutoRestartTime());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getAutoLaunch() == null ? null : (value.getAutoLaunch() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_3);
        }
        // idleTime is a nullable Integer, widened to long by bindLong. The null branch comes
        // first, so a null getter result is never unboxed.
        if (value.getIdleTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getIdleTime());
        }
        final Integer _tmp_4;
        _tmp_4 = value.getAllowForcedDownloads() == null ? null : (value.getAllowForcedDownloads() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getKeepScreenAwake() == null ? null : (value.getKeepScreenAwake() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_5);
        }
        final Integer _tmp_6;
        _tmp_6 = value.getLockSettings() == null ? null : (value.getLockSettings() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_6);
        }
        // lockPassword is bound as given at position 10. updateLockPassword later writes the same
        // column on its own.
        if (value.getLockPassword() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLockPassword());
        }
        final Integer _tmp_7;
        _tmp_7 = value.getShowNotifications() == null ? null : (value.getShowNotifications() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_7);
        }
        // beatTime at 12 uses the plain nullable Integer pattern, with no converter.
        if (value.getBeatTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getBeatTime());
        }
        final Integer _tmp_8;
        // Position 13 reads isMaster(), which has no get prefix. Renaming that accessor means
        // changing both this line and the constructor argument used by the readers.
        _tmp_8 = value.isMaster() == null ? null : (value.isMaster() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_8);
        }
        // masterDeviceSynchronizationKey, masterDeviceUrl and customSetting take positions 14 to
        // 16 as text or NULL.
        if (value.getMasterDeviceSynchronizationKey() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getMasterDeviceSynchronizationKey());
        }
        if (value.getMasterDeviceUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMasterDeviceUrl());
        }
        if (value.getCustomSetting() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCustomSetting());
        }
        final Integer _tmp_9;
        // contentRemoval at 17 uses the same 1/0/NULL encoding that updateContentRemoval writes.
        _tmp_9 = value.getContentRemoval() == null ? null : (value.getContentRemoval() ? 1 : 0);
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_9);
        }
        // contentRemovalTime follows the same converter path as autoRestartTime and lands at 18.
        // updateContentRemovalTime writes this column with the same conversion.
        final String _tmp_10 = TimeConverter.INSTANCE.from(value.getContentRemovalTime());
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_10);
        }
        final Integer _tmp_11;
        _tmp_11 = value.getMaintenanceMode() == null ? null : (value.getMaintenanceMode() ? 1 : 0);
        if (_tmp_11 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_11);
        }
        final Integer _tmp_12;
        // userEventsLogging at 20 and contentEventsLogging at 21 can also be changed one at a time
        // through their update methods, which use the same true-is-1 rule.
        _tmp_12 = value.getUserEventsLogging() == null ? null : (value.getUserEventsLogging() ? 1 : 0);
        if (_tmp_12 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_12);
        }
        final Integer _tmp_13;
        _tmp_13 = value.getContentEventsLogging() == null ? null : (value.getContentEventsLogging() ? 1 : 0);
        if (_tmp_13 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_13);
        }
        final Integer _tmp_14;
        // enableBackground at 22 is a Boolean, while the two media fields after it are text at 23
        // and 24.
        _tmp_14 = value.getEnableBackground() == null ? null : (value.getEnableBackground() ? 1 : 0);
        if (_tmp_14 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_14);
        }
        if (value.getPortraitBackgroundMedia() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPortraitBackgroundMedia());
        }
        if (value.getLandscapeBackgroundMedia() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLandscapeBackgroundMedia());
        }
        // width, height, pivotX and pivotY take positions 25 to 28 as nullable Integers bound
        // through bindLong.
        if (value.getWidth() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getHeight());
        }
        if (value.getPivotX() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getPivotX());
        }
        if (value.getPivotY() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getPivotY());
        }
        final Integer _tmp_15;
        // overwriteResolution at 29 is a Boolean, stored as 1, 0 or NULL.
        _tmp_15 = value.getOverwriteResolution() == null ? null : (value.getOverwriteResolution() ? 1 : 0);
        if (_tmp_15 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_15);
        }
        // Angle and flag fields alternate here. Positions 30 and 32 are Integers, while 31 and 33
        // are Booleans, so their encodings differ even though the names pair up.
        if (value.getHardwareAngleRotation() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindLong(30, value.getHardwareAngleRotation());
        }
        final Integer _tmp_16;
        _tmp_16 = value.getHardwareRotation() == null ? null : (value.getHardwareRotation() ? 1 : 0);
        if (_tmp_16 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindLong(31, _tmp_16);
        }
        if (value.getSoftwareAngleRotation() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindLong(32, value.getSoftwareAngleRotation());
        }
        final Integer _tmp_17;
        _tmp_17 = value.getSoftwareRotation() == null ? null : (value.getSoftwareRotation() ? 1 : 0);
        if (_tmp_17 == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, _tmp_17);
        }
        // storageLocation and downloadProgressNotificationPeriod take positions 34 and 35 as
        // nullable Integers.
        if (value.getStorageLocation() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, value.getStorageLocation());
        }
        if (value.getDownloadProgressNotificationPeriod() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.getDownloadProgressNotificationPeriod());
        }
        // webServerProtocol and webServerUrl are text at 36 and 37, and webServerPort and
        // synchronizationPort are integers at 38 and 39.
        if (value.getWebServerProtocol() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getWebServerProtocol());
        }
        if (value.getWebServerUrl() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getWebServerUrl());
        }
        if (value.getWebServerPort() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, value.getWebServerPort());
        }
        if (value.getSynchronizationPort() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindLong(39, value.getSynchronizationPort());
        }
        final Integer _tmp_18;
        // isTransitionsAllowed at 40 is the last Boolean, also read through an accessor with an is
        // prefix.
        _tmp_18 = value.isTransitionsAllowed() == null ? null : (value.isTransitionsAllowed() ? 1 : 0);
        if (_tmp_18 == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindLong(40, _tmp_18);
        }
        // id at 41 is the only column bound with no null branch, unlike the other forty. It
        // expects the entity to carry a non-null id when it is inserted.
        stmt.bindString(41, value.getId());
      }
    };
    // Each statement from here on is a fixed UPDATE with no WHERE clause. Running it changes the
    // named column in every row of settings_table. With one row, that is the single setting; with
    // an empty table, nothing changes and no error is raised.
    this.__preparedStmtOfUpdateContentEventsLogging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET contentEventsLogging = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserEventsLogging = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET userEventsLogging = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAutoLaunch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET autoLaunch = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateKeepScreenAwake = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET keepScreenAwake = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLockSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET lockSettings = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLockPassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // lockPassword is set to the bound text, or to whatever updateLockPassword passes in.
        final String _query = "UPDATE settings_table SET lockPassword = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentRemovalTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // contentRemovalTime receives converter output, in the same text form that insert stores.
        final String _query = "UPDATE settings_table SET contentRemovalTime = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateContentRemoval = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE settings_table SET contentRemoval = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<Long> insert(final SettingsEntity settingsEntity) {
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The explicit transaction makes the row write, and the removal of any conflicting row
        // caused by OR REPLACE, commit together.
        __db.beginTransaction();
        try {
          // insertAndReturnId gives the row id SQLite reports for this insert. Only after
          // setTransactionSuccessful is that id returned as the Single's value.
          final Long _result = __insertionAdapterOfSettingsEntity.insertAndReturnId(settingsEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs in finally. It commits when the transaction was marked successful
          // and rolls back otherwise, so an exception from the adapter leaves the table as it was
          // and reaches the subscriber as an error.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateContentEventsLogging(final boolean contentEventsLogging) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands back the shared compiled statement if it is free, or a new one if another
        // call is holding it. Concurrent updates therefore do not overwrite each other's binding.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentEventsLogging.acquire();
        int _argIndex = 1;
        // true becomes 1 and false becomes 0, matching the encoding bind uses and the readers'
        // non-zero-is-true rule.
        final int _tmp = contentEventsLogging ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        // The outer finally releases the statement even when the update or the transaction fails.
        // Without it, the shared statement would stay marked as in use and every later call would
        // build a new one.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed, which is ignored here. An
            // empty table gives 0, and the Completable still completes normally.
            _stmt.executeUpdateDelete();
            // Marking success must come after the update. If executeUpdateDelete throws, this line
            // is skipped and endTransaction rolls the change back.
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateContentEventsLogging.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateUserEventsLogging(final boolean userEventsLogging) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserEventsLogging.acquire();
        int _argIndex = 1;
        // The boolean parameter cannot be null, so only 1 or 0 is ever written by this method,
        // never NULL.
        final int _tmp = userEventsLogging ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUserEventsLogging.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateAutoLaunch(final boolean autoLaunch) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAutoLaunch.acquire();
        int _argIndex = 1;
        // A false argument stores 0, which the readers turn back into Boolean false rather than
        // null.
        final int _tmp = autoLaunch ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateAutoLaunch.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateKeepScreenAwake(final boolean keepScreenAwake) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateKeepScreenAwake.acquire();
        int _argIndex = 1;
        final int _tmp = keepScreenAwake ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateKeepScreenAwake.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateLockSettings(final boolean lockSettings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockSettings.acquire();
        int _argIndex = 1;
        final int _tmp = lockSettings ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLockSettings.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateLockPassword(final String lockPassword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLockPassword.acquire();
        int _argIndex = 1;
        // The string is bound without a null branch, unlike the Time in updateContentRemovalTime.
        // Callers are expected to pass a non-null value.
        _stmt.bindString(_argIndex, lockPassword);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLockPassword.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateContentRemovalTime(final Time contentRemovalTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentRemovalTime.acquire();
        int _argIndex = 1;
        final String _tmp = TimeConverter.INSTANCE.from(contentRemovalTime);
        // When the converter yields null, the column is set to SQL NULL. Readers then pass null to
        // TimeConverter.to when rebuilding the entity.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateContentRemovalTime.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateContentRemoval(final boolean contentRemoval) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentRemoval.acquire();
        int _argIndex = 1;
        final int _tmp = contentRemoval ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateContentRemoval.release(_stmt);
        }
      }
    });
  }

  @Override
  public SettingsEntity getSettingsEntity() {
    final String _sql = "SELECT * FROM settings_table LIMIT 1";
    // The query has no bind arguments. The pooled RoomSQLiteQuery is handed back in the finally
    // block together with the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that no suspending transaction is in progress on this database before a
    // blocking query runs.
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is read as returned, without being copied, and no
    // cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name, so the column order of SELECT * does not matter. A
      // missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoUpdate");
      final int _cursorIndexOfAutoRestart = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRestart");
      final int _cursorIndexOfAutoRestartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRestartTime");
      final int _cursorIndexOfAutoLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLaunch");
      final int _cursorIndexOfIdleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idleTime");
      final int _cursorIndexOfAllowForcedDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "allowForcedDownloads");
      final int _cursorIndexOfKeepScreenAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "keepScreenAwake");
      final int _cursorIndexOfLockSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "lockSettings");
      final int _cursorIndexOfLockPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "lockPassword");
      final int _cursorIndexOfShowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotifications");
      final int _cursorIndexOfBeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beatTime");
      final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
      final int _cursorIndexOfMasterDeviceSynchronizationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "masterDeviceSynchronizationKey");
      final int _cursorIndexOfMasterDeviceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "masterDeviceUrl");
      final int _cursorIndexOfCustomSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "customSetting");
      final int _cursorIndexOfContentRemoval = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRemoval");
      final int _cursorIndexOfContentRemovalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRemovalTime");
      final int _cursorIndexOfMaintenanceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceMode");
      final int _cursorIndexOfUserEventsLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "userEventsLogging");
      final int _cursorIndexOfContentEventsLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "contentEventsLogging");
      final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enableBackground");
      final int _cursorIndexOfPortraitBackgroundMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitBackgroundMedia");
      final int _cursorIndexOfLandscapeBackgroundMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeBackgroundMedia");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfPivotX = CursorUtil.getColumnIndexOrThrow(_cursor, "pivotX");
      final int _cursorIndexOfPivotY = CursorUtil.getColumnIndexOrThrow(_cursor, "pivotY");
      final int _cursorIndexOfOverwriteResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteResolution");
      final int _cursorIndexOfHardwareAngleRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAngleRotation");
      final int _cursorIndexOfHardwareRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareRotation");
      final int _cursorIndexOfSoftwareAngleRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareAngleRotation");
      final int _cursorIndexOfSoftwareRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareRotation");
      final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storageLocation");
      final int _cursorIndexOfDownloadProgressNotificationPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgressNotificationPeriod");
      final int _cursorIndexOfWebServerProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerProtocol");
      final int _cursorIndexOfWebServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerUrl");
      final int _cursorIndexOfWebServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerPort");
      final int _cursorIndexOfSynchronizationPort = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronizationPort");
      final int _cursorIndexOfIsTransitionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransitionsAllowed");
      // id is resolved like the rest, but it is not a constructor argument. It is applied
      // separately after the entity is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final SettingsEntity _result;
      // moveToFirst returns false only on an empty result, and that is the only path that yields a
      // null result.
      if(_cursor.moveToFirst()) {
        final String _tmpName;
        // Text columns test isNull first, so a stored NULL stays null instead of being read
        // through getString.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Boolean _tmpAutoUpdate;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfAutoUpdate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfAutoUpdate);
        }
        // Reading reverses bind. NULL stays null and any non-zero value is true: a stored 1 or 2
        // reads back as true, and 0 reads back as false.
        _tmpAutoUpdate = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpAutoRestart;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAutoRestart)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRestart);
        }
        _tmpAutoRestart = _tmp_1 == null ? null : _tmp_1 != 0;
        final Time _tmpAutoRestartTime;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAutoRestartTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfAutoRestartTime);
        }
        // TimeConverter.to receives the raw string, or null when the column is NULL, and its
        // result goes straight to the entity.
        _tmpAutoRestartTime = TimeConverter.INSTANCE.to(_tmp_2);
        final Boolean _tmpAutoLaunch;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAutoLaunch)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAutoLaunch);
        }
        _tmpAutoLaunch = _tmp_3 == null ? null : _tmp_3 != 0;
        // Integer columns test isNull before getInt, which keeps a stored NULL distinct from a
        // stored 0.
        final Integer _tmpIdleTime;
        if (_cursor.isNull(_cursorIndexOfIdleTime)) {
          _tmpIdleTime = null;
        } else {
          _tmpIdleTime = _cursor.getInt(_cursorIndexOfIdleTime);
        }
        final Boolean _tmpAllowForcedDownloads;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfAllowForcedDownloads)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfAllowForcedDownloads);
        }
        _tmpAllowForcedDownloads = _tmp_4 == null ? null : _tmp_4 != 0;
        final Boolean _tmpKeepScreenAwake;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfKeepScreenAwake)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfKeepScreenAwake);
        }
        _tmpKeepScreenAwake = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpLockSettings;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfLockSettings)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfLockSettings);
        }
        _tmpLockSettings = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpLockPassword;
        if (_cursor.isNull(_cursorIndexOfLockPassword)) {
          _tmpLockPassword = null;
        } else {
          _tmpLockPassword = _cursor.getString(_cursorIndexOfLockPassword);
        }
        final Boolean _tmpShowNotifications;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfShowNotifications)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfShowNotifications);
        }
        _tmpShowNotifications = _tmp_7 == null ? null : _tmp_7 != 0;
        final Integer _tmpBeatTime;
        if (_cursor.isNull(_cursorIndexOfBeatTime)) {
          _tmpBeatTime = null;
        } else {
          _tmpBeatTime = _cursor.getInt(_cursorIndexOfBeatTime);
        }
        final Boolean _tmpIsMaster;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsMaster)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsMaster);
        }
        // isMaster goes through the same integer-to-Boolean step as the other flags.
        _tmpIsMaster = _tmp_8 == null ? null : _tmp_8 != 0;
        final String _tmpMasterDeviceSynchronizationKey;
        if (_cursor.isNull(_cursorIndexOfMasterDeviceSynchronizationKey)) {
          _tmpMasterDeviceSynchronizationKey = null;
        } else {
          _tmpMasterDeviceSynchronizationKey = _cursor.getString(_cursorIndexOfMasterDeviceSynchronizationKey);
        }
        final String _tmpMasterDeviceUrl;
        if (_cursor.isNull(_cursorIndexOfMasterDeviceUrl)) {
          _tmpMasterDeviceUrl = null;
        } else {
          _tmpMasterDeviceUrl = _cursor.getString(_cursorIndexOfMasterDeviceUrl);
        }
        final String _tmpCustomSetting;
        if (_cursor.isNull(_cursorIndexOfCustomSetting)) {
          _tmpCustomSetting = null;
        } else {
          _tmpCustomSetting = _cursor.getString(_cursorIndexOfCustomSetting);
        }
        final Boolean _tmpContentRemoval;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfContentRemoval)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfContentRemoval);
        }
        _tmpContentRemoval = _tmp_9 == null ? null : _tmp_9 != 0;
        final Time _tmpContentRemovalTime;
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfContentRemovalTime)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfContentRemovalTime);
        }
        // contentRemovalTime is rebuilt the same way as autoRestartTime, through the converter's
        // to method.
        _tmpContentRemovalTime = TimeConverter.INSTANCE.to(_tmp_10);
        final Boolean _tmpMaintenanceMode;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfMaintenanceMode)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfMaintenanceMode);
        }
        _tmpMaintenanceMode = _tmp_11 == null ? null : _tmp_11 != 0;
        final Boolean _tmpUserEventsLogging;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfUserEventsLogging)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfUserEventsLogging);
        }
        _tmpUserEventsLogging = _tmp_12 == null ? null : _tmp_12 != 0;
        final Boolean _tmpContentEventsLogging;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfContentEventsLogging)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfContentEventsLogging);
        }
        _tmpContentEventsLogging = _tmp_13 == null ? null : _tmp_13 != 0;
        final Boolean _tmpEnableBackground;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfEnableBackground)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfEnableBackground);
        }
        _tmpEnableBackground = _tmp_14 == null ? null : _tmp_14 != 0;
        final String _tmpPortraitBackgroundMedia;
        if (_cursor.isNull(_cursorIndexOfPortraitBackgroundMedia)) {
          _tmpPortraitBackgroundMedia = null;
        } else {
          _tmpPortraitBackgroundMedia = _cursor.getString(_cursorIndexOfPortraitBackgroundMedia);
        }
        final String _tmpLandscapeBackgroundMedia;
        if (_cursor.isNull(_cursorIndexOfLandscapeBackgroundMedia)) {
          _tmpLandscapeBackgroundMedia = null;
        } else {
          _tmpLandscapeBackgroundMedia = _cursor.getString(_cursorIndexOfLandscapeBackgroundMedia);
        }
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final Integer _tmpPivotX;
        if (_cursor.isNull(_cursorIndexOfPivotX)) {
          _tmpPivotX = null;
        } else {
          _tmpPivotX = _cursor.getInt(_cursorIndexOfPivotX);
        }
        final Integer _tmpPivotY;
        if (_cursor.isNull(_cursorIndexOfPivotY)) {
          _tmpPivotY = null;
        } else {
          _tmpPivotY = _cursor.getInt(_cursorIndexOfPivotY);
        }
        final Boolean _tmpOverwriteResolution;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfOverwriteResolution)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfOverwriteResolution);
        }
        _tmpOverwriteResolution = _tmp_15 == null ? null : _tmp_15 != 0;
        // As in bind, angle fields are plain Integers here, while hardwareRotation and
        // softwareRotation below go through the Boolean step.
        final Integer _tmpHardwareAngleRotation;
        if (_cursor.isNull(_cursorIndexOfHardwareAngleRotation)) {
          _tmpHardwareAngleRotation = null;
        } else {
          _tmpHardwareAngleRotation = _cursor.getInt(_cursorIndexOfHardwareAngleRotation);
        }
        final Boolean _tmpHardwareRotation;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfHardwareRotation)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfHardwareRotation);
        }
        _tmpHardwareRotation = _tmp_16 == null ? null : _tmp_16 != 0;
        final Integer _tmpSoftwareAngleRotation;
        if (_cursor.isNull(_cursorIndexOfSoftwareAngleRotation)) {
          _tmpSoftwareAngleRotation = null;
        } else {
          _tmpSoftwareAngleRotation = _cursor.getInt(_cursorIndexOfSoftwareAngleRotation);
        }
        final Boolean _tmpSoftwareRotation;
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfSoftwareRotation)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfSoftwareRotation);
        }
        _tmpSoftwareRotation = _tmp_17 == null ? null : _tmp_17 != 0;
        final Integer _tmpStorageLocation;
        if (_cursor.isNull(_cursorIndexOfStorageLocation)) {
          _tmpStorageLocation = null;
        } else {
          _tmpStorageLocation = _cursor.getInt(_cursorIndexOfStorageLocation);
        }
        final Integer _tmpDownloadProgressNotificationPeriod;
        if (_cursor.isNull(_cursorIndexOfDownloadProgressNotificationPeriod)) {
          _tmpDownloadProgressNotificationPeriod = null;
        } else {
          _tmpDownloadProgressNotificationPeriod = _cursor.getInt(_cursorIndexOfDownloadProgressNotificationPeriod);
        }
        final String _tmpWebServerProtocol;
        if (_cursor.isNull(_cursorIndexOfWebServerProtocol)) {
          _tmpWebServerProtocol = null;
        } else {
          _tmpWebServerProtocol = _cursor.getString(_cursorIndexOfWebServerProtocol);
        }
        final String _tmpWebServerUrl;
        if (_cursor.isNull(_cursorIndexOfWebServerUrl)) {
          _tmpWebServerUrl = null;
        } else {
          _tmpWebServerUrl = _cursor.getString(_cursorIndexOfWebServerUrl);
        }
        final Integer _tmpWebServerPort;
        if (_cursor.isNull(_cursorIndexOfWebServerPort)) {
          _tmpWebServerPort = null;
        } else {
          _tmpWebServerPort = _cursor.getInt(_cursorIndexOfWebServerPort);
        }
        final Integer _tmpSynchronizationPort;
        if (_cursor.isNull(_cursorIndexOfSynchronizationPort)) {
          _tmpSynchronizationPort = null;
        } else {
          _tmpSynchronizationPort = _cursor.getInt(_cursorIndexOfSynchronizationPort);
        }
        final Boolean _tmpIsTransitionsAllowed;
        final Integer _tmp_18;
        if (_cursor.isNull(_cursorIndexOfIsTransitionsAllowed)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getInt(_cursorIndexOfIsTransitionsAllowed);
        }
        _tmpIsTransitionsAllowed = _tmp_18 == null ? null : _tmp_18 != 0;
        // The constructor takes the forty values in column order, with id left out. Swapping two
        // arguments of the same type here would still compile but would put values into the wrong
        // settings.
        _result = new SettingsEntity(_tmpName,_tmpAutoUpdate,_tmpAutoRestart,_tmpAutoRestartTime,_tmpAutoLaunch,_tmpIdleTime,_tmpAllowForcedDownloads,_tmpKeepScreenAwake,_tmpLockSettings,_tmpLockPassword,_tmpShowNotifications,_tmpBeatTime,_tmpIsMaster,_tmpMasterDeviceSynchronizationKey,_tmpMasterDeviceUrl,_tmpCustomSetting,_tmpContentRemoval,_tmpContentRemovalTime,_tmpMaintenanceMode,_tmpUserEventsLogging,_tmpContentEventsLogging,_tmpEnableBackground,_tmpPortraitBackgroundMedia,_tmpLandscapeBackgroundMedia,_tmpWidth,_tmpHeight,_tmpPivotX,_tmpPivotY,_tmpOverwriteResolution,_tmpHardwareAngleRotation,_tmpHardwareRotation,_tmpSoftwareAngleRotation,_tmpSoftwareRotation,_tmpStorageLocation,_tmpDownloadProgressNotificationPeriod,_tmpWebServerProtocol,_tmpWebServerUrl,_tmpWebServerPort,_tmpSynchronizationPort,_tmpIsTransitionsAllowed);
        final String _tmpId;
        // id is read with getString and no isNull test, then attached with setId because the
        // constructor has no slot for it.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query both run on every path, including when an
      // exception is thrown while mapping columns.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<SettingsEntity> getSettings() {
    final String _sql = "SELECT * FROM settings_table LIMIT 1";
    // The query object is acquired once per getSettings call and shared by every run of the
    // callable below. It stays out of the pool until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction, and the table array names what the invalidation
    // tracker watches. When a run returns null because the table is empty, no item is emitted for
    // that change and no error is raised.
    return RxRoom.createFlowable(__db, false, new String[]{"settings_table"}, new Callable<SettingsEntity>() {
      @Override
      public SettingsEntity call() throws Exception {
        // Each run opens a new cursor on the same statement, so column indices are looked up again
        // every time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // As in the blocking reader, a missing column throws before mapping. In this stream,
          // that exception reaches subscribers as an error.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAutoUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "autoUpdate");
          final int _cursorIndexOfAutoRestart = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRestart");
          final int _cursorIndexOfAutoRestartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRestartTime");
          final int _cursorIndexOfAutoLaunch = CursorUtil.getColumnIndexOrThrow(_cursor, "autoLaunch");
          final int _cursorIndexOfIdleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "idleTime");
          final int _cursorIndexOfAllowForcedDownloads = CursorUtil.getColumnIndexOrThrow(_cursor, "allowForcedDownloads");
          final int _cursorIndexOfKeepScreenAwake = CursorUtil.getColumnIndexOrThrow(_cursor, "keepScreenAwake");
          final int _cursorIndexOfLockSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "lockSettings");
          final int _cursorIndexOfLockPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "lockPassword");
          final int _cursorIndexOfShowNotifications = CursorUtil.getColumnIndexOrThrow(_cursor, "showNotifications");
          final int _cursorIndexOfBeatTime = CursorUtil.getColumnIndexOrThrow(_cursor, "beatTime");
          final int _cursorIndexOfIsMaster = CursorUtil.getColumnIndexOrThrow(_cursor, "isMaster");
          final int _cursorIndexOfMasterDeviceSynchronizationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "masterDeviceSynchronizationKey");
          final int _cursorIndexOfMasterDeviceUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "masterDeviceUrl");
          final int _cursorIndexOfCustomSetting = CursorUtil.getColumnIndexOrThrow(_cursor, "customSetting");
          final int _cursorIndexOfContentRemoval = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRemoval");
          final int _cursorIndexOfContentRemovalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "contentRemovalTime");
          final int _cursorIndexOfMaintenanceMode = CursorUtil.getColumnIndexOrThrow(_cursor, "maintenanceMode");
          final int _cursorIndexOfUserEventsLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "userEventsLogging");
          final int _cursorIndexOfContentEventsLogging = CursorUtil.getColumnIndexOrThrow(_cursor, "contentEventsLogging");
          final int _cursorIndexOfEnableBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "enableBackground");
          final int _cursorIndexOfPortraitBackgroundMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "portraitBackgroundMedia");
          final int _cursorIndexOfLandscapeBackgroundMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "landscapeBackgroundMedia");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfPivotX = CursorUtil.getColumnIndexOrThrow(_cursor, "pivotX");
          final int _cursorIndexOfPivotY = CursorUtil.getColumnIndexOrThrow(_cursor, "pivotY");
          final int _cursorIndexOfOverwriteResolution = CursorUtil.getColumnIndexOrThrow(_cursor, "overwriteResolution");
          final int _cursorIndexOfHardwareAngleRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareAngleRotation");
          final int _cursorIndexOfHardwareRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "hardwareRotation");
          final int _cursorIndexOfSoftwareAngleRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareAngleRotation");
          final int _cursorIndexOfSoftwareRotation = CursorUtil.getColumnIndexOrThrow(_cursor, "softwareRotation");
          final int _cursorIndexOfStorageLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "storageLocation");
          final int _cursorIndexOfDownloadProgressNotificationPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgressNotificationPeriod");
          final int _cursorIndexOfWebServerProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerProtocol");
          final int _cursorIndexOfWebServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerUrl");
          final int _cursorIndexOfWebServerPort = CursorUtil.getColumnIndexOrThrow(_cursor, "webServerPort");
          final int _cursorIndexOfSynchronizationPort = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronizationPort");
          final int _cursorIndexOfIsTransitionsAllowed = CursorUtil.getColumnIndexOrThrow(_cursor, "isTransitionsAllowed");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final SettingsEntity _result;
          // No first row gives null here as well, and the stream then skips that run instead of
          // emitting.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Boolean _tmpAutoUpdate;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfAutoUpdate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfAutoUpdate);
            }
            // Same decoding as the blocking reader: NULL becomes null, 0 becomes false and any
            // other integer becomes true.
            _tmpAutoUpdate = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpAutoRestart;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAutoRestart)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAutoRestart);
            }
            _tmpAutoRestart = _tmp_1 == null ? null : _tmp_1 != 0;
            final Time _tmpAutoRestartTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAutoRestartTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAutoRestartTime);
            }
            // Time columns pass their raw string, or null, to TimeConverter.to on every run.
            _tmpAutoRestartTime = TimeConverter.INSTANCE.to(_tmp_2);
            final Boolean _tmpAutoLaunch;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAutoLaunch)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAutoLaunch);
            }
            _tmpAutoLaunch = _tmp_3 == null ? null : _tmp_3 != 0;
            final Integer _tmpIdleTime;
            if (_cursor.isNull(_cursorIndexOfIdleTime)) {
              _tmpIdleTime = null;
            } else {
              // Integer columns test isNull before getInt, so NULL stays null instead of turning
              // into 0.
              _tmpIdleTime = _cursor.getInt(_cursorIndexOfIdleTime);
            }
            final Boolean _tmpAllowForcedDownloads;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAllowForcedDownloads)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfAllowForcedDownloads);
            }
            _tmpAllowForcedDownloads = _tmp_4 == null ? null : _tmp_4 != 0;
            final Boolean _tmpKeepScreenAwake;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfKeepScreenAwake)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfKeepScreenAwake);
            }
            _tmpKeepScreenAwake = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpLockSettings;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLockSettings)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfLockSettings);
            }
            _tmpLockSettings = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpLockPassword;
            if (_cursor.isNull(_cursorIndexOfLockPassword)) {
              _tmpLockPassword = null;
            } else {
              _tmpLockPassword = _cursor.getString(_cursorIndexOfLockPassword);
            }
            final Boolean _tmpShowNotifications;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShowNotifications)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowNotifications);
            }
            _tmpShowNotifications = _tmp_7 == null ? null : _tmp_7 != 0;
            final Integer _tmpBeatTime;
            if (_cursor.isNull(_cursorIndexOfBeatTime)) {
              _tmpBeatTime = null;
            } else {
              _tmpBeatTime = _cursor.getInt(_cursorIndexOfBeatTime);
            }
            final Boolean _tmpIsMaster;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsMaster)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsMaster);
            }
            _tmpIsMaster = _tmp_8 == null ? null : _tmp_8 != 0;
            final String _tmpMasterDeviceSynchronizationKey;
            if (_cursor.isNull(_cursorIndexOfMasterDeviceSynchronizationKey)) {
              _tmpMasterDeviceSynchronizationKey = null;
            } else {
              _tmpMasterDeviceSynchronizationKey = _cursor.getString(_cursorIndexOfMasterDeviceSynchronizationKey);
            }
            final String _tmpMasterDeviceUrl;
            if (_cursor.isNull(_cursorIndexOfMasterDeviceUrl)) {
              _tmpMasterDeviceUrl = null;
            } else {
              _tmpMasterDeviceUrl = _cursor.getString(_cursorIndexOfMasterDeviceUrl);
            }
            final String _tmpCustomSetting;
            if (_cursor.isNull(_cursorIndexOfCustomSetting)) {
              _tmpCustomSetting = null;
            } else {
              _tmpCustomSetting = _cursor.getString(_cursorIndexOfCustomSetting);
            }
            final Boolean _tmpContentRemoval;
            final Integer _tmp_9;
            if (_cursor.isNull(_cursorIndexOfContentRemoval)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getInt(_cursorIndexOfContentRemoval);
            }
            _tmpContentRemoval = _tmp_9 == null ? null : _tmp_9 != 0;
            final Time _tmpContentRemovalTime;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfContentRemovalTime)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfContentRemovalTime);
            }
            // contentRemovalTime is decoded with the same converter call as autoRestartTime.
            _tmpContentRemovalTime = TimeConverter.INSTANCE.to(_tmp_10);
            final Boolean _tmpMaintenanceMode;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfMaintenanceMode)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfMaintenanceMode);
            }
            _tmpMaintenanceMode = _tmp_11 == null ? null : _tmp_11 != 0;
            final Boolean _tmpUserEventsLogging;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfUserEventsLogging)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfUserEventsLogging);
            }
            _tmpUserEventsLogging = _tmp_12 == null ? null : _tmp_12 != 0;
            final Boolean _tmpContentEventsLogging;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfContentEventsLogging)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfContentEventsLogging);
            }
            _tmpContentEventsLogging = _tmp_13 == null ? null : _tmp_13 != 0;
            final Boolean _tmpEnableBackground;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfEnableBackground)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfEnableBackground);
            }
            _tmpEnableBackground = _tmp_14 == null ? null : _tmp_14 != 0;
            final String _tmpPortraitBackgroundMedia;
            if (_cursor.isNull(_cursorIndexOfPortraitBackgroundMedia)) {
              _tmpPortraitBackgroundMedia = null;
            } else {
              _tmpPortraitBackgroundMedia = _cursor.getString(_cursorIndexOfPortraitBackgroundMedia);
            }
            final String _tmpLandscapeBackgroundMedia;
            if (_cursor.isNull(_cursorIndexOfLandscapeBackgroundMedia)) {
              _tmpLandscapeBackgroundMedia = null;
            } else {
              _tmpLandscapeBackgroundMedia = _cursor.getString(_cursorIndexOfLandscapeBackgroundMedia);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpPivotX;
            if (_cursor.isNull(_cursorIndexOfPivotX)) {
              _tmpPivotX = null;
            } else {
              _tmpPivotX = _cursor.getInt(_cursorIndexOfPivotX);
            }
            final Integer _tmpPivotY;
            if (_cursor.isNull(_cursorIndexOfPivotY)) {
              _tmpPivotY = null;
            } else {
              _tmpPivotY = _cursor.getInt(_cursorIndexOfPivotY);
            }
            final Boolean _tmpOverwriteResolution;
            final Integer _tmp_15;
            if (_cursor.isNull(_cursorIndexOfOverwriteResolution)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(_cursorIndexOfOverwriteResolution);
            }
            _tmpOverwriteResolution = _tmp_15 == null ? null : _tmp_15 != 0;
            final Integer _tmpHardwareAngleRotation;
            if (_cursor.isNull(_cursorIndexOfHardwareAngleRotation)) {
              _tmpHardwareAngleRotation = null;
            } else {
              _tmpHardwareAngleRotation = _cursor.getInt(_cursorIndexOfHardwareAngleRotation);
            }
            final Boolean _tmpHardwareRotation;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfHardwareRotation)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfHardwareRotation);
            }
            _tmpHardwareRotation = _tmp_16 == null ? null : _tmp_16 != 0;
            final Integer _tmpSoftwareAngleRotation;
            if (_cursor.isNull(_cursorIndexOfSoftwareAngleRotation)) {
              _tmpSoftwareAngleRotation = null;
            } else {
              _tmpSoftwareAngleRotation = _cursor.getInt(_cursorIndexOfSoftwareAngleRotation);
            }
            final Boolean _tmpSoftwareRotation;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfSoftwareRotation)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfSoftwareRotation);
            }
            _tmpSoftwareRotation = _tmp_17 == null ? null : _tmp_17 != 0;
            final Integer _tmpStorageLocation;
            if (_cursor.isNull(_cursorIndexOfStorageLocation)) {
              _tmpStorageLocation = null;
            } else {
              _tmpStorageLocation = _cursor.getInt(_cursorIndexOfStorageLocation);
            }
            final Integer _tmpDownloadProgressNotificationPeriod;
            if (_cursor.isNull(_cursorIndexOfDownloadProgressNotificationPeriod)) {
              _tmpDownloadProgressNotificationPeriod = null;
            } else {
              _tmpDownloadProgressNotificationPeriod = _cursor.getInt(_cursorIndexOfDownloadProgressNotificationPeriod);
            }
            final String _tmpWebServerProtocol;
            if (_cursor.isNull(_cursorIndexOfWebServerProtocol)) {
              _tmpWebServerProtocol = null;
            } else {
              _tmpWebServerProtocol = _cursor.getString(_cursorIndexOfWebServerProtocol);
            }
            final String _tmpWebServerUrl;
            if (_cursor.isNull(_cursorIndexOfWebServerUrl)) {
              _tmpWebServerUrl = null;
            } else {
              _tmpWebServerUrl = _cursor.getString(_cursorIndexOfWebServerUrl);
            }
            final Integer _tmpWebServerPort;
            if (_cursor.isNull(_cursorIndexOfWebServerPort)) {
              _tmpWebServerPort = null;
            } else {
              _tmpWebServerPort = _cursor.getInt(_cursorIndexOfWebServerPort);
            }
            final Integer _tmpSynchronizationPort;
            if (_cursor.isNull(_cursorIndexOfSynchronizationPort)) {
              _tmpSynchronizationPort = null;
            } else {
              _tmpSynchronizationPort = _cursor.getInt(_cursorIndexOfSynchronizationPort);
            }
            final Boolean _tmpIsTransitionsAllowed;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfIsTransitionsAllowed)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfIsTransitionsAllowed);
            }
            _tmpIsTransitionsAllowed = _tmp_18 == null ? null : _tmp_18 != 0;
            // The argument order matches the blocking reader exactly. A change to the
            // SettingsEntity constructor must be made in both places.
            _result = new SettingsEntity(_tmpName,_tmpAutoUpdate,_tmpAutoRestart,_tmpAutoRestartTime,_tmpAutoLaunch,_tmpIdleTime,_tmpAllowForcedDownloads,_tmpKeepScreenAwake,_tmpLockSettings,_tmpLockPassword,_tmpShowNotifications,_tmpBeatTime,_tmpIsMaster,_tmpMasterDeviceSynchronizationKey,_tmpMasterDeviceUrl,_tmpCustomSetting,_tmpContentRemoval,_tmpContentRemovalTime,_tmpMaintenanceMode,_tmpUserEventsLogging,_tmpContentEventsLogging,_tmpEnableBackground,_tmpPortraitBackgroundMedia,_tmpLandscapeBackgroundMedia,_tmpWidth,_tmpHeight,_tmpPivotX,_tmpPivotY,_tmpOverwriteResolution,_tmpHardwareAngleRotation,_tmpHardwareRotation,_tmpSoftwareAngleRotation,_tmpSoftwareRotation,_tmpStorageLocation,_tmpDownloadProgressNotificationPeriod,_tmpWebServerProtocol,_tmpWebServerUrl,_tmpWebServerPort,_tmpSynchronizationPort,_tmpIsTransitionsAllowed);
            final String _tmpId;
            // The id column is read and applied through setId after construction, mirroring the
            // blocking path.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The statement stays acquired for later runs
          // triggered by table changes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releasing in finalize returns the query to the pool only when the callable is garbage
        // collected, which can happen only once nothing still references it.
        _statement.release();
      }
    });
  }

  // Returns an empty list, so no converter instances need to be supplied when the database is
  // built. TimeConverter is reached through its static INSTANCE instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
