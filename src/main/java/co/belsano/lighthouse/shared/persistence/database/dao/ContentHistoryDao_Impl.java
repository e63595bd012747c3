/*
 * Persists content history rows and reads them back by status, converting start time through
 * DateConverter and status through ContentStatusConverter. Writes are either Singles that run
 * their statement and transaction at subscription (insert, status-to-status update) or blocking
 * calls that build an IN list sized to the id list (delete, update by id). Reads return Flowables:
 * the query is bound once when the method is called, then re-run on each change to
 * content_history_entity_table, yielding the oldest rows first by id up to the limit. A typical
 * cycle reads ids by status, changes their status by id, then deletes them by id.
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

import co.belsano.lighthouse.model.persistence.ContentHistoryEntity;
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus;
import co.belsano.lighthouse.model.persistence.converter.ContentStatusConverter;
import co.belsano.lighthouse.shared.persistence.database.DateConverter;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO over content_history_entity_table. The status lives in the contentHistoryStatus column,
 * stored by constant name through ContentStatusConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentHistoryDao_Impl implements ContentHistoryDao {
  // Every statement, cursor and transaction in this class runs on this database.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; it binds the entity fields in the
  // column order of its INSERT text.
  private final EntityInsertionAdapter<ContentHistoryEntity> __insertionAdapterOfContentHistoryEntity;

  // Maps Date to epoch milliseconds on write and back on read; a null Date becomes a null Long,
  // which is bound as SQL NULL.
  private final DateConverter __dateConverter = new DateConverter();

  // Compiled once and lent out through acquire/release, so repeated status updates do not
  // recompile the SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  public ContentHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentHistoryEntity = new EntityInsertionAdapter<ContentHistoryEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT fails the insert on a key clash. nullif turns an id of 0 into NULL, so SQLite
        // assigns the next autoincrement id.
        return "INSERT OR ABORT INTO `content_history_entity_table` (`startTime`,`playlistId`,`itemId`,`campaignId`,`playbackDuration`,`contentHistoryStatus`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentHistoryEntity value) {
        // A null start time is stored as NULL here, but findByStatus throws on a NULL startTime,
        // so such a row cannot be read back.
        final Long _tmp = __dateConverter.fromDate(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, _tmp);
        }
        stmt.bindString(2, value.getPlaylistId());
        stmt.bindLong(3, value.getItemId());
        // campaignId is the one text column that may be NULL; it reads back as null.
        if (value.getCampaignId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCampaignId());
        }
        stmt.bindLong(5, value.getPlaybackDuration());
        // A null from the converter is stored as NULL, and the read paths throw on a NULL status.
        final String _tmp_1 = ContentStatusConverter.from(value.getContentHistoryStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The id is bound last because it fills the seventh placeholder, the one wrapped in
        // nullif.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE content_history_entity_table SET contentHistoryStatus = ? WHERE contentHistoryStatus = ?";
        return _query;
      }
    };
  }

  // The transaction is rolled back when the insert throws, for example on an OR ABORT key clash,
  // because setTransactionSuccessful is never reached; the Single then signals the error instead
  // of an id.
  @Override
  public Single<Long> insertContentHistory(final ContentHistoryEntity contentHistory) {
    // Nothing runs until subscription; the Single emits the new row id.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfContentHistoryEntity.insertAndReturnId(contentHistory);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Moves every row in currentStatus to newStatus and emits how many rows changed; with three rows
  // in currentStatus the Single emits 3, and with none it emits 0.
  @Override
  public Single<Integer> updateStatus(final ContentHistoryStatus currentStatus,
      final ContentHistoryStatus newStatus) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The shared statement is acquired inside the callable, so it is taken only when the
        // Single is subscribed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        // The new status fills the SET placeholder and the current one the WHERE placeholder.
        final String _tmp = ContentStatusConverter.from(newStatus);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        final String _tmp_1 = ContentStatusConverter.from(currentStatus);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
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

  // Blocks the calling thread. One placeholder is appended per id, so ids [4, 7, 9] give "DELETE
  // ... WHERE id IN (?,?,?)" with 4, 7 and 9 bound in that order.
  @Override
  public void deleteContentHistoryById(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM content_history_entity_table WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The SQL text changes with the list size, so it is compiled on each call rather than shared.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list scheme, but the status holds placeholder 1 and the ids start at 2. For ids [4, 7]
  // the SQL ends "IN (?,?)", with the status bound first, then 4, then 7.
  @Override
  public void updateStatusById(final List<Long> ids, final ContentHistoryStatus newStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE content_history_entity_table SET contentHistoryStatus = ? WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final String _tmp = ContentStatusConverter.from(newStatus);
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the matching rows, lowest id first, at most limit of them, and emits again each time
  // content_history_entity_table changes.
  @Override
  public Flowable<List<ContentHistoryEntity>> findByStatus(
      final ContentHistoryStatus contentHistoryStatus, final int limit) {
    final String _sql = "SELECT * FROM content_history_entity_table WHERE contentHistoryStatus = ? ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = ContentStatusConverter.from(contentHistoryStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The false argument runs the query outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"content_history_entity_table"}, new Callable<List<ContentHistoryEntity>>() {
      @Override
      public List<ContentHistoryEntity> call() throws Exception {
        // Columns are looked up by name, so the order of columns in SELECT * does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfPlaybackDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDuration");
          final int _cursorIndexOfContentHistoryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contentHistoryStatus");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<ContentHistoryEntity> _result = new ArrayList<ContentHistoryEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ContentHistoryEntity _item;
            final Date _tmpStartTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
            }
            final Date _tmp_2 = __dateConverter.fromTimestamp(_tmp_1);
            // A NULL startTime fails the whole read with IllegalStateException, so the Flowable
            // errors rather than skipping the row.
            if (_tmp_2 == null) {
              throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            _tmpStartTime = _tmp_2;
            final String _tmpPlaylistId;
            _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final String _tmpCampaignId;
            if (_cursor.isNull(_cursorIndexOfCampaignId)) {
              _tmpCampaignId = null;
            } else {
              _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
            }
            final long _tmpPlaybackDuration;
            _tmpPlaybackDuration = _cursor.getLong(_cursorIndexOfPlaybackDuration);
            final ContentHistoryStatus _tmpContentHistoryStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContentHistoryStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContentHistoryStatus);
            }
            // A NULL or unconvertible status stops the read the same way.
            final ContentHistoryStatus _tmp_4 = ContentStatusConverter.to(_tmp_3);
            if (_tmp_4 == null) {
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.ContentHistoryEntity.ContentHistoryStatus', but it was NULL.");
            }
            _tmpContentHistoryStatus = _tmp_4;
            // id is not a constructor argument; it is set on the entity after construction.
            _item = new ContentHistoryEntity(_tmpStartTime,_tmpPlaylistId,_tmpItemId,_tmpCampaignId,_tmpPlaybackDuration,_tmpContentHistoryStatus);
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

      // The bound query must outlive each re-run of the callable, so it is released only in
      // finalize, when the callable itself is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter, order and limit as findByStatus, but it reads only column 0, the id, into the
  // list.
  @Override
  public Flowable<List<Long>> findIdsByStatus(final ContentHistoryStatus contentHistoryStatus,
      final int limit) {
    final String _sql = "SELECT id FROM content_history_entity_table WHERE contentHistoryStatus = ? ORDER BY id ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = ContentStatusConverter.from(contentHistoryStatus);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createFlowable(__db, false, new String[]{"content_history_entity_table"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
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

  // Both converters are handled inside this class, so no converter classes are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
