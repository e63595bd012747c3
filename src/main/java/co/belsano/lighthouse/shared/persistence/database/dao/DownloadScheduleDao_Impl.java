/*
 * Stores and reads download schedules in the download_schedule_entity_table SQLite table through
 * Room. One insertion adapter, built in the constructor, turns each schedule into a 15-column
 * INSERT OR REPLACE row, writing the seven weekday flags and the players-filter flag as 0 or 1.
 * The read path turns those integers back into booleans. Inserts run lazily inside an RxJava
 * Single, while the delete, the existence check and the full read run at once on the calling
 * thread. Every write runs in a transaction that commits only after its statement succeeds.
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

import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity;

import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DownloadScheduleDao_Impl implements DownloadScheduleDao {
  /**
   * The database that all the statements below are compiled against; every method opens its
   * transactions and queries on it.
   */
  private final RoomDatabase db;

  /**
   * Built once and reused by insert; it holds the compiled INSERT and calls bind once for each
   * entity in the list.
   */
  private final EntityInsertionAdapter<DownloadScheduleEntity> insertionAdapter;

  /**
   * A single reusable DELETE statement; deleteAll acquires it and must release it again so that
   * later calls can reuse it.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public DownloadScheduleDao_Impl(final RoomDatabase db) {
    this.db = db;
    this.insertionAdapter = new EntityInsertionAdapter<DownloadScheduleEntity>(db) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes an existing row when a new one conflicts with it, so a repeated id
        // overwrites the stored schedule.
        return "INSERT OR REPLACE INTO `download_schedule_entity_table` (`id`,`name`,`startDayOffset`,`startTime`,`stopDayOffset`,`stopTime`,`monday`,`tuesday`,`wednesday`,`thursday`,`friday`,`saturday`,`sunday`,`enablePlayersFilter`,`timeZone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final DownloadScheduleEntity value) {
        // Placeholder positions follow the column order in createQuery, starting at 1, so adding
        // or reordering a column means changing both in step. The name, time and time-zone strings
        // are bound with no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getStartDayOffset());
        stmt.bindString(4, value.getStartTime());
        stmt.bindLong(5, value.getStopDayOffset());
        stmt.bindString(6, value.getStopTime());
        final int _tmp;
        // SQLite has no boolean storage type, so each flag is stored as 1 for true and 0 for
        // false; getDownloadSchedule reverses this when it reads rows back.
        _tmp = value.getMonday() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getTuesday() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getWednesday() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getThursday() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getFriday() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getSaturday() ? 1 : 0;
        stmt.bindLong(12, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getSunday() ? 1 : 0;
        stmt.bindLong(13, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getEnablePlayersFilter() ? 1 : 0;
        stmt.bindLong(14, _tmp_7);
        stmt.bindString(15, value.getTimeZone());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_schedule_entity_table";
        return _query;
      }
    };
  }

  @Override
  public Single<List<Long>> insert(final List<DownloadScheduleEntity> downloadScheduleEntity) {
    // Nothing touches the database until the Single is subscribed, and each subscription runs the
    // whole insert again in a fresh transaction.
    return Single.<List<Long>>fromCallable(new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        db.beginTransaction();
        try {
          // Returns one row id per entity, in list order; an empty list gives an empty result and
          // commits an empty transaction.
          List<Long> _result = insertionAdapter.insertAndReturnIdsList(downloadScheduleEntity);
          // If any row throws, this line is skipped and endTransaction rolls back the rows already
          // written, so the list is stored all or nothing.
          db.setTransactionSuccessful();
          return _result;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public void deleteAll() {
    // Room's guard that throws when this blocking call is made from inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } finally {
      // Release runs even when the delete fails, which hands the shared statement back for the
      // next deleteAll.
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public boolean isAnyDownloadSchedule() {
    // COUNT(*) yields exactly one row even on an empty table, so the method reads a number rather
    // than rows: 3 stored schedules give 3, which maps to true, and an empty table gives 0 and
    // false.
    final String _sql = "SELECT COUNT(*) FROM download_schedule_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch only covers a cursor with no row at all, and it answers false.
      if(_cursor.moveToFirst()) {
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

  @Override
  public List<DownloadScheduleEntity> getDownloadSchedule() {
    // There is no ORDER BY, so the list comes back in whatever order SQLite yields the rows.
    final String _sql = "SELECT * FROM download_schedule_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop; getColumnIndexOrThrow fails at once
      // if the table lacks a column that the entity needs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfStartDayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startDayOffset");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfStopDayOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "stopDayOffset");
      final int _cursorIndexOfStopTime = CursorUtil.getColumnIndexOrThrow(_cursor, "stopTime");
      final int _cursorIndexOfMonday = CursorUtil.getColumnIndexOrThrow(_cursor, "monday");
      final int _cursorIndexOfTuesday = CursorUtil.getColumnIndexOrThrow(_cursor, "tuesday");
      final int _cursorIndexOfWednesday = CursorUtil.getColumnIndexOrThrow(_cursor, "wednesday");
      final int _cursorIndexOfThursday = CursorUtil.getColumnIndexOrThrow(_cursor, "thursday");
      final int _cursorIndexOfFriday = CursorUtil.getColumnIndexOrThrow(_cursor, "friday");
      final int _cursorIndexOfSaturday = CursorUtil.getColumnIndexOrThrow(_cursor, "saturday");
      final int _cursorIndexOfSunday = CursorUtil.getColumnIndexOrThrow(_cursor, "sunday");
      final int _cursorIndexOfEnablePlayersFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "enablePlayersFilter");
      final int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      // Sized to the row count up front; an empty table returns an empty list, never null.
      final List<DownloadScheduleEntity> _result = new ArrayList<DownloadScheduleEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadScheduleEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpStartDayOffset;
        _tmpStartDayOffset = _cursor.getInt(_cursorIndexOfStartDayOffset);
        final String _tmpStartTime;
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        final int _tmpStopDayOffset;
        _tmpStopDayOffset = _cursor.getInt(_cursorIndexOfStopDayOffset);
        final String _tmpStopTime;
        _tmpStopTime = _cursor.getString(_cursorIndexOfStopTime);
        final boolean _tmpMonday;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMonday);
        // Any nonzero value reads as true, not just 1.
        _tmpMonday = _tmp != 0;
        final boolean _tmpTuesday;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTuesday);
        _tmpTuesday = _tmp_1 != 0;
        final boolean _tmpWednesday;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfWednesday);
        _tmpWednesday = _tmp_2 != 0;
        final boolean _tmpThursday;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfThursday);
        _tmpThursday = _tmp_3 != 0;
        final boolean _tmpFriday;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFriday);
        _tmpFriday = _tmp_4 != 0;
        final boolean _tmpSaturday;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSaturday);
        _tmpSaturday = _tmp_5 != 0;
        final boolean _tmpSunday;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfSunday);
        _tmpSunday = _tmp_6 != 0;
        final boolean _tmpEnablePlayersFilter;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfEnablePlayersFilter);
        _tmpEnablePlayersFilter = _tmp_7 != 0;
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _item = new DownloadScheduleEntity(_tmpId,_tmpName,_tmpStartDayOffset,_tmpStartTime,_tmpStopDayOffset,_tmpStopTime,_tmpMonday,_tmpTuesday,_tmpWednesday,_tmpThursday,_tmpFriday,_tmpSaturday,_tmpSunday,_tmpEnablePlayersFilter,_tmpTimeZone);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally keeps them from leaking when
      // a column lookup or a read throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that no type converters are needed, since every column maps straight to an int, a
   * String or a 0/1 boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
