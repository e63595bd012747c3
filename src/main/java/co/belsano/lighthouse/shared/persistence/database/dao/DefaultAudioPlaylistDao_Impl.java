/*
 * Stores and reads rows of default_audio_playlist_entity_table, each a numeric playlistId with a
 * version string. Writes go through an insert adapter and a shared DELETE statement, both built
 * once in the constructor, and each runs in its own transaction. insertDefaultAudioPlaylist
 * instead wraps the interface's default logic in one transaction. getDefaultAudio reads back the
 * first row only.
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

import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity;

import java.util.Collections;
import java.util.List;

public final class DefaultAudioPlaylistDao_Impl implements DefaultAudioPlaylistDao {
    private final RoomDatabase db;

    /**
     * Holds the INSERT OR REPLACE statement and binds each entity's fields into it per insert.
     */
    private final EntityInsertionAdapter<DefaultAudioPlaylistEntity> __insertionAdapterOfDefaultAudioPlaylistEntity;

    /**
     * Clears the whole table. One compiled statement is lent out with acquire and returned with
     * release on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDelete;

    public DefaultAudioPlaylistDao_Impl(final RoomDatabase db) {
        this.db = db;
        this.__insertionAdapterOfDefaultAudioPlaylistEntity = new EntityInsertionAdapter<DefaultAudioPlaylistEntity>(db) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that conflicts on a unique key overwrite the stored one
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `default_audio_playlist_entity_table` (`playlistId`,`version`) VALUES (?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement stmt, final DefaultAudioPlaylistEntity value) {
                // playlistId is numeric in this table, so it is bound with bindLong and read back
                // with getInt in getDefaultAudio.
                stmt.bindLong(1, value.getPlaylistId());
                stmt.bindString(2, value.getVersion());
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM default_audio_playlist_entity_table";
                return _query;
            }
        };
    }

    @Override
    public void insert(final DefaultAudioPlaylistEntity defaultAudioPlaylistEntity) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            __insertionAdapterOfDefaultAudioPlaylistEntity.insert(defaultAudioPlaylistEntity);
            // endTransaction commits only because this flag was set; if insert throws, the flag is
            // skipped and the insert rolls back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void insertDefaultAudioPlaylist(final DefaultAudioPlaylistEntity defaultAudioPlaylistEntity) {
        db.beginTransaction();
        try {
            // Runs the interface's default body. Any writes it makes through this DAO open nested
            // transactions, which commit or roll back together with this outer one.
            DefaultAudioPlaylistDao.DefaultImpls.insertDefaultAudioPlaylist(DefaultAudioPlaylistDao_Impl.this, defaultAudioPlaylistEntity);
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
                // The returned count of deleted rows is not used.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the statement goes back for reuse even if the
            // delete or the commit throws.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public DefaultAudioPlaylistEntity getDefaultAudio() {
        final String _sql = "SELECT * FROM default_audio_playlist_entity_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final DefaultAudioPlaylistEntity _result;
            // There is no WHERE or ORDER BY, so with several rows only whichever row comes first
            // is returned. An empty table gives null.
            if(_cursor.moveToFirst()) {
                final int _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getInt(_cursorIndexOfPlaylistId);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                _result = new DefaultAudioPlaylistEntity(_tmpPlaylistId,_tmpVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
