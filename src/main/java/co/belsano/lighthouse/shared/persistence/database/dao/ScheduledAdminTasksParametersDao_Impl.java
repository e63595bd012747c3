/*
 * Stores scheduled admin tasks and their per-task parameters in two SQLite tables through Room,
 * and reads the tasks back. Inserts bind each entity field to a positional placeholder, with
 * converters turning operations, statuses, string lists and dates into column values. Each insert
 * batch runs in a transaction, so a batch is stored whole or not at all. Deletes reuse shared
 * compiled statements that are acquired and released around every call. The read maps cursor rows
 * back to ScheduleTaskEntity objects and fails fast when a required column comes back null.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.AdminTaskEntity;
import co.belsano.lighthouse.model.persistence.ScheduleTaskEntity;
import co.belsano.lighthouse.model.persistence.TaskParametersEntity;
import co.belsano.lighthouse.model.persistence.converter.OperationConverter;
import co.belsano.lighthouse.model.persistence.converter.StringListConverter;
import co.belsano.lighthouse.model.persistence.converter.TaskStatusConverter;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public final class ScheduledAdminTasksParametersDao_Impl implements ScheduledAdminTasksParametersDao {

    /**
     * Database that every adapter, shared statement and transaction in this class runs against.
     */
    private final RoomDatabase db;

    private final EntityInsertionAdapter<ScheduleTaskEntity> scheduleTaskEntityInsertionAdapter;

    private final EntityInsertionAdapter<TaskParametersEntity> taskParametersEntityInsertionAdapter;

    /**
     * One instance serves both directions: fromDate when binding and fromTimestamp when reading
     * rows back.
     */
    private final DateConverter dateConverter = new DateConverter();

    /**
     * Compiled once and reused across calls; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement deleteScheduleTaskEntityStatement;

    private final SharedSQLiteStatement deleteTaskParametersByTaskIdStatement;

    public ScheduledAdminTasksParametersDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.scheduleTaskEntityInsertionAdapter = new EntityInsertionAdapter<ScheduleTaskEntity>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE removes a row that would break a uniqueness constraint before inserting,
                // so a matching row already in the table is replaced by the new one.
                return "INSERT OR REPLACE INTO `schedule_task_entity_table` (`scheduledTaskId`,`operation`,`taskStatus`,`executionDate`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final ScheduleTaskEntity value) {
                stmt.bindString(1, value.getScheduledTaskId());
                final String _tmp = OperationConverter.INSTANCE.from(value.getOperation());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                // The converter returns a primitive int, so the status column always receives a
                // number and never NULL.
                final int _tmp_1 = TaskStatusConverter.INSTANCE.from(value.getTaskStatus());
                stmt.bindLong(3, _tmp_1);
                // A null date converts to a null Long and is stored as SQL NULL rather than
                // failing here.
                final Long _tmp_2 = dateConverter.fromDate(value.getExecutionDate());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp_2);
                }
            }
        };
        this.taskParametersEntityInsertionAdapter = new EntityInsertionAdapter<TaskParametersEntity>(db) {
            @Override
            protected String createQuery() {
                // Uses the same replace-on-conflict rule as the schedule table, so a repeated
                // taskId gets its newer parameters.
                return "INSERT OR REPLACE INTO `task_parameters_entity_table` (`taskId`,`scale`,`quality`,`itemId`,`multimediaIds`) VALUES (?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final TaskParametersEntity value) {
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
                // The whole multimedia id list is serialized into a single text column, so it is
                // stored and replaced as one value.
                final String _tmp = StringListConverter.INSTANCE.from(value.getMultimediaIds());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp);
                }
            }
        };
        this.deleteScheduleTaskEntityStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Takes no arguments and clears every row of the schedule table; the parameters
                // table is left untouched.
                final String _query = "DELETE FROM schedule_task_entity_table";
                return _query;
            }
        };
        this.deleteTaskParametersByTaskIdStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM task_parameters_entity_table WHERE taskId = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertScheduledAdminTasks(final List<ScheduleTaskEntity> scheduleTaskEntity) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // Runs the replace statement once per list element; an empty list commits a
            // transaction that changes nothing.
            this.scheduleTaskEntityInsertionAdapter.insert(scheduleTaskEntity);
            // Marks success before endTransaction commits; if insert throws, this step is skipped
            // and endTransaction rolls the batch back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertTasksParameters(final List<TaskParametersEntity> taskParametersEntities) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.taskParametersEntityInsertionAdapter.insert(taskParametersEntities);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insertScheduledAdminTasksParameters(final List<ScheduleTaskEntity> scheduledAdminTask,
            final List<TaskParametersEntity> taskParameters) {
        this.db.beginTransaction();
        try {
            // Passing this routes the default implementation's calls through this DAO while the
            // outer transaction is open. Any transactional method of this DAO it calls nests
            // inside that transaction, and SQLite commits nested work only when the outermost
            // endTransaction runs. A failure in either list therefore rolls back both.
            ScheduledAdminTasksParametersDao.DefaultImpls.insertScheduledAdminTasksParameters(
                    (ScheduledAdminTasksParametersDao) this, scheduledAdminTask, taskParameters);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteScheduleTaskEntity() {
        this.db.assertNotSuspendingTransaction();
        // Release sits in the outer finally, so the shared statement returns to its pool even when
        // the delete throws.
        final SupportSQLiteStatement _stmt = this.deleteScheduleTaskEntityStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteScheduleTaskEntityStatement.release(_stmt);
        }
    }

    @Override
    public void deleteTaskParametersByTaskId(final String taskId) {
        this.db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteTaskParametersByTaskIdStatement.acquire();
        int _argIndex = 1;
        // Binding happens per call on the shared statement. For example, taskId "a" deletes the
        // parameters row keyed "a"; if no row matches, nothing is removed and no error is raised.
        _stmt.bindString(_argIndex, taskId);
        try {
            this.db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteTaskParametersByTaskIdStatement.release(_stmt);
        }
    }

    @Override
    public List<ScheduleTaskEntity> getAllScheduledTasks() {
        final String _sql = "SELECT * FROM schedule_task_entity_table";
        // Zero bind arguments, because the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.db.assertNotSuspendingTransaction();
        // The cursor is not copied into memory first and has no cancellation signal, so the rows
        // are read directly while the loop runs.
        final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            // Columns are looked up by name once, so the column order of SELECT * does not matter;
            // a missing column throws before any row is read.
            final int _cursorIndexOfScheduledTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledTaskId");
            final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            final int _cursorIndexOfTaskStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "taskStatus");
            final int _cursorIndexOfExecutionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "executionDate");
            // Presized to the row count, so adding rows never grows the list.
            final List<ScheduleTaskEntity> _result = new ArrayList<ScheduleTaskEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
                _tmpOperation = OperationConverter.INSTANCE.to(_tmp);
                // A NULL operation column, or a text the converter cannot map, aborts the whole
                // read with this exception; the finally block still closes the cursor.
                if (_tmpOperation == null) {
                    throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation', but it was NULL.");
                }
                final AdminTaskEntity.TaskStatus _tmpTaskStatus;
                final byte _tmp_1;
                // The status is read as a short and narrowed to the byte that
                // TaskStatusConverter.to accepts; a stored 2 reaches the converter as byte 2.
                _tmp_1 = (byte) _cursor.getShort(_cursorIndexOfTaskStatus);
                _tmpTaskStatus = TaskStatusConverter.INSTANCE.to(_tmp_1);
                final Date _tmpExecutionDate;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfExecutionDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfExecutionDate);
                }
                // A NULL column gives a null Long, the converter turns it into a null Date, and
                // the check below then rejects the row.
                final Date _tmp_3 = this.dateConverter.fromTimestamp(_tmp_2);
                if (_tmp_3 == null) {
                    throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                }
                _tmpExecutionDate = _tmp_3;
                _item = new ScheduleTaskEntity(_tmpScheduledTaskId, _tmpOperation, _tmpTaskStatus, _tmpExecutionDate);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query back to Room's pool happen on both the
            // success path and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty: no converter instances have to be supplied when building the database, because
        // the converters used here are referenced directly.
        return Collections.emptyList();
    }
}
