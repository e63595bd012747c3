/*
 * Implements MediaDao over a Room database that holds media_entity_table, turning each call into
 * SQL that reads or changes rows' download status, progress, URL and presence. Writes with fixed
 * SQL text reuse five shared statements built in the constructor. Writes and queries whose IN list
 * length depends on the arguments build their SQL on each call. Single methods do nothing until
 * subscribed, Flowable queries bind their arguments once and re-run whenever Room reports a change
 * to the table, and the plain methods run on the caller's thread. Each write runs in a
 * transaction, and each full-row read rebuilds a MediaEntity through the status and type
 * converters, failing if either returns null.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.MediaEntity;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaDao_Impl implements MediaDao {
  // The one database every method here reads and writes through. It supplies the transactions, the
  // compiled statements and the change tracking that makes the Flowable queries re-run.
  private final RoomDatabase db;

  // Shared statement that sets one row's status by mediaId. acquire gives a caller exclusive use
  // of the compiled statement, and release must follow in a finally so the next caller can reuse
  // it.
  private final SharedSQLiteStatement updateStatement;

  // Sets status and progress for one mediaId. Both the deferred updateProgress and the synchronous
  // updateProgressAndStatus bind into this same statement, with the parameters in the order
  // status, progress, id.
  private final SharedSQLiteStatement updateProgressStatement;

  // This statement has no WHERE clause, so each execution rewrites status and progress on every
  // row of the table.
  private final SharedSQLiteStatement updateAllStatusAndProgressStatement;

  // The parameter order is status, URL, id, so the URL fills the second placeholder even though
  // updateUrlAndStatus takes it as its last argument.
  private final SharedSQLiteStatement updateUrlAndStatusStatement;

  // Removes all rows. executeUpdateDelete then reports how many rows were removed.
  private final SharedSQLiteStatement deleteAllStatement;

  // The constructor only ties the statements to the database. Each createQuery body supplies its
  // SQL text when the statement is first compiled on acquire, so no SQL runs during construction.
  public MediaDao_Impl(final RoomDatabase __db) {
    this.db = __db;
    this.updateStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_entity_table SET downloadStatus = ? WHERE mediaId = ?";
        return _query;
      }
    };
    this.updateProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_entity_table SET downloadStatus = ?, downloadProgress = ? WHERE mediaId = ?";
        return _query;
      }
    };
    this.updateAllStatusAndProgressStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_entity_table SET downloadStatus = ?, downloadProgress= ?";
        return _query;
      }
    };
    this.updateUrlAndStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE media_entity_table SET downloadStatus = ?,downloadUrl = ? WHERE mediaId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media_entity_table";
        return _query;
      }
    };
  }

  // Nothing is bound or executed until the Single is subscribed. Each subscription repeats the
  // update and emits the number of rows changed, which is 0 when no row has that mediaId.
  @Override
  public Single<Integer> update(final String mediaId, final MediaEntity.DownloadStatus downloadStatus) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The statement is acquired before the try, so release runs only for a statement that was
        // actually obtained. Binding finishes before the transaction opens.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        int _argIndex = 1;
        String _tmp;
        // The status is stored in the converter's string form. If the converter yields null, the
        // column is set to NULL rather than left out, so the placeholder count stays at two.
        _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, mediaId);
        // The inner finally ends the transaction. It commits only if setTransactionSuccessful was
        // reached; an exception from the update rolls back and reaches the subscriber as an error.
        try {
          db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateStatement.release(_stmt);
        }
      }
    });
  }

  // Runs the interface's default body from MediaDao.DefaultImpls inside one outer transaction, so
  // the database work that body does for the list commits together, or none of it does if the body
  // throws. The call is not deferred and blocks the calling thread.
  @Override
  public void updateProgressBatch(final List<MediaEntity> mediaEntities) {
    db.beginTransaction();
    try {
      MediaDao.DefaultImpls.updateProgressBatch(MediaDao_Impl.this, mediaEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Has the same shape as updateProgressBatch, for status and URL. The default body runs inside
  // one transaction, and endTransaction in the finally rolls back everything the body wrote if it
  // throws.
  @Override
  public void updateDownloadStatusAndUrlInBatch(final List<MediaEntity> mediaEntities) {
    db.beginTransaction();
    try {
      MediaDao.DefaultImpls.updateDownloadStatusAndUrlInBatch(MediaDao_Impl.this, mediaEntities);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Deferred counterpart of updateProgressAndStatus that uses the same shared statement. Example:
  // updateProgress("m1", status, 0.5) binds the status string at 1, 0.5 at 2 and "m1" at 3. On
  // subscribe it emits 1 if a row m1 exists and 0 otherwise.
  @Override
  public Single<Integer> updateProgress(final String mediaId, final MediaEntity.DownloadStatus downloadStatus,
      final double progress) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
        int _argIndex = 1;
        String _tmp;
        _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, progress);
        _argIndex = 3;
        _stmt.bindString(_argIndex, mediaId);
        try {
          db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateProgressStatement.release(_stmt);
        }
      }
    });
  }

  // Deferred reset of every row. Both values apply to the whole table, so the emitted count equals
  // the number of rows in the table at that moment.
  @Override
  public Single<Integer> updateAllStatusAndProgress(final MediaEntity.DownloadStatus newStatus,
      final double newProgress) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Only two placeholders exist here because the statement has no WHERE clause and so no id
        // to bind.
        final SupportSQLiteStatement _stmt = updateAllStatusAndProgressStatement.acquire();
        int _argIndex = 1;
        String _tmp;
        _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(newStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindDouble(_argIndex, newProgress);
        try {
          db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          updateAllStatusAndProgressStatement.release(_stmt);
        }
      }
    });
  }

  // Synchronous: it binds and executes on the calling thread and returns the changed-row count
  // directly. The opening assertion checks that the call is not made from inside a suspending
  // transaction, before the shared statement is taken.
  @Override
  public int updateProgressAndStatus(final String mediaId, final MediaEntity.DownloadStatus downloadStatus,
      final double progress) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateProgressStatement.acquire();
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, progress);
    _argIndex = 3;
    _stmt.bindString(_argIndex, mediaId);
    try {
      db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      updateProgressStatement.release(_stmt);
    }
  }

  // Synchronous write of status and URL for one mediaId. A null downloadUrl clears the column to
  // NULL, while mediaId is bound without any null branch.
  @Override
  public int updateUrlAndStatus(final String mediaId, final MediaEntity.DownloadStatus downloadStatus,
      final String downloadUrl) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateUrlAndStatusStatement.acquire();
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (downloadUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, downloadUrl);
    }
    _argIndex = 3;
    _stmt.bindString(_argIndex, mediaId);
    try {
      db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
        return _result;
      } finally {
        db.endTransaction();
      }
    } finally {
      updateUrlAndStatusStatement.release(_stmt);
    }
  }

  // Deferred removal of every row. The Single emits how many rows were deleted, 0 for an empty
  // table, and each new subscription deletes again.
  @Override
  public Single<Integer> deleteAll() {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        try {
          db.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
          } finally {
            db.endTransaction();
          }
        } finally {
          deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  // Builds an IN list with one placeholder per requested status and binds the values once, on the
  // calling thread. The returned Flowable then re-runs the same bound query each time Room reports
  // a change to media_entity_table.
  @Override
  public Flowable<List<MediaEntity>> findByStatus(final MediaEntity.DownloadStatus... downloadStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM media_entity_table WHERE downloadStatus IN (");
    // Example: two statuses give "... IN (?,?)" and an argument count of 2. An empty array gives
    // "IN ()", which matches no row, so the Flowable emits empty lists.
    final int _inputSize = downloadStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The pooled query object outlives this method because the Flowable's callable keeps reusing
    // it. It goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (MediaEntity.DownloadStatus _item : downloadStatus) {
      String _tmp;
      _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(_item);
      if (_tmp == null) {
        // A status that the converter maps to null is bound as NULL. IN never matches NULL, so
        // that entry selects nothing.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The false argument runs the query outside a transaction on Room's query executor, not on the
    // caller's thread. The table-name array is what Room watches, so changes to other tables do
    // not trigger a re-query.
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<List<MediaEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MediaEntity> call() throws Exception {
        // Each run opens a fresh cursor over the already bound statement and closes it in the
        // finally, including when a row fails conversion further down.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column throws here
          // instead of letting values be read from the wrong column.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfMultimediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          // The list is presized to the row count, and rows are appended in cursor order.
          // moveToNext starts before the first row, so with no rows the loop is skipped and an
          // empty list is returned.
          final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaEntity _item;
            final String _tmpMediaId;
            // mediaId, fullName and multimediaId are read without a null check, unlike the
            // nullable columns around them, which are mapped to null explicitly.
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              // height, length and width go through Integer, so a NULL column stays null instead
              // of being read as a number.
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpMultimediaId;
            _tmpMultimediaId = _cursor.getString(_cursorIndexOfMultimediaId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final Boolean _tmpShared;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp = null;
            } else {
              // shared is stored as an integer. NULL stays null, 0 becomes false and any other
              // value, for example 2, becomes true.
              _tmp = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp != 0;
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus _tmpDownloadStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            // The stored string is turned back into a status. If the converter gives null, the run
            // throws IllegalStateException, so one row that cannot be converted makes the whole
            // Flowable end with an error instead of emitting the list.
            _tmpDownloadStatus = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.to(_tmp_1);
            if (_tmpDownloadStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
            }
            final double _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            final co.belsano.lighthouse.model.persistence.MediaEntity.MediaType _tmpMediaType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
            }
            // The media type follows the same rule as the status: a null conversion throws and
            // ends the query with an error.
            _tmpMediaType = co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter.INSTANCE.to(_tmp_2);
            if (_tmpMediaType == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            // Arguments are passed by position, so their order must match MediaEntity's
            // constructor parameters, not the order of the columns in the table.
            _item = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Synchronous existence check on the calling thread. COUNT(*) > 0 yields 1 or 0, which becomes
  // true or false. With an empty status array the IN list is empty and the answer is false.
  @Override
  public boolean existMediaByStatus(final MediaEntity.DownloadStatus... downloadStatus) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) > 0 FROM media_entity_table WHERE downloadStatus IN (");
    final int _inputSize = downloadStatus.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (MediaEntity.DownloadStatus _item : downloadStatus) {
      String _tmp;
      _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      // An aggregate without GROUP BY always returns exactly one row, so the false branch is only
      // a fallback.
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
      // Unlike the Flowable queries, this one-shot query returns its pooled statement as soon as
      // the cursor is closed, even when reading fails.
      _statement.release();
    }
  }

  // Uses the same observe-and-requery pattern as findByStatus for a single status and keeps only
  // rows whose md5 is neither NULL nor empty. With exactly one placeholder, the IN list behaves as
  // equality.
  @Override
  public Flowable<List<MediaEntity>> findQueuedWithMd5(
      final MediaEntity.DownloadStatus queuedStatus) {
    // Both tests use IS NOT, so they never yield NULL. A row with a NULL md5 fails the first test,
    // and a row with an empty md5 fails the second.
    final String _sql = "SELECT * FROM media_entity_table WHERE downloadStatus IN (?) AND (md5 IS NOT NULL AND md5 IS NOT '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(queuedStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<List<MediaEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MediaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // The row mapping here is identical to the one in findByStatus, so a change to
          // MediaEntity's columns has to be made in each copy of this block.
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfMultimediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaEntity _item;
            final String _tmpMediaId;
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpMultimediaId;
            _tmpMultimediaId = _cursor.getString(_cursorIndexOfMultimediaId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final Boolean _tmpShared;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp != 0;
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus _tmpDownloadStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            _tmpDownloadStatus = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.to(_tmp_1);
            if (_tmpDownloadStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
            }
            final double _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            final co.belsano.lighthouse.model.persistence.MediaEntity.MediaType _tmpMediaType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
            }
            _tmpMediaType = co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter.INSTANCE.to(_tmp_2);
            if (_tmpMediaType == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            _item = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits at most one matching row per table change. LIMIT 1 without ORDER BY leaves the choice to
  // SQLite when several rows share the status.
  @Override
  public Flowable<MediaEntity> findUrlReady(final MediaEntity.DownloadStatus urlReadyStatus) {
    final String _sql = "SELECT * FROM media_entity_table WHERE downloadStatus IN (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(urlReadyStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<MediaEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public MediaEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfMultimediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final MediaEntity _result;
          // Only the first cursor row is read; with LIMIT 1 there is at most one.
          if(_cursor.moveToFirst()) {
            final String _tmpMediaId;
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpMultimediaId;
            _tmpMultimediaId = _cursor.getString(_cursorIndexOfMultimediaId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final Boolean _tmpShared;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp != 0;
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus _tmpDownloadStatus;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            _tmpDownloadStatus = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.to(_tmp_1);
            if (_tmpDownloadStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
            }
            final double _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            final co.belsano.lighthouse.model.persistence.MediaEntity.MediaType _tmpMediaType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
            }
            _tmpMediaType = co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter.INSTANCE.to(_tmp_2);
            if (_tmpMediaType == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            _result = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
          } else {
            // With no matching row the callable returns null. RxRoom runs each re-query through
            // Maybe.fromCallable, so a null result produces no emission rather than an error, and
            // subscribers see nothing until a matching row appears.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the row count when subscribed and again after every change to the table. No argument is
  // bound, but the pooled query is still held until finalize.
  @Override
  public Flowable<Integer> countMedia() {
    final String _sql = "SELECT COUNT(*) FROM media_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<Integer>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) without GROUP BY yields one row, so the 0 fallback only covers a cursor that
          // unexpectedly has no row.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _result = _tmp;
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // The subquery is not tied to the outer row, so it acts as a gate over the whole table. Failed
  // rows are returned only while no row has any of the active statuses. Example: with rows A
  // failed and B downloading, and activeStatuses [downloading], the result is empty until B
  // changes status. An empty activeStatuses list makes the subquery match nothing, so every failed
  // row is returned.
  @Override
  public Flowable<List<MediaEntity>> findFailedWithoutActive(
      final MediaEntity.DownloadStatus failedStatus,
      final List<? extends MediaEntity.DownloadStatus> activeStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" SELECT * FROM media_entity_table WHERE downloadStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND NOT EXISTS ( SELECT 1 FROM media_entity_table WHERE downloadStatus IN (");
    final int _inputSize = activeStatuses.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // One slot holds the failed status plus one per active status. With activeStatuses [X, Y] the
    // SQL ends in "IN (?,?))", and the arguments land at 1, 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    String _tmp;
    // failedStatus is compared with =, so a status that converts to null is bound as NULL and
    // matches no row.
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(failedStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The active statuses start right after the failed status, at index 2, in list order.
    _argIndex = 2;
    for (MediaEntity.DownloadStatus _item : activeStatuses) {
      String _tmp_1;
      _tmp_1 = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(_item);
      if (_tmp_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp_1);
      }
      _argIndex ++;
    }
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<List<MediaEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MediaEntity> call() throws Exception {
        // Because the table is watched as a whole, the query re-runs when an active row appears or
        // goes away, so the emitted list switches between every failed row and an empty list.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
          final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
          final int _cursorIndexOfMultimediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
          final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
          final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
          final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaEntity _item_1;
            final String _tmpMediaId;
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            final String _tmpExtension;
            if (_cursor.isNull(_cursorIndexOfExtension)) {
              _tmpExtension = null;
            } else {
              _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
            }
            final String _tmpFullName;
            _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            final Integer _tmpHeight;
            if (_cursor.isNull(_cursorIndexOfHeight)) {
              _tmpHeight = null;
            } else {
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
            }
            final Integer _tmpLength;
            if (_cursor.isNull(_cursorIndexOfLength)) {
              _tmpLength = null;
            } else {
              _tmpLength = _cursor.getInt(_cursorIndexOfLength);
            }
            final String _tmpMd5;
            if (_cursor.isNull(_cursorIndexOfMd5)) {
              _tmpMd5 = null;
            } else {
              _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
            }
            final String _tmpMultimediaId;
            _tmpMultimediaId = _cursor.getString(_cursorIndexOfMultimediaId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpProperties;
            if (_cursor.isNull(_cursorIndexOfProperties)) {
              _tmpProperties = null;
            } else {
              _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
            }
            final Boolean _tmpShared;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfShared)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfShared);
            }
            if (_tmp_2 == null) {
              _tmpShared = null;
            } else {
              _tmpShared = _tmp_2 != 0;
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpWidth;
            if (_cursor.isNull(_cursorIndexOfWidth)) {
              _tmpWidth = null;
            } else {
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            }
            final co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus _tmpDownloadStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfDownloadStatus);
            }
            _tmpDownloadStatus = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.to(_tmp_3);
            if (_tmpDownloadStatus == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
            }
            final double _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            final co.belsano.lighthouse.model.persistence.MediaEntity.MediaType _tmpMediaType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfMediaType);
            }
            _tmpMediaType = co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter.INSTANCE.to(_tmp_4);
            if (_tmpMediaType == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
            }
            final String _tmpDownloadUrl;
            if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
              _tmpDownloadUrl = null;
            } else {
              _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
            }
            _item_1 = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Emits the mediaId of each row whose mediaId is not among the given values. With no values the
  // list is "NOT IN ()", which SQLite treats as true, so every mediaId in the table is returned.
  @Override
  public Flowable<List<String>> findUnusedMedia(final String... mediaIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT mediaId FROM media_entity_table WHERE mediaId NOT IN (");
    final int _inputSize = mediaIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Each id is bound without a null branch, at the next index starting from 1.
    for (String _item : mediaIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Re-emits the current set of unused ids whenever media_entity_table changes. The passed ids
    // are fixed at call time, so a new set of ids needs a new call.
    return RxRoom.createFlowable(db, false, new String[]{"media_entity_table"}, new Callable<List<String>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_1;
            // Only one column is selected, so column 0 is mediaId.
            _item_1 = _cursor.getString(0);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Synchronous full-table read that blocks the calling thread and returns a list that later
  // changes do not affect. The cursor and the pooled statement are both released in the finally,
  // so an IllegalStateException from a bad status or type still returns them.
  @Override
  public List<MediaEntity> getAllMedia() {
    final String _sql = "SELECT * FROM media_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLength = CursorUtil.getColumnIndexOrThrow(_cursor, "length");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfMultimediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "multimediaId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProperties = CursorUtil.getColumnIndexOrThrow(_cursor, "properties");
      final int _cursorIndexOfShared = CursorUtil.getColumnIndexOrThrow(_cursor, "shared");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaType");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final List<MediaEntity> _result = new ArrayList<MediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaEntity _item;
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        final String _tmpFullName;
        _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        final Integer _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        }
        final Integer _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getInt(_cursorIndexOfLength);
        }
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        final String _tmpMultimediaId;
        _tmpMultimediaId = _cursor.getString(_cursorIndexOfMultimediaId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpProperties;
        if (_cursor.isNull(_cursorIndexOfProperties)) {
          _tmpProperties = null;
        } else {
          _tmpProperties = _cursor.getString(_cursorIndexOfProperties);
        }
        final Boolean _tmpShared;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfShared)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfShared);
        }
        if (_tmp == null) {
          _tmpShared = null;
        } else {
          _tmpShared = _tmp != 0;
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final Integer _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        }
        final co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus _tmpDownloadStatus;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
        }
        _tmpDownloadStatus = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.to(_tmp_1);
        if (_tmpDownloadStatus == null) {
          throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
        }
        final double _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
        final co.belsano.lighthouse.model.persistence.MediaEntity.MediaType _tmpMediaType;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfMediaType)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
        }
        _tmpMediaType = co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter.INSTANCE.to(_tmp_2);
        if (_tmpMediaType == null) {
          throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
        }
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deferred. The SQL is built inside the callable because its placeholder count follows
  // mediaIds.length, so each subscription compiles a new statement instead of taking a shared one.
  // Example: three ids give IN (?,?,?), with the status at index 1 and the ids at 2 to 4. The
  // Single emits how many of those rows existed and were changed.
  @Override
  public Single<Integer> updateInBatch(final String[] mediaIds,
      final MediaEntity.DownloadStatus downloadStatus) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE media_entity_table SET downloadStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE mediaId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, mediaIds.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled before the transaction begins. For a very long id array, the
        // SQL can exceed SQLite's limit on bound parameters and fail at this step.
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        String _tmp;
        _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (String _item : mediaIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
        }
        // If executeUpdateDelete throws, endTransaction in the finally rolls back, and the Single
        // passes the error to its subscriber.
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Synchronous version of updateInBatch that returns nothing. The changed-row count from
  // executeUpdateDelete is dropped, so callers cannot tell how many ids matched.
  @Override
  public void updateStatus(final String[] mediaIds, final MediaEntity.DownloadStatus downloadStatus) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE media_entity_table SET downloadStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE mediaId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, mediaIds.length);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    for (String _item : mediaIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Moves every row whose status is in currentStatus to newStatus. Example: currentStatus [A, B]
  // with newStatus C builds IN (?,?), binds C at 1, A at 2 and B at 3, and emits the number of
  // rows moved. An empty array matches nothing and emits 0.
  @Override
  public Single<Integer> updateStatus(final MediaEntity.DownloadStatus[] currentStatus,
      final MediaEntity.DownloadStatus newStatus) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE media_entity_table SET downloadStatus = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE downloadStatus IN (");
        StringUtil.appendPlaceholders(_stringBuilder, currentStatus.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        String _tmp;
        _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(newStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        for (MediaEntity.DownloadStatus _item : currentStatus) {
          String _tmp_1;
          _tmp_1 = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(_item);
          if (_tmp_1 == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _tmp_1);
          }
          _argIndex ++;
        }
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Deferred deletion of the rows whose mediaId is listed. The Single emits the number deleted,
  // and ids with no row add nothing to it. With no ids the IN list is empty and nothing is
  // deleted.
  @Override
  public Single<Integer> deleteMedias(final String... mediaIds) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM media_entity_table WHERE mediaId IN (");
        StringUtil.appendPlaceholders(_stringBuilder, mediaIds.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : mediaIds) {
          _stmt.bindString(_argIndex, _item);
          _argIndex ++;
        }
        db.beginTransaction();
        try {
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  // Returns an empty list. Both converters used here are reached through their INSTANCE
  // singletons, so this class declares none that has to be provided to the database.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.<Class<?>>emptyList();
  }

  // Synchronous conditional update. Only listed rows whose status is still queuedStatus get the
  // new status and progress, so rows that have already moved to another status are left alone and
  // not counted.
  @Override
  public int updateQueuedMedia(final List<String> mediaIds,
      final MediaEntity.DownloadStatus downloadStatus, final double progress,
      final MediaEntity.DownloadStatus queuedStatus) {
    db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(" UPDATE media_entity_table SET downloadStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", downloadProgress = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE mediaId IN (");
    final int _inputSize = mediaIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The trailing status test comes after the IN list, so its placeholder has to be bound last.
    _stringBuilder.append(") AND downloadStatus = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
    int _argIndex = 1;
    String _tmp;
    _tmp = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(downloadStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _stmt.bindDouble(_argIndex, progress);
    _argIndex = 3;
    for (String _item : mediaIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex ++;
    }
    // Index layout: the status is at 1, the progress at 2, the ids from 3 to 2 + n, and
    // queuedStatus right after at 3 + n. Example: with ids [a, b], a and b land at 3 and 4 and
    // queuedStatus at 5.
    _argIndex = 3 + _inputSize;
    String _tmp_1;
    _tmp_1 = co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter.INSTANCE.from(queuedStatus);
    if (_tmp_1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp_1);
    }
    db.beginTransaction();
    try {
      // Returns how many listed rows were still queued and were changed. 0 means none qualified,
      // which includes the case where mediaIds is empty.
      final int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }
}
