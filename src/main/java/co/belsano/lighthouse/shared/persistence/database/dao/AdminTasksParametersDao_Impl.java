package co.belsano.lighthouse.shared.persistence.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.AdminTaskEntity;
import co.belsano.lighthouse.model.persistence.TaskParametersEntity;
import co.belsano.lighthouse.model.persistence.converter.OperationConverter;
import co.belsano.lighthouse.model.persistence.converter.StringListConverter;
import co.belsano.lighthouse.model.persistence.converter.TaskStatusConverter;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO over admin_task_entity_table and task_parameters_entity_table. Each single write runs
 * in its own transaction; the combined operations run the interface's default bodies inside one.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AdminTasksParametersDao_Impl implements AdminTasksParametersDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AdminTaskEntity> __insertionAdapterOfAdminTaskEntity;

  private final EntityInsertionAdapter<TaskParametersEntity> __insertionAdapterOfTaskParametersEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAdminTaskByTaskId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTaskParametersByTaskId;

  public AdminTasksParametersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdminTaskEntity = new EntityInsertionAdapter<AdminTaskEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE keeps a task already stored under the same taskId; the new row is dropped.
        return "INSERT OR IGNORE INTO `admin_task_entity_table` (`taskId`,`operation`,`taskStatus`,`isScheduled`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AdminTaskEntity value) {
        stmt.bindString(1, value.getTaskId());
        final String _tmp = OperationConverter.from(value.getOperation());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, TaskStatusConverter.from(value.getTaskStatus()));
        final int _tmp_1 = value.isScheduled() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
      }
    };
    this.__insertionAdapterOfTaskParametersEntity = new EntityInsertionAdapter<TaskParametersEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `task_parameters_entity_table` (`taskId`,`scale`,`quality`,`itemId`,`multimediaIds`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TaskParametersEntity value) {
        stmt.bindString(1, value.getTaskId());
        if (value.getScale() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getScale());
        }
        if (value.getQuality() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getQuality());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getItemId());
        }
        // The id list is stored as one comma-joined text column.
        final String _tmp = StringListConverter.from(value.getMultimediaIds());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAdminTaskByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM admin_task_entity_table WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTaskParametersByTaskId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM task_parameters_entity_table WHERE taskId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAdminTask(final AdminTaskEntity adminTasksEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdminTaskEntity.insert(adminTasksEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAdminTasks(final List<AdminTaskEntity> adminTasksEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdminTaskEntity.insert(adminTasksEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTaskParameters(final TaskParametersEntity taskParametersEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskParametersEntity.insert(taskParametersEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTasksParameters(final List<TaskParametersEntity> taskParametersEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskParametersEntity.insert(taskParametersEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdminTaskParametersByTaskId(final String taskId) {
    __db.beginTransaction();
    try {
      AdminTasksParametersDao.DefaultImpls.deleteAdminTaskParametersByTaskId(AdminTasksParametersDao_Impl.this, taskId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleAdminTasksParameters(final List<AdminTaskEntity> adminTasks,
      final List<TaskParametersEntity> taskParameters) {
    __db.beginTransaction();
    try {
      AdminTasksParametersDao.DefaultImpls.insertMultipleAdminTasksParameters(AdminTasksParametersDao_Impl.this, adminTasks, taskParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSingleAdminTaskParameters(final AdminTaskEntity adminTasks,
      final TaskParametersEntity taskParameters) {
    __db.beginTransaction();
    try {
      AdminTasksParametersDao.DefaultImpls.insertSingleAdminTaskParameters(AdminTasksParametersDao_Impl.this, adminTasks, taskParameters);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAdminTaskByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAdminTaskByTaskId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, taskId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAdminTaskByTaskId.release(_stmt);
    }
  }

  @Override
  public void deleteTaskParametersByTaskId(final String taskId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTaskParametersByTaskId.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, taskId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTaskParametersByTaskId.release(_stmt);
    }
  }

  /**
   * The converters used here are reached through their static methods; none is supplied at build
   * time.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
