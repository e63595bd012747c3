/*
 * Reads rows of content_playlist_entity_table through the Room database passed to the constructor.
 * getPlaylistAndVersion returns an RxJava Flowable that Room runs again whenever that table is
 * reported as changed, and each run maps the rows to PlaylistVersion objects. getContentPlaylist
 * and getAllContentPlaylists run once on the calling thread and build full ContentPlaylistEntity
 * objects. Both blocking reads map columns by name in the same way: the stored stretch text
 * becomes a Stretch, and the read fails when that conversion gives null. No method here writes to
 * the table.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity;
import co.belsano.lighthouse.model.persistence.PlaylistVersion;
import co.belsano.lighthouse.model.persistence.Stretch;
import co.belsano.lighthouse.model.persistence.converter.StretchConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ContentPlaylistDao_Impl implements ContentPlaylistDao {
    /**
     * Every query runs against this database, and Room also uses it to track table changes that
     * drive the Flowable.
     */
    private final RoomDatabase db;

    public ContentPlaylistDao_Impl(final RoomDatabase db) {
        this.db = db;
    }

    @Override
    public Flowable<List<PlaylistVersion>> getPlaylistAndVersion() {
        // Only these two columns are selected, so the fixed cursor indices 0 and 1 below depend on
        // this column order.
        final String _sql = "SELECT playlistId, version FROM content_playlist_entity_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // false means no transaction wraps the query. Room watches the tables in this array, so
        // any committed write to content_playlist_entity_table re-runs call() and emits a fresh
        // list.
        return RxRoom.createFlowable(db, false, new String[]{"content_playlist_entity_table"}, new Callable<List<PlaylistVersion>>() {
            @Override
            public List<PlaylistVersion> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // The list is sized from the row count, and an empty table yields an empty
                    // list that is still emitted.
                    final List<PlaylistVersion> _result = new ArrayList<PlaylistVersion>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PlaylistVersion _item;
                        final String _tmpPlaylistId;
                        _tmpPlaylistId = _cursor.getString(0);
                        final String _tmpVersion;
                        _tmpVersion = _cursor.getString(1);
                        _item = new PlaylistVersion(_tmpPlaylistId,_tmpVersion);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the same statement is reused on
                    // every re-query.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement goes back once this callable is garbage collected, which is
                // when nothing can run this query again.
                _statement.release();
            }
        });
    }

    @Override
    public ContentPlaylistEntity getContentPlaylist(final String playlistId) {
        // With LIMIT 1, if several rows share this playlistId, only the first one the database
        // returns is mapped.
        final String _sql = "SELECT * FROM content_playlist_entity_table WHERE playlistId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, playlistId);
        // Fails fast if this blocking read is called from inside a suspending Room transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // SELECT * gives no fixed column order, so each index is looked up by name. A missing
            // column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
            final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMenuTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTemplateId");
            final int _cursorIndexOfParentTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateId");
            final ContentPlaylistEntity _result;
            // When no row matches, moveToFirst is false and the method returns null instead of
            // throwing.
            if(_cursor.moveToFirst()) {
                final String _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpBackgroundColor;
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpPublicId;
                _tmpPublicId = _cursor.getInt(_cursorIndexOfPublicId);
                final Stretch _tmpStretch;
                final String _tmp;
                // A SQL NULL reaches the converter as null, without calling getString, so the
                // converter alone decides what an absent stretch maps to.
                if (_cursor.isNull(_cursorIndexOfStretch)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStretch);
                }
                _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
                // The entity requires a Stretch, so a null from the converter aborts the read with
                // IllegalStateException. The finally block still closes the cursor and releases
                // the statement.
                if (_tmpStretch == null) {
                    throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
                }
                final int _tmpVolume;
                _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
                final int _tmpMenuTemplateId;
                _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
                final int _tmpParentTemplateId;
                _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
                // The argument order must match the entity constructor exactly. Width, height,
                // publicId, volume and both template ids are read as ints.
                _result = new ContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpName,_tmpBackgroundColor,_tmpWidth,_tmpHeight,_tmpPublicId,_tmpStretch,_tmpVolume,_tmpMenuTemplateId,_tmpParentTemplateId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // This statement is used once, so it is released here, unlike the Flowable query,
            // which keeps its statement until finalize.
            _statement.release();
        }
    }

    @Override
    public List<ContentPlaylistEntity> getAllContentPlaylists() {
        final String _sql = "SELECT * FROM content_playlist_entity_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This is the same check as in getContentPlaylist: the read blocks, so it must not be
        // called from a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
            final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfMenuTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTemplateId");
            final int _cursorIndexOfParentTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateId");
            // Each row is mapped the same way as in getContentPlaylist. With no rows the result is
            // an empty list, never null.
            final List<ContentPlaylistEntity> _result = new ArrayList<ContentPlaylistEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ContentPlaylistEntity _item;
                final String _tmpPlaylistId;
                _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
                final String _tmpVersion;
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpBackgroundColor;
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                final int _tmpPublicId;
                _tmpPublicId = _cursor.getInt(_cursorIndexOfPublicId);
                final Stretch _tmpStretch;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfStretch)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfStretch);
                }
                _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
                // If a single row's stretch converts to null, the whole call fails and no partial
                // list is returned.
                if (_tmpStretch == null) {
                    throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
                }
                final int _tmpVolume;
                _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
                final int _tmpMenuTemplateId;
                _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
                final int _tmpParentTemplateId;
                _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
                _item = new ContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpName,_tmpBackgroundColor,_tmpWidth,_tmpHeight,_tmpPublicId,_tmpStretch,_tmpVolume,_tmpMenuTemplateId,_tmpParentTemplateId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released in finally, so it goes back even when a row fails the
            // stretch check.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
