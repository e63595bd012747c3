/*
 * Records user sessions, each row holding a start time, session and motion durations, two touch
 * counters and a status, and updates them mostly by status rather than by id. Inserts, closing,
 * counter bumps and status moves return lazy Completable or Single values that run only when
 * subscribed. Each of these acquires a shared statement and writes inside a transaction. Deleting
 * and re-flagging rows by id run at once on the caller's thread, with a statement compiled for the
 * given number of ids. Reads stream through Flowables that re-run when the table changes; the
 * status column goes through UserStatusConverter both ways, with null bound as SQL NULL on writes
 * and rejected on reads.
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

import co.belsano.lighthouse.model.persistence.UserHistoryEntity;
import co.belsano.lighthouse.model.persistence.UserHistoryEntity.UserHistoryStatus;
import co.belsano.lighthouse.model.persistence.converter.UserStatusConverter;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over user_history_entity_table, one row per session. Oldest sessions come first by
 * startTime; touches count into inInteractions and outInteractions, motion time into
 * motionDuration.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserHistoryDao_Impl implements UserHistoryDao {
  // Database that every statement and transaction runs on, and the source of table-change
  // notifications for the Flowable reads.
  private final RoomDatabase __db;

  // Binds each session into the seven-column insert used by insert.
  private final EntityInsertionAdapter<UserHistoryEntity> __insertionAdapterOfUserHistoryEntity;

  // Shared by the insert binding and the Flowable mappers, so startTime is written and read with
  // one Long encoding.
  private final DateConverter __dateConverter = new DateConverter();

  // Sets the duration of, and moves to a new status, every row still in the given status.
  private final SharedSQLiteStatement __preparedStmtOfCloseOpenSession;

  // Counts one touch on a single row picked by id, in the same statement that sets its status.
  private final SharedSQLiteStatement __preparedStmtOfUpdateOutInteractions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInInteractions;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMotionInteractionDuration;

  // Moves every row from one status to another.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  // Holds only SQL text and binding code; nothing runs until a method executes.
  public UserHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserHistoryEntity = new EntityInsertionAdapter<UserHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites a row with the same id. nullif turns an id of 0 into NULL, so
        // SQLite assigns the next autoincrement id.
        return "INSERT OR REPLACE INTO `user_history_entity_table` (`startTime`,`sessionDuration`,`motionDuration`,`outInteractions`,`inInteractions`,`status`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UserHistoryEntity value) {
        // A null startTime binds NULL, which the Flowable reads then reject with
        // IllegalStateException.
        final Long _tmp = __dateConverter.fromDate(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindLong(2, value.getSessionDuration());
        stmt.bindLong(3, value.getMotionDuration());
        stmt.bindLong(4, value.getOutInteractions());
        stmt.bindLong(5, value.getInInteractions());
        // A status the converter maps to null is stored as NULL. No status = ? query can match
        // such a row, since NULL never compares equal.
        final String _tmp_1 = UserStatusConverter.from(value.getStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // Bound last so it fills nullif(?, 0).
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfCloseOpenSession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: with currentStatus A, newStatus B and sessionDuration 90, every row in A gets
        // sessionDuration 90 (set, not added) and status B, so a second call with A changes
        // nothing.
        final String _query = "UPDATE user_history_entity_table SET sessionDuration = ?, status = ? WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOutInteractions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite does the increment from the stored value, so the Java side never reads the
        // counter.
        final String _query = "UPDATE user_history_entity_table SET outInteractions = outInteractions + 1, status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInInteractions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_history_entity_table SET inInteractions = inInteractions + 1, status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMotionInteractionDuration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Each call carries the length of one motion, which is added to the session's total.
        final String _query = "UPDATE user_history_entity_table SET motionDuration = motionDuration + ? WHERE status = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE user_history_entity_table SET status = ? WHERE status = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final UserHistoryEntity userHistoryEntity) {
    // fromCallable defers the work: nothing is written until subscription, it runs on the
    // subscribing thread, and each subscription inserts the row again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserHistoryEntity.insert(userHistoryEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable closeOpenSession(final long sessionDuration,
      final UserHistoryStatus currentStatus, final UserHistoryStatus newStatus) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the callable, so the shared statement is held only while this
        // subscription runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfCloseOpenSession.acquire();
        int _argIndex = 1;
        // Placeholder order follows the SQL text: 1 is the duration, 2 the new status in SET, and
        // 3 the current status in WHERE.
        _stmt.bindLong(_argIndex, sessionDuration);
        _argIndex = 2;
        final String _tmp = UserStatusConverter.from(newStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        final String _tmp_1 = UserStatusConverter.from(currentStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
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
          // Released in the outer finally, so a failed update still frees the statement for the
          // next caller.
          __preparedStmtOfCloseOpenSession.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateOutInteractions(final long id, final UserHistoryStatus status) {
    // Single.fromCallable defers the increment to subscription, and each subscription adds another
    // touch.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOutInteractions.acquire();
        int _argIndex = 1;
        final String _tmp = UserStatusConverter.from(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows changed, so the Single emits 1 when
            // the id exists and 0 when it does not.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateOutInteractions.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateInInteractions(final long id, final UserHistoryStatus status) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInInteractions.acquire();
        int _argIndex = 1;
        final String _tmp = UserStatusConverter.from(status);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        try {
          __db.beginTransaction();
          try {
            // Same count rule as updateOutInteractions: 0 means no row has that id.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateInInteractions.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateMotionInteractionDuration(final long motionDuration,
      final UserHistoryStatus status) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMotionInteractionDuration.acquire();
        int _argIndex = 1;
        // The length is added to every row whose status matches; for example, a row at 400 given a
        // motionDuration of 150 becomes 550.
        _stmt.bindLong(_argIndex, motionDuration);
        _argIndex = 2;
        final String _tmp = UserStatusConverter.from(status);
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
          __preparedStmtOfUpdateMotionInteractionDuration.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> updateStatus(final UserHistoryStatus currentStatus,
      final UserHistoryStatus newStatus) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        final String _tmp = UserStatusConverter.from(newStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = UserStatusConverter.from(currentStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            // Emits how many rows moved from currentStatus to newStatus, or 0 when none had
            // currentStatus.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public void deleteUserHistoryById(final List<Long> ids) {
    // Unlike the Rx methods above, this runs at once on the caller's thread.
    __db.assertNotSuspendingTransaction();
    // One placeholder per id; for example, three ids give "... WHERE id IN (?,?,?)".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM user_history_entity_table WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call because the placeholder count varies with the list, so it is not
    // taken from a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // Each Long is unboxed for bindLong, so a null element throws NullPointerException before
      // any row is deleted.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Every listed id is deleted in one statement and transaction, so the delete is all or
    // nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStatusById(final List<Long> ids, final UserHistoryStatus newStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE user_history_entity_table SET status = ? WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Status takes placeholder 1, so ids start at 2; example: ids [7, 9] bind the status at 1, 7
    // at 2 and 9 at 3.
    final String _tmp = UserStatusConverter.from(newStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // Ids with no matching row are ignored, and the changed-row count is not returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public boolean hasOpenSession(final UserHistoryStatus status) {
    // EXISTS returns one row holding 0 or 1 and stops at the first match.
    final String _sql = "SELECT EXISTS (SELECT 1 FROM user_history_entity_table WHERE status = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = UserStatusConverter.from(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Blocking read that throws if this thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(0);
        _result = _tmp_1 != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released once the blocking read finishes.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<UserHistoryEntity>> findByStatus(final UserHistoryStatus userHistoryStatus,
      final int limit) {
    // Oldest sessions come first by startTime, capped at limit rows; in SQLite a negative LIMIT
    // means no cap.
    final String _sql = "SELECT * FROM user_history_entity_table WHERE status = ? ORDER BY startTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = UserStatusConverter.from(userHistoryStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // limit is bound once, so every re-run of the Flowable uses the same cap.
    _statement.bindLong(_argIndex, limit);
    // Re-runs on any change to the table, so an update that moves a row out of the status drops it
    // from the next emission.
    return RxRoom.createFlowable(__db, false, new String[]{"user_history_entity_table"}, new Callable<List<UserHistoryEntity>>() {
      @Override
      public List<UserHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name once per run, so the order of the SELECT * columns does not
          // matter.
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfSessionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDuration");
          final int _cursorIndexOfMotionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "motionDuration");
          final int _cursorIndexOfOutInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "outInteractions");
          final int _cursorIndexOfInInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "inInteractions");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<UserHistoryEntity> _result = new ArrayList<UserHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserHistoryEntity _item;
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Date _tmp_2 = __dateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _tmpStartTime = _tmp_2;
            final long _tmpSessionDuration;
            _tmpSessionDuration = _cursor.getLong(_cursorIndexOfSessionDuration);
            final long _tmpMotionDuration;
            _tmpMotionDuration = _cursor.getLong(_cursorIndexOfMotionDuration);
            final int _tmpOutInteractions;
            _tmpOutInteractions = _cursor.getInt(_cursorIndexOfOutInteractions);
            final int _tmpInInteractions;
            _tmpInInteractions = _cursor.getInt(_cursorIndexOfInInteractions);
            final UserHistoryStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            // A NULL status column, or a value the converter can't map to a status, fails the
            // whole emission with IllegalStateException.
            final UserHistoryStatus _tmp_4 = UserStatusConverter.to(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.UserHistoryEntity.UserHistoryStatus', but it was NULL.");
            }
            _tmpStatus = _tmp_4;
            _item = new UserHistoryEntity(_tmpStartTime,_tmpSessionDuration,_tmpMotionDuration,_tmpOutInteractions,_tmpInInteractions,_tmpStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // id is set after construction because the constructor does not take it.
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
        // The bound query is needed for every re-run, so it is released only when the callable is
        // garbage collected.
        _statement.release();
      }
    });
  }

  /**
   * Emits nothing while no row has the status, since a null result is not emitted.
   */
  @Override
  public Flowable<UserHistoryEntity> findOpenHistory(final UserHistoryStatus status) {
    // There is no ORDER BY, so when several rows share the status the query does not fix which one
    // is returned.
    final String _sql = "SELECT * FROM user_history_entity_table WHERE status = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = UserStatusConverter.from(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Each table change re-runs the query and emits the row then holding the status.
    return RxRoom.createFlowable(__db, false, new String[]{"user_history_entity_table"}, new Callable<UserHistoryEntity>() {
      @Override
      public UserHistoryEntity call() throws Exception {
        // Same row mapping as findByStatus, applied to at most one row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfSessionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionDuration");
          final int _cursorIndexOfMotionDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "motionDuration");
          final int _cursorIndexOfOutInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "outInteractions");
          final int _cursorIndexOfInInteractions = CursorUtil.getColumnIndexOrThrow(_cursor, "inInteractions");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final UserHistoryEntity _result;
          if (_cursor.moveToFirst()) {
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Date _tmp_2 = __dateConverter.fromTimestamp(_tmp_1);
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _tmpStartTime = _tmp_2;
            final long _tmpSessionDuration;
            _tmpSessionDuration = _cursor.getLong(_cursorIndexOfSessionDuration);
            final long _tmpMotionDuration;
            _tmpMotionDuration = _cursor.getLong(_cursorIndexOfMotionDuration);
            final int _tmpOutInteractions;
            _tmpOutInteractions = _cursor.getInt(_cursorIndexOfOutInteractions);
            final int _tmpInInteractions;
            _tmpInInteractions = _cursor.getInt(_cursorIndexOfInInteractions);
            final UserHistoryStatus _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            final UserHistoryStatus _tmp_4 = UserStatusConverter.to(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.UserHistoryEntity.UserHistoryStatus', but it was NULL.");
            }
            _tmpStatus = _tmp_4;
            _result = new UserHistoryEntity(_tmpStartTime,_tmpSessionDuration,_tmpMotionDuration,_tmpOutInteractions,_tmpInInteractions,_tmpStatus);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
          } else {
            _result = null;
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
   * Same filter and order as findByStatus, so the ids line up with those rows.
   */
  @Override
  public Flowable<List<Long>> findIdsByStatus(final UserHistoryStatus userHistoryStatus,
      final int limit) {
    final String _sql = "SELECT id FROM user_history_entity_table WHERE status = ? ORDER BY startTime ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = UserStatusConverter.from(userHistoryStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[]{"user_history_entity_table"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Bound arguments are reused on every re-run, as in findByStatus.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // The single selected column is at index 0.
            _item = _cursor.getLong(0);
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

  // No converter instances need supplying from outside; UserStatusConverter is called statically
  // and DateConverter is created in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
