/*
 * Stores and reads version strings keyed by a VersionsEntity.Type in versions_table through Room,
 * turning the type into a text column on the way in and back to the enum on the way out. Writes
 * pass through one shared insertion adapter inside a transaction, either straight away or when a
 * returned Single is subscribed. Reads run a query, walk the cursor and always close it and
 * release the pooled statement. The bulk update builds its IN clause to fit the number of types it
 * is given.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.VersionsEntity;
import co.belsano.lighthouse.model.persistence.converter.VersionTypeConverter;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VersionsDao_Impl implements VersionsDao {
  private final RoomDatabase db;

  // Built once in the constructor and reused by both insert methods, so the INSERT statement text
  // is defined in one place.
  private final EntityInsertionAdapter<VersionsEntity> __insertionAdapterOfVersionsEntity;

  public VersionsDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfVersionsEntity = new EntityInsertionAdapter<VersionsEntity>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a unique constraint is deleted and replaced
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `versions_table` (`type`,`value`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VersionsEntity entity) {
        final String _tmp;
        // A type that converts to null is stored as SQL NULL, not as a string.
        _tmp = VersionTypeConverter.from(entity.getType());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, entity.getValue());
      }
    };
  }

  @Override
  public Single<Long> insert(final VersionsEntity versionsEntity) {
    // fromCallable runs nothing until subscription, and each new subscription inserts again on
    // whatever scheduler the caller subscribes on.
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        db.beginTransaction();
        try {
          final Long _result = __insertionAdapterOfVersionsEntity.insertAndReturnId(versionsEntity);
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public long insertVersion(final VersionsEntity versionsEntity) {
    // Room checks that this blocking call is not made from inside a suspending transaction before
    // opening its own transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVersionsEntity.insertAndReturnId(versionsEntity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<VersionsEntity> getVersions() {
    final String _sql = "SELECT * FROM versions_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The cursor's row count sizes the list up front, so adding rows does not resize it.
      final List<VersionsEntity> _result = new ArrayList<VersionsEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VersionsEntity.Type _tmpType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfType);
        }
        // A null column and a string the converter cannot map both give null here, and either one
        // aborts the whole read with the exception below; the finally block still closes the
        // cursor.
        _tmpType = VersionTypeConverter.to(_tmp);
        if (_tmpType == null) {
          throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.VersionsEntity.Type', but it was NULL.");
        } else {
          final String _tmpValue;
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
          _result.add(new VersionsEntity(_tmpType,_tmpValue));
        }
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's shared pool, so it must not be used after this point.
      _statement.release();
    }
  }

  @Override
  public String getVersionByType(final VersionsEntity.Type type) {
    // LIMIT 1 keeps only the first matching row if several share a type.
    final String _sql = "SELECT value FROM versions_table WHERE type = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the enum name from typeToString; a null type fails inside the switch with a
    // NullPointerException before any query runs.
    _statement.bindString(_argIndex, typeToString(type));
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        // No matching row and a stored NULL value both come back as null, so callers cannot tell
        // them apart.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Single<Integer> updateVersion(final VersionsEntity.Type[] types, final String value) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE versions_table SET value = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE type IN (");
        // One placeholder is written per type. For two types the SQL becomes "UPDATE
        // versions_table SET value = ? WHERE type IN (?,?)", with value bound at index 1 and the
        // types at 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, types.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindString(_argIndex, value);
        // Type arguments start at index 2 because index 1 is already taken by the new value.
        _argIndex = 2;
        for (VersionsEntity.Type _item : types) {
          _stmt.bindString(_argIndex, typeToString(_item));
          _argIndex++;
        }
        db.beginTransaction();
        try {
          // The result is the number of rows changed, so 0 means none of the given types had a
          // row.
          final Integer _result = _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO declares no converters that Room must supply at runtime, and VersionTypeConverter
    // is called statically.
    return Collections.emptyList();
  }

  private String typeToString(final VersionsEntity.Type _value) {
    // Each case returns the constant's own name. The default case is reached only by a constant
    // that has no case here.
    switch (_value) {
      case Audio:
      return "Audio";
      case Content:
      return "Content";
      case License:
      return "License";
      case Task:
      return "Task";
      case ScheduleContent:
      return "ScheduleContent";
      case Settings:
      return "Settings";
      case ScheduleTask:
      return "ScheduleTask";
      case ScheduleAudioContent:
      return "ScheduleAudioContent";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }
}
