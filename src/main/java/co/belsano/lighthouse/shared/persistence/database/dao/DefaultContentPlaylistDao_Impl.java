/*
 * Maintains default_content_playlist_entity_table, whose rows pair a string playlistId with a
 * version string. insert, the interface's default insertDefaultContentPlaylist and a whole-table
 * delete each run in a transaction on the shared Room database. They use an insert adapter and a
 * DELETE statement built once in the constructor. The two reads return RxJava Flowables that Room
 * re-queries whenever this table changes, so subscribers see the new default after an insert or
 * delete commits.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity;
import co.belsano.lighthouse.model.persistence.PlaylistVersion;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DefaultContentPlaylistDao_Impl implements DefaultContentPlaylistDao {
    private final RoomDatabase db;

    private final EntityInsertionAdapter<DefaultContentPlaylistEntity> __insertionAdapterOfDefaultContentPlaylistEntity;

    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DefaultContentPlaylistDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfDefaultContentPlaylistEntity = new EntityInsertionAdapter<DefaultContentPlaylistEntity>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE turns a conflicting insert into an overwrite of the existing row
                // rather than a failure.
                return "INSERT OR REPLACE INTO `default_content_playlist_entity_table` (`playlistId`,`version`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DefaultContentPlaylistEntity value) {
                // Unlike the audio table, playlistId here is text, so both columns are bound as
                // strings.
                stmt.bindString(1, value.getPlaylistId());
                stmt.bindString(2, value.getVersion());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM default_content_playlist_entity_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DefaultContentPlaylistEntity defaultContentPlaylistEntity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfDefaultContentPlaylistEntity.insert(defaultContentPlaylistEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertDefaultContentPlaylist(final DefaultContentPlaylistEntity defaultContentPlaylistEntity) {
        db.beginTransaction();
        try {
            // The interface's default body runs inside this transaction. Writes it makes through
            // this DAO nest in it and commit together only if this method reaches
            // setTransactionSuccessful.
            DefaultContentPlaylistDao.DefaultImpls.insertDefaultContentPlaylist(DefaultContentPlaylistDao_Impl.this, defaultContentPlaylistEntity);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void delete() {
        db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
            db.beginTransaction();
            try {
                // Deletes every row. The table change then re-runs both Flowable queries below.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // The shared statement goes back in the outer finally, even if the transaction fails.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public Flowable<List<String>> getDefaultPlaylistId() {
        // Only playlistId is selected, so index 0 below is that column.
        final String _sql = "SELECT playlistId FROM default_content_playlist_entity_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This Flowable is tied to this one table. Each committed change re-runs call() and emits
        // the full id list again, which is empty when the table is empty.
        return RxRoom.createFlowable(db, false, new String[]{"default_content_playlist_entity_table"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        _item = _cursor.getString(0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed per run, because the statement is reused for every
                    // re-query.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is kept until this callable is garbage collected and is returned
                // to Room's pool then.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<PlaylistVersion> getDefaultPlaylistAndVersion() {
        // LIMIT 1 without ORDER BY picks whichever row the database yields first. Indices 0 and 1
        // follow the two selected columns.
        final String _sql = "SELECT playlistId, version FROM default_content_playlist_entity_table LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(db, false, new String[]{"default_content_playlist_entity_table"}, new Callable<PlaylistVersion>() {
            @Override
            public PlaylistVersion call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final PlaylistVersion _result;
                    if(_cursor.moveToFirst()) {
                        final String _tmpPlaylistId;
                        _tmpPlaylistId = _cursor.getString(0);
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(1);
                        _result = new PlaylistVersion(_tmpPlaylistId,_tmpVersion);
                    } else {
                        // With an empty table the callable returns null. RxJava 3 does not allow
                        // null items, so this case never reaches subscribers as a PlaylistVersion.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released here and not after each query, since every table
                // change runs it again.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
