/*
 * Persists schedule rows, each tying an audio playlist id to a version, a start/end date window
 * and a ScheduleStatus, and reads them back. Writes use one insertion adapter or shared prepared
 * statements, each wrapped in its own transaction. The two list methods instead open one outer
 * transaction and hand the work to the interface's default bodies, which call back into this
 * class. Reads either run once on the calling thread or return Flowables that re-run the query
 * whenever the table changes. Dates go through one DateConverter as Long values, and status is
 * stored as its constant name by the two private switch methods that every read and write shares.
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

import co.belsano.lighthouse.model.persistence.ScheduleStatus;
import co.belsano.lighthouse.model.persistence.ScheduledAudioContentPlaylistEntity;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;

/**
 * Room DAO over schedule_audio_content_entity_table. Rows are looked up and updated by
 * scheduledAudioPlaylistId, the audio playlist they schedule; id is only the row key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduledAudioContentPlaylistDao_Impl implements ScheduledAudioContentPlaylistDao {
  // Database that every statement, query and transaction in this class runs against; it is also
  // the source of change notifications for the Flowable reads.
  private final RoomDatabase __db;

  // Binds one entity per row into the six-column insert, so every row of a list goes through the
  // same compiled statement.
  private final EntityInsertionAdapter<ScheduledAudioContentPlaylistEntity> __insertionAdapterOfScheduledAudioContentPlaylistEntity;

  // Single converter shared by the insert binding and both Flowable mappers, so dates are written
  // and read with the same Long encoding.
  private final DateConverter __dateConverter = new DateConverter();

  // Every acquire of a shared statement is paired with a release in a finally block so the next
  // caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateScheduleStatus;

  // Only the SQL text and binding code are supplied here; nothing touches the database until a
  // method runs.
  public ScheduledAudioContentPlaylistDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduledAudioContentPlaylistEntity = new EntityInsertionAdapter<ScheduledAudioContentPlaylistEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next autoincrement id.
        return "INSERT OR ABORT INTO `schedule_audio_content_entity_table` (`scheduledAudioPlaylistId`,`version`,`startDate`,`endDate`,`status`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ScheduledAudioContentPlaylistEntity value) {
        // Placeholder positions follow the column list in createQuery, with id last so it lands in
        // nullif(?, 0).
        stmt.bindLong(1, value.getScheduledAudioPlaylistId());
        stmt.bindString(2, value.getVersion());
        // A null Date binds SQL NULL, but both Flowable reads then throw IllegalStateException for
        // that row, so a null start or end date makes those reads fail.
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
        // Status is written through the same switch that reads it back; a null status throws
        // NullPointerException from the switch before anything is inserted.
        stmt.bindString(5, __ScheduleStatus_enumToString(value.getStatus()));
        // An entity whose id is still 0 gets a new id; a nonzero id that already exists aborts the
        // insert.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_audio_content_entity_table";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScheduleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on scheduledAudioPlaylistId, so every row for that playlist gets the new status,
        // not just one row.
        final String _query = "UPDATE schedule_audio_content_entity_table SET status = ? WHERE scheduledAudioPlaylistId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<ScheduledAudioContentPlaylistEntity> scheduleAudioContentPlaylist) {
    // Throws if the current thread is inside a suspending Room transaction, which this blocking
    // call must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities in list order. With OR ABORT a conflicting row throws,
      // setTransactionSuccessful is skipped, and endTransaction rolls back every row already
      // inserted from this list.
      __insertionAdapterOfScheduledAudioContentPlaylistEntity.insert(scheduleAudioContentPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScheduledAudioContentPlaylist(
      final List<ScheduledAudioContentPlaylistEntity> scheduledAudioContentPlaylist) {
    // The outer transaction makes the writes done by the default body commit or roll back as one
    // unit, even though each of them opens its own nested transaction.
    __db.beginTransaction();
    try {
      // Passing this DAO lets the interface's default body call the insert and update methods of
      // this class.
      ScheduledAudioContentPlaylistDao.DefaultImpls.insertScheduledAudioContentPlaylist(ScheduledAudioContentPlaylistDao_Impl.this, scheduledAudioContentPlaylist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatus(
      final List<? extends Pair<Integer, ? extends ScheduleStatus>> scheduledAudioContentPlaylistEntity) {
    // One outer transaction wraps the default body, so a failure part way through the list undoes
    // the earlier updates.
    __db.beginTransaction();
    try {
      ScheduledAudioContentPlaylistDao.DefaultImpls.updateStatus(ScheduledAudioContentPlaylistDao_Impl.this, scheduledAudioContentPlaylistEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // The acquire sits before the try whose finally releases it, so the statement goes back even
    // when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        // There is no WHERE clause, so every row is removed, and open Flowables on this table
        // re-run and emit an empty list.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void updateScheduleStatus(final int scheduledAudioPlaylistId,
      final ScheduleStatus newStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScheduleStatus.acquire();
    int _argIndex = 1;
    // Placeholder 1 is the new status (SET) and 2 the playlist id (WHERE), matching the order in
    // the UPDATE text.
    _stmt.bindString(_argIndex, __ScheduleStatus_enumToString(newStatus));
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scheduledAudioPlaylistId);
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

  @Override
  public Flowable<List<ScheduledAudioContentPlaylistEntity>> getScheduledAudioContentPlaylistByStatus(
      final ScheduleStatus... status) {
    // Builds one placeholder per requested status; for example, two statuses give "... status IN
    // (?,?) ORDER BY startDate ASC".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM schedule_audio_content_entity_table WHERE status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY startDate ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // Pooled query sized to the status count; the arguments are bound once here and reused on
    // every re-run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each status is bound as its constant name, the same text the insert path stores.
    for (ScheduleStatus _item : status) {
      _statement.bindString(_argIndex, __ScheduleStatus_enumToString(_item));
      _argIndex++;
    }
    // RxRoom re-runs the callable whenever the named table changes and emits the fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"schedule_audio_content_entity_table"}, new Callable<List<ScheduledAudioContentPlaylistEntity>>() {
      @Override
      public List<ScheduledAudioContentPlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the order of the SELECT *
          // columns does not matter; a missing column throws.
          final int _cursorIndexOfScheduledAudioPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAudioPlaylistId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ScheduledAudioContentPlaylistEntity> _result = new ArrayList<ScheduledAudioContentPlaylistEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduledAudioContentPlaylistEntity _item_1;
            final int _tmpScheduledAudioPlaylistId;
            _tmpScheduledAudioPlaylistId = _cursor.getInt(_cursorIndexOfScheduledAudioPlaylistId);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            final Date _tmpStartDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartDate);
            }
            // The entity requires non-null dates, so when the converter yields no Date the whole
            // emission fails with IllegalStateException rather than skipping the row.
            final Date _tmp_1 = __dateConverter.fromTimestamp(_tmp);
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
            // A stored name with no matching constant throws IllegalArgumentException, failing
            // this emission.
            _tmpStatus = __ScheduleStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            // id is not a constructor argument, so it is set after construction from the row.
            _item_1 = new ScheduledAudioContentPlaylistEntity(_tmpScheduledAudioPlaylistId,_tmpVersion,_tmpStartDate,_tmpEndDate,_tmpStatus);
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

      // The pooled query must outlive every re-run of call(), so it is released only when this
      // callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<ScheduledAudioContentPlaylistEntity>> getAllScheduledAudioContentPlaylist() {
    // Same row mapping as the status query, applied to every row and ordered by start date.
    final String _sql = "SELECT * FROM schedule_audio_content_entity_table ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"schedule_audio_content_entity_table"}, new Callable<List<ScheduledAudioContentPlaylistEntity>>() {
      @Override
      public List<ScheduledAudioContentPlaylistEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfScheduledAudioPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledAudioPlaylistId");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ScheduledAudioContentPlaylistEntity> _result = new ArrayList<ScheduledAudioContentPlaylistEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScheduledAudioContentPlaylistEntity _item;
            final int _tmpScheduledAudioPlaylistId;
            _tmpScheduledAudioPlaylistId = _cursor.getInt(_cursorIndexOfScheduledAudioPlaylistId);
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
            // Unknown status names throw here as well, so one bad row stops the whole list from
            // being emitted.
            _tmpStatus = __ScheduleStatus_stringToEnum(_cursor.getString(_cursorIndexOfStatus));
            _item = new ScheduledAudioContentPlaylistEntity(_tmpScheduledAudioPlaylistId,_tmpVersion,_tmpStartDate,_tmpEndDate,_tmpStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * The scheduled audio playlist ids, one per row.
   */
  @Override
  public List<Integer> getIdsScheduledAudioContentPlaylist() {
    final String _sql = "SELECT scheduledAudioPlaylistId FROM schedule_audio_content_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns a snapshot; later table changes are not
    // reflected.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        // Column 0 is the only selected column; with no ORDER BY, the order follows SQLite's scan
        // of the table.
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getScheduledAudioPlaylistIdByDate(final long time) {
    // BETWEEN is inclusive at both ends, and time is compared with the Long values DateConverter
    // stored, so it must use the same encoding. Example: a row with startDate 1000 and endDate
    // 2000 matches time 1000, 1500 or 2000, but not 2001. When windows overlap, LIMIT 1 takes
    // whichever row SQLite finds first.
    final String _sql = "SELECT scheduledAudioPlaylistId FROM schedule_audio_content_entity_table WHERE ? BETWEEN startDate AND endDate LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      // No matching row gives null, as does a NULL playlist id in the matched row.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasScheduledAudioContentPlaylist() {
    // EXISTS always yields one row holding 0 or 1, so the false branch below only covers an empty
    // cursor.
    final String _sql = "SELECT EXISTS (SELECT * FROM schedule_audio_content_entity_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converters need to be supplied from outside; DateConverter is created directly in this
  // class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * ScheduleStatus has no type converter, so it is stored by constant name.
   */
  private String __ScheduleStatus_enumToString(final ScheduleStatus _value) {
    // A constant added to ScheduleStatus without a case here makes writes of it throw
    // IllegalArgumentException.
    switch (_value) {
      case NewScheduleContent: return "NewScheduleContent";
      case PendingForRequestContent: return "PendingForRequestContent";
      case ContentUpdated: return "ContentUpdated";
      case Failed: return "Failed";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Matching is exact and case-sensitive, so renaming a constant leaves rows stored under the old
  // name unreadable by both Flowable reads.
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
