/*
 * Reads and writes admin task rows and their parameter rows in a Room-managed SQLite database.
 * Writes reuse four shared UPDATE/DELETE statements that the constructor declares once; each call
 * acquires one, binds its arguments, runs it in a transaction and releases it in a finally block.
 * Reads build a pooled RoomSQLiteQuery with the arguments bound at call time, then return an
 * RxJava Flowable that reruns the query whenever an observed table changes. Task status is stored
 * as an integer through TaskStatusConverter and operation as a string through OperationConverter.
 * getAdminTaskParameters pairs each task with its parameter row through a second keyed lookup, and
 * deleteAdminTaskAndItsParametersNotInProgress wraps the interface's default cleanup body in one
 * transaction.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.AdminTaskEntity;
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation;
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus;
import co.belsano.lighthouse.model.persistence.AdminTaskParametersEntity;
import co.belsano.lighthouse.model.persistence.TaskParametersEntity;
import co.belsano.lighthouse.model.persistence.converter.OperationConverter;
import co.belsano.lighthouse.model.persistence.converter.StringListConverter;
import co.belsano.lighthouse.model.persistence.converter.TaskStatusConverter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements AdminTasksDao on top of one RoomDatabase. The shared statements are fields, so
 * concurrent callers of the same write method share a single statement pool.
 */
@SuppressWarnings("unchecked")
public final class AdminTasksDao_Impl implements AdminTasksDao {
  /**
   * Every statement and query runs against this database, and the Flowables watch its invalidation
   * tracker for table changes.
   */
  private final RoomDatabase __db;

  /**
   * The placeholders are bound as (newStatus, currentStatus, operation). The SET value comes
   * first, so this is not the order of the method's parameters.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Changes the status of the one task whose taskId matches, or of no row if there is none.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusByTaskId;

  /**
   * Deletes each parameter row whose owning task has a status different from the bound one. SQL
   * `IS NOT` also counts a NULL status as different, so those rows are deleted too.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskParametersNotInProgress;

  /**
   * Deletes tasks whose status differs from the bound one. The subquery in the statement above
   * depends on these task rows, so parameters must be deleted before their tasks, or they would no
   * longer be matched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAdminTasksNotInProgress;

  /**
   * Only the SQL text is declared here. Each SharedSQLiteStatement hands out a compiled statement
   * from acquire() and takes it back in release().
   */
  public AdminTasksDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE admin_task_entity_table SET taskStatus = ? WHERE taskStatus = ? AND operation = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE admin_task_entity_table SET taskStatus = ? WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskParametersNotInProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM task_parameters_entity_table WHERE taskId IN (SELECT taskId FROM admin_task_entity_table WHERE taskStatus IS NOT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAdminTasksNotInProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM admin_task_entity_table WHERE taskStatus IS NOT ?";
        return _query;
      }
    };
  }

  /**
   * Runs the interface's default body with this DAO as the receiver. Any DAO calls it makes on
   * this instance nest inside this one outer transaction. If the body throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back all of its work.
   */
  @Override
  public void deleteAdminTaskAndItsParametersNotInProgress() {
    __db.beginTransaction();
    try {
      AdminTasksDao.DefaultImpls.deleteAdminTaskAndItsParametersNotInProgress(AdminTasksDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Nothing runs until the Single is subscribed, and the emitted value is the number of rows
   * changed. Example: updateStatus(A, B, op) with three rows at status A and operation op turns
   * all three to B and emits 3.
   */
  @Override
  public Single<Integer> updateStatus(final TaskStatus currentStatus, final TaskStatus newStatus,
      final Operation operation) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
        _stmt.bindLong(_argIndex, TaskStatusConverter.from(newStatus));
        _argIndex = 2;
        TaskStatusConverter _taskStatusConverter_1 = TaskStatusConverter.INSTANCE;
        _stmt.bindLong(_argIndex, TaskStatusConverter.from(currentStatus));
        _argIndex = 3;
        OperationConverter _operationConverter = OperationConverter.INSTANCE;
        String _tmp = OperationConverter.from(operation);
        // If the converter yields null, the value is bound as NULL. In SQL, `operation = NULL` is
        // never true, so the update then matches zero rows and emits 0.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The outer finally returns the statement to the shared pool even when the transaction or
        // the update throws.
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the affected row count, and that count becomes the
            // Single's value.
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

  /**
   * Unlike the overload above, no row count is reported. A taskId that matches nothing still
   * completes normally.
   */
  @Override
  public Completable updateStatus(final String taskId, final TaskStatus newStatus) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusByTaskId.acquire();
        int _argIndex = 1;
        TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
        _stmt.bindLong(_argIndex, TaskStatusConverter.from(newStatus));
        _argIndex = 2;
        _stmt.bindString(_argIndex, taskId);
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
          __preparedStmtOfUpdateStatusByTaskId.release(_stmt);
        }
      }
    });
  }

  /**
   * Runs on the caller's thread. assertNotSuspendingTransaction makes Room fail fast if this
   * blocking call is used inside a suspending transaction.
   */
  @Override
  public void deleteTaskParametersNotInProgress(final TaskStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskParametersNotInProgress.acquire();
    int _argIndex = 1;
    TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
    // The bound status is the one to keep. For example, binding an in-progress status removes
    // parameters of every task in any other state.
    _stmt.bindLong(_argIndex, TaskStatusConverter.from(status));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTaskParametersNotInProgress.release(_stmt);
    }
  }

  /**
   * Same pattern as deleteTaskParametersNotInProgress. To clean up fully, call it after that
   * method so the parameter subquery can still find these task rows.
   */
  @Override
  public void deleteAdminTasksNotInProgress(final TaskStatus status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdminTasksNotInProgress.acquire();
    int _argIndex = 1;
    TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
    _stmt.bindLong(_argIndex, TaskStatusConverter.from(status));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAdminTasksNotInProgress.release(_stmt);
    }
  }

  /**
   * Builds an IN clause with one placeholder per vararg. For example, two statuses give `IN
   * (?,?)`, with the statuses bound to indices 1 and 2 in the order given.
   */
  @Override
  public Flowable<List<AdminTaskEntity>> getAdminTaskList(final TaskStatus... taskStatus) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM admin_task_entity_table WHERE taskStatus IN (");
    final int _inputSize = taskStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    int _argCount = _inputSize;
    final int _argIndex = 0 + _argCount;
    // The pooled query is sized to exactly the number of placeholders built above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argIndex);
    int _item = 1;
    for (TaskStatus _item_1 : taskStatus) {
      TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
      _statement.bindLong(_item, TaskStatusConverter.from(_item_1));
      _item++;
    }
    // The arguments are bound once, at call time. Each rerun triggered by a change to
    // admin_task_entity_table uses those same statuses. The false flag means the read is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"admin_task_entity_table"}, new Callable<List<AdminTaskEntity>>() {
      @Override
      public List<AdminTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws when a column is missing, so a schema change that drops
          // one of these columns fails the emission instead of silently reading wrong data.
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
          final List<AdminTaskEntity> _result = new ArrayList<AdminTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdminTaskEntity _item;
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final Operation _tmpOperation;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOperation)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOperation);
            }
            OperationConverter _operationConverter = OperationConverter.INSTANCE;
            _tmpOperation = OperationConverter.to(_tmp);
            // A row whose operation value converts to null fails the whole emission with this
            // exception; it is not skipped.
            if (_tmpOperation == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
            }
            final TaskStatus _tmpTaskStatus;
            final byte _tmp_1;
            // The stored integer is read as a short and narrowed to a byte before conversion.
            // Values outside the byte range wrap; for example, 300 becomes 44.
            _tmp_1 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
            TaskStatusConverter _taskStatusConverter_1 = TaskStatusConverter.INSTANCE;
            _tmpTaskStatus = TaskStatusConverter.to(_tmp_1);
            final boolean _tmpIsScheduled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsScheduled);
            // SQLite has no boolean type; 0 maps to false and any other integer maps to true.
            _tmpIsScheduled = _tmp_2 != 0;
            _item = new AdminTaskEntity(_tmpTaskId,_tmpOperation,_tmpTaskStatus,_tmpIsScheduled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Flowable may rerun the callable many times, so the pooled query is only returned once
      // this callable object is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same row mapping as the varargs overload, but filtered to one status and one operation. A null
   * converted operation binds NULL, so no rows match and an empty list is emitted.
   */
  @Override
  public Flowable<List<AdminTaskEntity>> getAdminTaskList(final TaskStatus taskStatus,
      final Operation operation) {
    final String _sql = "SELECT * from admin_task_entity_table WHERE taskStatus = ? AND operation = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
    _statement.bindLong(_argIndex, TaskStatusConverter.from(taskStatus));
    _argIndex = 2;
    OperationConverter _operationConverter = OperationConverter.INSTANCE;
    String _tmp = OperationConverter.from(operation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"admin_task_entity_table"}, new Callable<List<AdminTaskEntity>>() {
      @Override
      public List<AdminTaskEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
          final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
          final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
          final List<AdminTaskEntity> _result = new ArrayList<AdminTaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AdminTaskEntity _item;
            final String _tmpTaskId;
            _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            final Operation _tmpOperation;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfOperation)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfOperation);
            }
            OperationConverter _operationConverter_1 = OperationConverter.INSTANCE;
            _tmpOperation = OperationConverter.to(_tmp_1);
            if (_tmpOperation == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
            }
            final TaskStatus _tmpTaskStatus;
            final byte _tmp_2;
            _tmp_2 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
            TaskStatusConverter _taskStatusConverter_1 = TaskStatusConverter.INSTANCE;
            _tmpTaskStatus = TaskStatusConverter.to(_tmp_2);
            final boolean _tmpIsScheduled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsScheduled);
            _tmpIsScheduled = _tmp_3 != 0;
            _item = new AdminTaskEntity(_tmpTaskId,_tmpOperation,_tmpTaskStatus,_tmpIsScheduled);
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
   * Selects only task rows, then attaches each task's parameter row with a second query. The true
   * flag runs each read in a transaction. Both tables are observed, so a change to either one
   * re-emits the whole list.
   */
  @Override
  public Flowable<List<AdminTaskParametersEntity>> getAdminTaskParameters(
      final TaskStatus currentStatus, final Operation operation) {
    final String _sql = "SELECT * from admin_task_entity_table WHERE taskStatus = ? AND operation = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
    _statement.bindLong(_argIndex, TaskStatusConverter.from(currentStatus));
    _argIndex = 2;
    OperationConverter _operationConverter = OperationConverter.INSTANCE;
    String _tmp = OperationConverter.from(operation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, true, new String[]{"task_parameters_entity_table","admin_task_entity_table"}, new Callable<List<AdminTaskParametersEntity>>() {
      @Override
      public List<AdminTaskParametersEntity> call() throws Exception {
        // Holding one transaction across both queries keeps the task rows and parameter rows
        // consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfIsScheduled = CursorUtil.getColumnIndexOrThrow(_cursor, "isScheduled");
            final ArrayMap<String, TaskParametersEntity> _collectionTaskParameters = new ArrayMap<String, TaskParametersEntity>();
            // The first pass collects the distinct task ids as map keys with null values. A
            // duplicate taskId collapses to one key.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfTaskId);
              _collectionTaskParameters.put(_tmpKey, null);
            }
            // The cursor is rewound to before the first row so that the second pass sees every
            // task again.
            _cursor.moveToPosition(-1);
            // Fills the map values in place. Keys with no parameter row keep their null value.
            __fetchRelationshipTaskParameters(_collectionTaskParameters);
            final List<AdminTaskParametersEntity> _result = new ArrayList<AdminTaskParametersEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AdminTaskParametersEntity _item;
              final String _tmpTaskId;
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
              final Operation _tmpOperation;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfOperation)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOperation);
              }
              OperationConverter _operationConverter_1 = OperationConverter.INSTANCE;
              _tmpOperation = OperationConverter.to(_tmp_1);
              if (_tmpOperation == null) {
                throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
              }
              final TaskStatus _tmpTaskStatus;
              final byte _tmp_2;
              _tmp_2 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
              TaskStatusConverter _taskStatusConverter_1 = TaskStatusConverter.INSTANCE;
              _tmpTaskStatus = TaskStatusConverter.to(_tmp_2);
              final boolean _tmpIsScheduled;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsScheduled);
              _tmpIsScheduled = _tmp_3 != 0;
              final AdminTaskEntity _tmpTask;
              _tmpTask = new AdminTaskEntity(_tmpTaskId,_tmpOperation,_tmpTaskStatus,_tmpIsScheduled);
              final TaskParametersEntity _tmpTaskParametersCollection;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfTaskId);
              // A task without a parameter row is paired with null, not with an empty entity.
              _tmpTaskParametersCollection = _collectionTaskParameters.get(_tmpKey_1);
              _item = new AdminTaskParametersEntity(_tmpTask,_tmpTaskParametersCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Boolean> doesAdminTaskExist(final TaskStatus currentStatus,
      final Operation operation) {
    // EXISTS always yields exactly one row holding 0 or 1, so a single integer read answers the
    // question.
    final String _sql = "SELECT EXISTS(SELECT * from admin_task_entity_table WHERE taskStatus = ? AND operation = ?)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    TaskStatusConverter _taskStatusConverter = TaskStatusConverter.INSTANCE;
    _statement.bindLong(_argIndex, TaskStatusConverter.from(currentStatus));
    _argIndex = 2;
    OperationConverter _operationConverter = OperationConverter.INSTANCE;
    String _tmp = OperationConverter.from(operation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"admin_task_entity_table"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The empty-cursor branch returns false, so the emitted value is never null.
          if (_cursor.moveToFirst()) {
            final Boolean _result;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp != 0;
            return _result;
          } else {
            return false;
          }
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
   * Fills each key of the caller's map with that task's parameter row, found by taskId; it writes
   * into the map and returns nothing. An empty map returns before any query is run.
   */
  private void __fetchRelationshipTaskParameters(final ArrayMap<String, TaskParametersEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks
    if(_map.size() > 999) {
      // RelationUtil splits the map into chunks of at most 999 keys, recurses on each chunk and
      // copies the results back. For example, 2,500 keys run as queries of 999, 999 and 502 keys.
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipTaskParameters(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list fixes each column's position, which is why the indices below are
    // constants and not looked up by name.
    _stringBuilder.append("SELECT `taskId`,`scale`,`quality`,`itemId`,`multimediaIds` FROM `task_parameters_entity_table` WHERE `taskId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If taskId is absent from the result, the method returns early and every value stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "taskId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTaskId = 0;
      final int _cursorIndexOfScale = 1;
      final int _cursorIndexOfQuality = 2;
      final int _cursorIndexOfItemId = 3;
      final int _cursorIndexOfMultimediaIds = 4;
      while(_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are written only for keys the caller asked for, so the map never gains extra keys.
        if (_map.containsKey(_tmpKey)) {
          final TaskParametersEntity _item_1;
          final String _tmpTaskId;
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
          final Integer _tmpScale;
          // isNull is checked first because Cursor.getInt returns 0 for NULL, and a missing scale
          // must stay null, not become 0.
          if (_cursor.isNull(_cursorIndexOfScale)) {
            _tmpScale = null;
          } else {
            _tmpScale = _cursor.getInt(_cursorIndexOfScale);
          }
          final Integer _tmpQuality;
          if (_cursor.isNull(_cursorIndexOfQuality)) {
            _tmpQuality = null;
          } else {
            _tmpQuality = _cursor.getInt(_cursorIndexOfQuality);
          }
          final Integer _tmpItemId;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId = null;
          } else {
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          }
          final List<String> _tmpMultimediaIds;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfMultimediaIds)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfMultimediaIds);
          }
          StringListConverter _stringListConverter = StringListConverter.INSTANCE;
          _tmpMultimediaIds = StringListConverter.to(_tmp);
          _item_1 = new TaskParametersEntity(_tmpTaskId,_tmpScale,_tmpQuality,_tmpItemId,_tmpMultimediaIds);
          // If several parameter rows share one taskId, each put overwrites the last, so the final
          // row read wins.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list: none of the converters used here has to be handed to the database as an
   * instance, because each is called through static methods.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
