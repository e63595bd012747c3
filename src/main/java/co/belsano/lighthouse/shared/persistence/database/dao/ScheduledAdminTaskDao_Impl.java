/*
 * Manages scheduled admin task rows: deletes all of them or one by scheduledTaskId, checks whether
 * any exist, streams their ids or full rows, and reads one row. Each full row is rebuilt from four
 * columns: operation through OperationConverter, taskStatus stored as a small integer and read
 * through TaskStatusConverter, and executionDate through DateConverter. Both readers of full rows
 * run inside a transaction and throw IllegalStateException if the operation or date is NULL.
 * Deletes take a shared compiled statement, run it in a transaction and hand the statement back in
 * a finally block.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.AdminTaskEntity;
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity;
import co.belsano.lighthouse.model.persistence.converter.OperationConverter;
import co.belsano.lighthouse.model.persistence.converter.TaskStatusConverter;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over schedule_task_entity_table, keyed by scheduledTaskId.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduledAdminTaskDao_Impl implements ScheduledAdminTaskDao {
  // Every statement, cursor and transaction here runs on this database.
  private final RoomDatabase __db;

  // Turns the stored executionDate epoch milliseconds back into a Date.
  private final DateConverter __dateConverter = new DateConverter();

  // Clears the whole task table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduledAdminTask;

  // Deletes the row whose scheduledTaskId matches; an unknown id deletes nothing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScheduledAdminTaskById;

  public ScheduledAdminTaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteScheduledAdminTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_task_entity_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScheduledAdminTaskById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM schedule_task_entity_table WHERE scheduledTaskId = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteScheduledAdminTask() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduledAdminTask.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteScheduledAdminTask.release(_stmt);
    }
  }

  // The id is bound before the transaction starts; the statement is released in the outer finally
  // even if the delete fails.
  @Override
  public void deleteScheduledAdminTaskById(final String scheduledTaskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScheduledAdminTaskById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, scheduledTaskId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteScheduledAdminTaskById.release(_stmt);
    }
  }

  // EXISTS yields 1 when the table has any row and 0 when it is empty, so two stored tasks give 1,
  // which becomes true.
  @Override
  public boolean hasScheduleTask() {
    final String _sql = "SELECT EXISTS (SELECT 1 FROM schedule_task_entity_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any non-zero value maps to true.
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

  // Emits the list of ids, in the order the query returns them, and emits again each time
  // schedule_task_entity_table changes.
  @Override
  public Flowable<List<String>> getScheduledAdminTaskIds() {
    final String _sql = "SELECT scheduledTaskId FROM schedule_task_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"schedule_task_entity_table"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Reads column 0, the only selected column.
            _item = _cursor.getString(0);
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

  // The true argument marks the read as transactional. The callable opens its own transaction, so
  // all rows of one emission are read together.
  @Override
  public Flowable<List<ScheduleTaskEntity>> getScheduledTasks() {
    final String _sql = "SELECT * FROM schedule_task_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"schedule_task_entity_table"}, new Callable<List<ScheduleTaskEntity>>() {
      @Override
      public List<ScheduleTaskEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
            final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
            final List<ScheduleTaskEntity> _result = new ArrayList<ScheduleTaskEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final ScheduleTaskEntity _item;
              final String _tmpScheduledTaskId;
              _tmpScheduledTaskId = _cursor.getString(_cursorIndexOfScheduledTaskId);
              final AdminTaskEntity.Operation _tmpOperation;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfOperation)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfOperation);
              }
              // A NULL or unconvertible operation fails the read with IllegalStateException.
              _tmpOperation = OperationConverter.to(_tmp);
              if (_tmpOperation == null) {
                throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
              }
              final AdminTaskEntity.TaskStatus _tmpTaskStatus;
              final byte _tmp_1;
              // The column is read as a short and narrowed to a byte: 3 stays 3, while a stored
              // 200 would become -56 before conversion.
              _tmp_1 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
              _tmpTaskStatus = TaskStatusConverter.to(_tmp_1);
              final Date _tmpExecutionDate;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfExecutionDate);
              }
              final Date _tmp_3 = __dateConverter.fromTimestamp(_tmp_2);
              if (_tmp_3 == null) {
                // A NULL executionDate also fails the read.
                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
              }
              _tmpExecutionDate = _tmp_3;
              _item = new ScheduleTaskEntity(_tmpScheduledTaskId,_tmpOperation,_tmpTaskStatus,_tmpExecutionDate);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been built, so a throw
            // while building rows ends the transaction without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is released only when the callable is collected, because it is re-run on each
      // table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Null when no task has this id.
   */
  @Override
  public ScheduleTaskEntity getScheduledTask(final String scheduledTaskId) {
    final String _sql = "SELECT * FROM schedule_task_entity_table WHERE scheduledTaskId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, scheduledTaskId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
        final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
        final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
        final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
        final ScheduleTaskEntity _result;
        // Only the first row is read.
        if (_cursor.moveToFirst()) {
          final String _tmpScheduledTaskId;
          _tmpScheduledTaskId = _cursor.getString(_cursorIndexOfScheduledTaskId);
          final AdminTaskEntity.Operation _tmpOperation;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfOperation)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOperation);
          }
          _tmpOperation = OperationConverter.to(_tmp);
          if (_tmpOperation == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
          }
          final AdminTaskEntity.TaskStatus _tmpTaskStatus;
          final byte _tmp_1;
          _tmp_1 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
          _tmpTaskStatus = TaskStatusConverter.to(_tmp_1);
          final Date _tmpExecutionDate;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfExecutionDate);
          }
          final Date _tmp_3 = __dateConverter.fromTimestamp(_tmp_2);
          if (_tmp_3 == null) {
            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
          }
          _tmpExecutionDate = _tmp_3;
          _result = new ScheduleTaskEntity(_tmpScheduledTaskId,_tmpOperation,_tmpTaskStatus,_tmpExecutionDate);
        } else {
          _result = null;
        }
        // Marked successful both when a row was built and when none matched.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the statement released before the transaction ends.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * DateConverter is created in a field and the enum converters are static, so nothing is
   * supplied at build time.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
