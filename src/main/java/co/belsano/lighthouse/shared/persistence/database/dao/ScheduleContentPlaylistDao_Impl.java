/*
 * Stores schedule playlist rows and reads them back as a Flowable list filtered by status, or as
 * one playlist id whose date range covers a given time. Dates pass through DateConverter; status
 * is written and read by the two private switch methods, which throw on an unknown value.
 * Single-statement writes each run in their own transaction. The two batch operations wrap the
 * interface's DefaultImpls body in one transaction, so the DAO calls it makes commit together or
 * roll back together.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.ScheduleContentPlaylistEntity;
import co.belsano.lighthouse.model.persistence.ScheduleStatus;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Room DAO over schedule_playlist_entity_table. The status column holds the ScheduleStatus
 * constant name; dates are epoch milliseconds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleContentPlaylistDao_Impl implements ScheduleContentPlaylistDao {
  // Every statement, cursor and transaction here runs on this database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScheduleContentPlaylistEntity> __insertionAdapterOfScheduleContentPlaylistEntity;

  private final DateConverter __dateConverter = new DateConverter();

  // Clears the whole table; it is shared and reused through acquire/release.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Sets the status on every row whose playlistId matches.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScheduleStatus;

  public ScheduleContentPlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleContentPlaylistEntity = new EntityInsertionAdapter<ScheduleContentPlaylistEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        return "INSERT OR ABORT INTO `schedule_playlist_entity_table` (`playlistId`,`version`,`startDate`,`endDate`,`status`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduleContentPlaylistEntity value) {
        // playlistId and version are bound as plain text, with no NULL branch.
        stmt.bindString(1, value.getPlaylistId());
        stmt.bindString(2, value.getVersion());
        // A null date is stored as NULL, but the reader throws on a NULL date, so both dates must
        // be set for the row to be read back.
        final Long _tmp = __dateConverter.fromDate(value.getStartDate());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __dateConverter.fromDate(value.getEndDate());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        stmt.bindString(5, __ScheduleStatus_enumToString(value.getStatus()));
        // The id goes to the nullif placeholder.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_playlist_entity_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScheduleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE schedule_playlist_entity_table SET status = ? WHERE playlistId = ?";
        return _query;
      }
    };
  }

  // All rows go in one transaction; if one insert aborts on a key clash, the transaction is rolled
  // back and none of the list is kept.
  @Override
  public void insert(final List<ScheduleContentPlaylistEntity> scheduleContentPlaylist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScheduleContentPlaylistEntity.insert(scheduleContentPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScheduleContentPlaylist(
      final List<ScheduleContentPlaylistEntity> scheduleContentPlaylist) {
    // The transaction is begun here, so everything DefaultImpls does with this DAO commits or
    // rolls back as one unit.
    __db.beginTransaction();
    try {
      ScheduleContentPlaylistDao.DefaultImpls.insertScheduleContentPlaylist(ScheduleContentPlaylistDao_Impl.this, scheduleContentPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Each pair carries a playlist id and a status; the DefaultImpls body applies them inside this
  // single transaction.
  @Override
  public void updateStatus(
      final List<? extends Pair<String, ? extends ScheduleStatus>> scheduleContentPlaylist) {
    __db.beginTransaction();
    try {
      ScheduleContentPlaylistDao.DefaultImpls.updateStatus(ScheduleContentPlaylistDao_Impl.this, scheduleContentPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row in the table; the statement is released in the outer finally even if the
  // delete fails.
  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // The status is bound to placeholder 1 and the playlist id to placeholder 2, matching the order
  // of SET and WHERE.
  @Override
  public void updateScheduleStatus(final String playlistId, final ScheduleStatus newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScheduleStatus.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, __ScheduleStatus_enumToString(newStatus));
    _argIndex = 2;
    _stmt.bindString(_argIndex, playlistId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateScheduleStatus.release(_stmt);
    }
  }

  // One placeholder is added per status, so (NewScheduleContent, Failed) gives "status IN (?,?)"
  // bound to those two names. Rows come out in ascending startDate order and are emitted again
  // each time the table changes.
  @Override
  public Flowable<List<ScheduleContentPlaylistEntity>> getScheduleContentPlaylist(
      final ScheduleStatus... status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM schedule_playlist_entity_table WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY startDate ASC");
    final String _sql = _stringBuilder.toString();
    // The argument count must equal the number of placeholders, which here is the number of
    // statuses.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (ScheduleStatus _item : status) {
      _statement.bindString(_argIndex, __ScheduleStatus_enumToString(_item));
      _argIndex++;
    }
    return RxRoom.createFlowable(__db, false, new String[]{"schedule_playlist_entity_table"}, new Callable<List<ScheduleContentPlaylistEntity>>() {
      @Override
      public List<ScheduleContentPlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ScheduleContentPlaylistEntity> _result = new ArrayList<ScheduleContentPlaylistEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduleContentPlaylistEntity _item_1;
            final String _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
            // A NULL startDate or endDate fails the read with IllegalStateException.
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _tmpStartDate = _tmp_1;
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmp_3 = __dateConverter.fromTimestamp(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _tmpEndDate = _tmp_3;
            final ScheduleStatus _tmpStatus;
            // An unknown status name throws IllegalArgumentException. A NULL column gives a null
            // string, and a switch on a null String throws NullPointerException.
            _tmpStatus = __ScheduleStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            _item_1 = new ScheduleContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpStartDate,_tmpEndDate,_tmpStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item_1.setId(_tmpId);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only when the callable is collected, because each table change runs the bound
      // query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * BETWEEN includes both ends. Null when no schedule covers the time.
   */
  @Override
  public String getSchedulePlaylistIdByDate(final long time) {
    // The bound time is compared with the stored epoch milliseconds. With no ORDER BY, when
    // several ranges cover the time, the query does not fix which playlistId is returned.
    final String _sql = "SELECT playlistId FROM schedule_playlist_entity_table WHERE ? BETWEEN startDate AND endDate LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first and the statement released after it, on both the result path
      // and the exception path.
      _statement.release();
    }
  }

  // Dates go through the field instance and status through the private switches, so no converter
  // class is listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * ScheduleStatus has no type converter, so it is stored by constant name.
   */
  private String __ScheduleStatus_enumToString(final ScheduleStatus _value) {
    // The strings match the names used by the reader below, so a status written here reads back as
    // the same constant.
    switch (_value) {
      case NewScheduleContent: return "NewScheduleContent";
      case PendingForRequestContent: return "PendingForRequestContent";
      case ContentUpdated: return "ContentUpdated";
      case Failed: return "Failed";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above; a name not in the switch throws IllegalArgumentException.
  private ScheduleStatus __ScheduleStatus_stringToEnum(final String _value) {
    switch (_value) {
      case "NewScheduleContent": return ScheduleStatus.NewScheduleContent;
      case "PendingForRequestContent": return ScheduleStatus.PendingForRequestContent;
      case "ContentUpdated": return ScheduleStatus.ContentUpdated;
      case "Failed": return ScheduleStatus.Failed;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
