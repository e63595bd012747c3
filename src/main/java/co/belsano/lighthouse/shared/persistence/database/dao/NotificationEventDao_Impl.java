/*
 * Saves, watches and deletes notification events in notification_event_entity_table through Room.
 * A single insertion adapter binds the twelve columns of each entity. It turns the event into text
 * with NotificationEventConverter and the date into a number with the shared DateConverter, and it
 * writes SQL NULL for any optional value that is absent. The same adapter serves both a lazy
 * RxJava insert and a blocking insert. Reads come only through a Flowable that re-runs the SELECT
 * whenever the table changes and rebuilds the entities with the reverse conversions, while deletes
 * remove a batch of ids in one transaction.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.dto.NotificationEvent;
import co.belsano.lighthouse.model.persistence.NotificationEventEntity;
import co.belsano.lighthouse.model.persistence.converter.NotificationEventConverter;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationEventDao_Impl implements NotificationEventDao {
  private final RoomDatabase db;

  /**
   * Built once in the constructor and shared by both insert methods, so both store rows the same
   * way.
   */
  private final EntityInsertionAdapter<NotificationEventEntity> insertionAdapter;

  /**
   * One instance serves both directions, fromDate when binding and fromTimestamp when reading, so
   * stored numbers pass through the same converter each way.
   */
  private final DateConverter dateConverter = new DateConverter();

  public NotificationEventDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<NotificationEventEntity>(db) {
      @Override
      protected String createQuery() {
        // Twelve columns, matched one to one and in order by the bind positions below.
        return "INSERT OR REPLACE INTO `notification_event_entity_table` (`id`,`event`,`date`,`contentVersion`,`downloadMediaIndex`,`downloadMediaCount`,`downloadGeneralProgress`,`firmwareVersion`,`audioContentVersion`,`mediaId`,`lastDeviceActivity`,`extraDetail`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final NotificationEventEntity value) {
        // Id and event are bound without a null branch, unlike columns 3 to 12, which fall back to
        // bindNull.
        stmt.bindString(1, value.getId());
        String _tmp;
        _tmp = NotificationEventConverter.from(value.getEvent());
        stmt.bindString(2, _tmp);
        final Long _tmp_1;
        // The date passes through the converter first, and a null result is stored as SQL NULL in
        // the date column.
        _tmp_1 = dateConverter.fromDate(value.getDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // Each optional value is checked before binding: a null Integer or Double would throw on
        // unboxing into bindLong or bindDouble, and null strings are stored as SQL NULL rather
        // than as text.
        if (value.getContentVersion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentVersion());
        }
        if (value.getDownloadMediaIndex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getDownloadMediaIndex());
        }
        if (value.getDownloadMediaCount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDownloadMediaCount());
        }
        if (value.getDownloadGeneralProgress() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getDownloadGeneralProgress());
        }
        if (value.getFirmwareVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFirmwareVersion());
        }
        if (value.getAudioContentVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getAudioContentVersion());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getMediaId());
        }
        if (value.getLastDeviceActivity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLastDeviceActivity());
        }
        if (value.getExtraDetail() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getExtraDetail());
        }
      }
    };
  }

  @Override
  public Single<Long> insertNotification(final NotificationEventEntity notificationEventEntity) {
    // The insert and its transaction run only on subscription, on the subscribing thread, and run
    // again on each resubscription.
    return Single.<Long>fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          // Returns the SQLite row id of the new row; a thrown exception skips
          // setTransactionSuccessful, so endTransaction rolls the insert back.
          Long _result = insertionAdapter.insertAndReturnId(notificationEventEntity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public long insertNotificationSync(final NotificationEventEntity notificationEventEntity) {
    // Runs at once and blocks the calling thread, unlike insertNotification; Room's guard throws
    // if it is called inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      long _result = insertionAdapter.insertAndReturnId(notificationEventEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Flowable<List<NotificationEventEntity>> findNotificationEventList() {
    final String _sql = "SELECT * FROM notification_event_entity_table";
    // Acquired once, outside the callable, and reused by every re-run of the query; it is released
    // only in finalize below, not after each read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom emits the list on subscription and again each time Room reports a change to
    // notification_event_entity_table; false means the reads are not wrapped in a transaction.
    return RxRoom.createFlowable(db, false, new String[]{"notification_event_entity_table"}, new Callable<List<NotificationEventEntity>>() {
      @Override
      public List<NotificationEventEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are resolved by name on every re-run, and a missing column throws and
          // fails the Flowable.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "contentVersion");
          final int _cursorIndexOfDownloadMediaIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMediaIndex");
          final int _cursorIndexOfDownloadMediaCount = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadMediaCount");
          final int _cursorIndexOfDownloadGeneralProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadGeneralProgress");
          final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmwareVersion");
          final int _cursorIndexOfAudioContentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "audioContentVersion");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfLastDeviceActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeviceActivity");
          final int _cursorIndexOfExtraDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "extraDetail");
          final List<NotificationEventEntity> _result = new ArrayList<NotificationEventEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationEventEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final NotificationEvent _tmpEvent;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfEvent);
            // If the converter returns null for the stored text, the whole emission fails with
            // IllegalStateException rather than skipping that row.
            _tmpEvent = NotificationEventConverter.to(_tmp);
            if (_tmpEvent == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.dto.NotificationEvent', but it was NULL.");
            }
            final Date _tmpDate;
            final Long _tmp_1;
            // isNull is checked first so that a NULL column reaches the converter as null rather
            // than as a number.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = dateConverter.fromTimestamp(_tmp_1);
            // A date is required; if the converter returns null, the emission fails the same way
            // as for the event.
            if (_tmpDate == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            final String _tmpContentVersion;
            if (_cursor.isNull(_cursorIndexOfContentVersion)) {
              _tmpContentVersion = null;
            } else {
              _tmpContentVersion = _cursor.getString(_cursorIndexOfContentVersion);
            }
            final Integer _tmpDownloadMediaIndex;
            // Boxed Integer and Double keep NULL apart from a stored zero: a NULL
            // downloadMediaIndex reads back as null, while 0 reads back as 0.
            if (_cursor.isNull(_cursorIndexOfDownloadMediaIndex)) {
              _tmpDownloadMediaIndex = null;
            } else {
              _tmpDownloadMediaIndex = _cursor.getInt(_cursorIndexOfDownloadMediaIndex);
            }
            final Integer _tmpDownloadMediaCount;
            if (_cursor.isNull(_cursorIndexOfDownloadMediaCount)) {
              _tmpDownloadMediaCount = null;
            } else {
              _tmpDownloadMediaCount = _cursor.getInt(_cursorIndexOfDownloadMediaCount);
            }
            final Double _tmpDownloadGeneralProgress;
            if (_cursor.isNull(_cursorIndexOfDownloadGeneralProgress)) {
              _tmpDownloadGeneralProgress = null;
            } else {
              _tmpDownloadGeneralProgress = _cursor.getDouble(_cursorIndexOfDownloadGeneralProgress);
            }
            final String _tmpFirmwareVersion;
            if (_cursor.isNull(_cursorIndexOfFirmwareVersion)) {
              _tmpFirmwareVersion = null;
            } else {
              _tmpFirmwareVersion = _cursor.getString(_cursorIndexOfFirmwareVersion);
            }
            final String _tmpAudioContentVersion;
            if (_cursor.isNull(_cursorIndexOfAudioContentVersion)) {
              _tmpAudioContentVersion = null;
            } else {
              _tmpAudioContentVersion = _cursor.getString(_cursorIndexOfAudioContentVersion);
            }
            final String _tmpMediaId;
            if (_cursor.isNull(_cursorIndexOfMediaId)) {
              _tmpMediaId = null;
            } else {
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            }
            final String _tmpLastDeviceActivity;
            if (_cursor.isNull(_cursorIndexOfLastDeviceActivity)) {
              _tmpLastDeviceActivity = null;
            } else {
              _tmpLastDeviceActivity = _cursor.getString(_cursorIndexOfLastDeviceActivity);
            }
            final String _tmpExtraDetail;
            if (_cursor.isNull(_cursorIndexOfExtraDetail)) {
              _tmpExtraDetail = null;
            } else {
              _tmpExtraDetail = _cursor.getString(_cursorIndexOfExtraDetail);
            }
            _item = new NotificationEventEntity(_tmpId,_tmpEvent,_tmpDate,_tmpContentVersion,_tmpDownloadMediaIndex,_tmpDownloadMediaCount,_tmpDownloadGeneralProgress,_tmpFirmwareVersion,_tmpAudioContentVersion,_tmpMediaId,_tmpLastDeviceActivity,_tmpExtraDetail);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run; the query object stays alive for the next
          // change to the table.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to Room's pool only when the callable is garbage-collected,
        // since the Flowable may re-run it at any time until then.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteNotificationEventById(final List<String> notificationIdList) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built on each call with one placeholder per id, so three ids produce IN
    // (?,?,?) bound to positions 1, 2 and 3.
    _stringBuilder.append("DELETE FROM notification_event_entity_table WHERE id IN (");
    final int _inputSize = notificationIdList.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than shared, because the number of placeholders changes
    // with the size of the list.
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : notificationIdList) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // All matching rows are deleted together, and ids with no stored row simply match nothing
    // without raising an error.
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
