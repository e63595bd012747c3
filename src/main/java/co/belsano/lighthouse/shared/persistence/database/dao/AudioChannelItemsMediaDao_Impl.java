/*
 * Stores audio channels, their audio items and media rows in three Room tables, and reads them
 * back. Writes go through insertion adapters, which bind each entity field by position into INSERT
 * OR REPLACE statements. They also use reusable DELETE statements that are acquired and released
 * around each call. Every insert and delete runs in its own transaction; insertNew,
 * deleteChannelAndItemsById and deleteAudioChannelAndItems wrap delegated work in one outer
 * transaction so its steps commit or roll back together. Reads either run once on the calling
 * thread or return Flowables that query again whenever audio_channel_entity_table changes.
 * getAudioChannel pairs a channel with its items through a second IN query keyed on
 * audioChannelId.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.belsano.lighthouse.model.persistence.AudioChannelEntity;
import co.belsano.lighthouse.model.persistence.AudioChannelItemEntity;
import co.belsano.lighthouse.model.persistence.AudioItemEntity;
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity;
import co.belsano.lighthouse.model.persistence.AudioPlaylistVersion;
import co.belsano.lighthouse.model.persistence.MediaEntity;
import co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter;
import co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Holds one insertion adapter for each written table and one shared statement for each DELETE
 * query, all bound to the same database.
 */
@SuppressWarnings("unchecked")
public final class AudioChannelItemsMediaDao_Impl implements AudioChannelItemsMediaDao {
  /**
   * Every adapter, statement and query here runs against this database; transactions begun here
   * nest inside any transaction the caller already has open.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

  private final EntityInsertionAdapter<AudioChannelEntity> __insertionAdapterOfAudioChannelEntity;

  private final EntityInsertionAdapter<AudioItemEntity> __insertionAdapterOfAudioItemEntity;

  /**
   * Each shared statement compiles its SQL on first use and hands the same compiled statement out
   * again while it is free, so every acquire must be matched by a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioChannel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioChannelById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioItemsById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMedia;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaByAudioItems;

  /**
   * Only builds the adapter and statement objects; their SQL is compiled later, when each is first
   * used.
   */
  public AudioChannelItemsMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row whose key collides with an existing row replaces that row instead
        // of failing the insert, so inserting the same media again overwrites it.
        return "INSERT OR REPLACE INTO `media_entity_table` (`mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaEntity value) {
        // Bind indexes follow the column order in createQuery, so adding or reordering a column
        // means changing both places. mediaId, fullName and multimediaId are bound without a null
        // check; the nullable fields write SQL NULL instead.
        stmt.bindString(1, value.getMediaId());
        if (value.getExtension() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getExtension());
        }
        stmt.bindString(3, value.getFullName());
        if (value.getHeight() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getHeight());
        }
        if (value.getLength() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getLength());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMd5());
        }
        stmt.bindString(7, value.getMultimediaId());
        if (value.getName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getName());
        }
        if (value.getProperties() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProperties());
        }
        // A nullable Boolean is stored as an integer: true becomes 1, false becomes 0, and null
        // becomes NULL.
        final Integer _tmp;
        if (value.getShared() == null) {
          _tmp = null;
        } else {
          _tmp = value.getShared() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getWidth());
        }
        // The status enum is turned into text by MediaStatusConverter, and a null result is stored
        // as NULL.
        final String _tmp_1 = MediaStatusConverter.INSTANCE.from(value.getDownloadStatus());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // Progress is a primitive double and is always bound, so this column never receives NULL
        // from here.
        stmt.bindDouble(14, value.getDownloadProgress());
        final String _tmp_2 = MediaTypeConverter.INSTANCE.from(value.getMediaType());
        if (_tmp_2 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_2);
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadUrl());
        }
      }
    };
    this.__insertionAdapterOfAudioChannelEntity = new EntityInsertionAdapter<AudioChannelEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `audio_channel_entity_table` (`audioChannelId`,`name`,`publicId`,`volume`,`version`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AudioChannelEntity value) {
        // Every channel column is bound without a null check.
        stmt.bindLong(1, value.getAudioChannelId());
        stmt.bindString(2, value.getName());
        stmt.bindLong(3, value.getPublicId());
        stmt.bindLong(4, value.getVolume());
        stmt.bindString(5, value.getVersion());
      }
    };
    this.__insertionAdapterOfAudioItemEntity = new EntityInsertionAdapter<AudioItemEntity>(__db) {
      @Override
      protected String createQuery() {
        // `order` is quoted because ORDER is an SQL keyword.
        return "INSERT OR REPLACE INTO `audio_item_entity_table` (`audioItemId`,`audioChannelId`,`mediaId`,`active`,`description`,`duration`,`syncId`,`synchronized`,`tags`,`volume`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AudioItemEntity value) {
        stmt.bindLong(1, value.getAudioItemId());
        stmt.bindLong(2, value.getAudioChannelId());
        stmt.bindString(3, value.getMediaId());
        // active is a plain boolean stored as 1 or 0, while synchronized below is nullable and may
        // store NULL.
        final int _tmp;
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        stmt.bindLong(6, value.getDuration());
        if (value.getSyncId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getSyncId());
        }
        final Integer _tmp_1;
        if (value.getSynchronized() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getSynchronized() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        if (value.getTags() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTags());
        }
        stmt.bindLong(10, value.getVolume());
        if (value.getOrder() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOrder());
        }
      }
    };
    // There is no WHERE clause, so this removes every channel row.
    this.__preparedStmtOfDeleteAudioChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_channel_entity_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudioChannelById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_channel_entity_table WHERE audioChannelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudioItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM audio_item_entity_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAudioItemsById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keyed on audioChannelId, so this removes every item of one channel rather than a single
        // item.
        final String _query = "DELETE FROM audio_item_entity_table WHERE audioChannelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound value is the enum constant name produced by mediaTypeToString.
        final String _query = "DELETE FROM media_entity_table WHERE mediaType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media_entity_table where mediaId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaByAudioItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Media are found through the item table, so this must run before that channel's items are
        // deleted; afterwards the subquery matches nothing. Media that are also used by items of
        // other channels are removed as well.
        final String _query = "DELETE FROM media_entity_table where mediaId IN (Select mediaId from audio_item_entity_table where audioChannelId = ?)";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction and returns each row's SQLite row id in input order.
   * If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back all the
   * rows.
   */
  @Override
  public List<Long> insertMedia(final List<MediaEntity> mediaEntityList) {
    // Fails fast if this blocking call is made from within a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMediaEntity.insertAndReturnIdsList(mediaEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Single-row form of the same pattern; returns the new row id.
   */
  @Override
  public long insertAudioChannel(final AudioChannelEntity audioChannelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfAudioChannelEntity.insertAndReturnId(audioChannelEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same pattern as insertMedia for item rows; an empty list inserts nothing and returns an empty
   * list.
   */
  @Override
  public List<Long> insertAudioItems(final List<AudioItemEntity> audioItemEntityList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfAudioItemEntity.insertAndReturnIdsList(audioItemEntityList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default insertNew body inside one transaction, so all its writes commit
   * together or not at all. Any method of this class that it calls opens a nested transaction,
   * which joins this one rather than committing alone.
   */
  @Override
  public void insertNew(final AudioChannelEntity audioChannel,
      final List<AudioItemMediaEntity> audioItems, final List<MediaEntity> medias) {
    __db.beginTransaction();
    try {
      AudioChannelItemsMediaDao.DefaultImpls.insertNew(AudioChannelItemsMediaDao_Impl.this, audioChannel, audioItems, medias);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the default body in one transaction, so a failure partway leaves the channel and its
   * related rows as they were.
   */
  @Override
  public void deleteChannelAndItemsById(final int audioChannelId) {
    __db.beginTransaction();
    try {
      AudioChannelItemsMediaDao.DefaultImpls.deleteChannelAndItemsById(AudioChannelItemsMediaDao_Impl.this, audioChannelId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same transactional wrapping as above, for the default body that clears channels and items.
   */
  @Override
  public void deleteAudioChannelAndItems() {
    __db.beginTransaction();
    try {
      AudioChannelItemsMediaDao.DefaultImpls.deleteAudioChannelAndItems(AudioChannelItemsMediaDao_Impl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement and runs it in a transaction. The inner finally ends the
   * transaction even if the delete throws, and the outer finally always releases the statement so
   * the next caller can reuse it.
   */
  @Override
  public void deleteAudioChannel() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioChannel.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAudioChannel.release(_stmt);
    }
  }

  /**
   * Deletes the channel row with this id; an unknown id deletes zero rows without error.
   */
  @Override
  public void deleteAudioChannelById(final int audioChannelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioChannelById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, audioChannelId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAudioChannelById.release(_stmt);
    }
  }

  @Override
  public void deleteAudioItems() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioItems.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAudioItems.release(_stmt);
    }
  }

  @Override
  public void deleteAudioItemsById(final int audioChannelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioItemsById.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, audioChannelId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAudioItemsById.release(_stmt);
    }
  }

  /**
   * Deletes every media row whose mediaType text equals the enum name; for example AudioPlaylist
   * binds "AudioPlaylist". A null type throws NullPointerException in the switch inside
   * mediaTypeToString.
   */
  @Override
  public void deleteMedia(final MediaEntity.MediaType type) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMedia.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, mediaTypeToString(type));
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMedia.release(_stmt);
    }
  }

  /**
   * Removes the media rows whose mediaId equals the given text.
   */
  @Override
  public void deleteMediaById(final String mediaId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, mediaId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMediaById.release(_stmt);
    }
  }

  /**
   * Removes the media referenced by the given channel's items; see the statement above for why the
   * call order matters.
   */
  @Override
  public void deleteMediaByAudioItems(final int audioChannelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaByAudioItems.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, audioChannelId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMediaByAudioItems.release(_stmt);
    }
  }

  /**
   * Emits the first channel row each time audio_channel_entity_table is invalidated. With no ORDER
   * BY, SQLite decides which row LIMIT 1 returns. When the table is empty the callable returns
   * null, and RxRoom emits nothing for that round.
   */
  @Override
  public Flowable<AudioChannelEntity> watchAudioChannel() {
    final String _sql = "SELECT * from audio_channel_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"audio_channel_entity_table"}, new Callable<AudioChannelEntity>() {
      // Returns the query object to RoomSQLiteQuery's pool only once the callable is garbage
      // collected, because the Flowable may run the same query many times.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public AudioChannelEntity call() throws Exception {
        // A new cursor is opened for each emission and closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *; a missing column
          // throws.
          final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final AudioChannelEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpAudioChannelId;
            _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPublicId;
            _tmpPublicId = _cursor.getInt(_cursorIndexOfPublicId);
            final int _tmpVolume;
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            _result = new AudioChannelEntity(_tmpAudioChannelId,_tmpName,_tmpPublicId,_tmpVolume,_tmpVersion);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Loads the first channel and its items with two queries inside one transaction, so both reads
   * see the same data. Returns null when the table is empty. A channel with no items gets an empty
   * list, not null.
   */
  @Override
  public AudioChannelItemEntity getAudioChannel() {
    final String _sql = "SELECT * from audio_channel_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passing true lets DBUtil copy a small result into memory, because this cursor is read
      // twice.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfPublicId = CursorUtil.getColumnIndexOrThrow(_cursor, "publicId");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        // The first pass stores each distinct channel id as a key with an empty list; the
        // containsKey check keeps a single list for each key.
        final LongSparseArray<ArrayList<AudioItemEntity>> _collectionAudioItems = new LongSparseArray<ArrayList<AudioItemEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(_cursorIndexOfAudioChannelId);
          if (!_collectionAudioItems.containsKey(_tmpKey)) {
            _collectionAudioItems.put(_tmpKey, new ArrayList<AudioItemEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        // Fills those lists in place, so it must run before the result is built from them.
        __fetchRelationshipAudioItemEntityTableAsAudioItemEntity(_collectionAudioItems);
        final AudioChannelItemEntity _result;
        if (_cursor.moveToFirst()) {
          final AudioChannelEntity _tmpAudioChannel;
          final int _tmpAudioChannelId;
          _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final int _tmpPublicId;
          _tmpPublicId = _cursor.getInt(_cursorIndexOfPublicId);
          final int _tmpVolume;
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          final String _tmpVersion;
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          _tmpAudioChannel = new AudioChannelEntity(_tmpAudioChannelId,_tmpName,_tmpPublicId,_tmpVolume,_tmpVersion);
          final ArrayList<AudioItemEntity> _tmpAudioItemsCollection;
          final long _tmpKey_1;
          // The channel id is read again to pick this channel's list; for example, channel 7 gets
          // the list of every item whose audioChannelId is 7.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfAudioChannelId);
          _tmpAudioItemsCollection = _collectionAudioItems.get(_tmpKey_1);
          _result = new AudioChannelItemEntity(_tmpAudioChannel,_tmpAudioItemsCollection);
        } else {
          _result = null;
        }
        // Marking this read-only transaction successful lets endTransaction commit it instead of
        // rolling it back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the id and version of every channel, querying again whenever the channel table changes;
   * an empty table emits an empty list.
   */
  @Override
  public Flowable<List<AudioPlaylistVersion>> getAudioPlaylistAndVersion() {
    final String _sql = "SELECT audioChannelId, version FROM audio_channel_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"audio_channel_entity_table"}, new Callable<List<AudioPlaylistVersion>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<AudioPlaylistVersion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AudioPlaylistVersion> _result = new ArrayList<AudioPlaylistVersion>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioPlaylistVersion _item;
            final int _tmpAudioChannelId;
            // Columns are read by position, matching their order in the SELECT list.
            _tmpAudioChannelId = _cursor.getInt(0);
            final String _tmpVersion;
            _tmpVersion = _cursor.getString(1);
            _item = new AudioPlaylistVersion(_tmpAudioChannelId,_tmpVersion);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the id of a channel whose id also appears as a playlistId in
   * default_audio_playlist_entity_table, or null if none matches. Only the first row is read, and
   * with no ORDER BY the row chosen when several match is not fixed.
   */
  @Override
  public Integer getIdDefaultPlaylist() {
    final String _sql = "SELECT audioChannelId FROM audio_channel_entity_table WHERE audioChannelId IN (Select playlistId from default_audio_playlist_entity_table )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        // The result is an Integer, so a NULL cell gives null, just as an empty result does.
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every channel id in the order SQLite yields them; an empty table gives an empty list.
   */
  @Override
  public List<Integer> getIdsAudioChannels() {
    final String _sql = "SELECT audioChannelId FROM audio_channel_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list to the exact number of rows.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        _item = _cursor.getInt(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Tells Room that this DAO needs no type converter classes provided from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Maps each listed MediaType constant to its exact name for the deleteMedia parameter; any other
   * constant throws IllegalArgumentException.
   */
  private String mediaTypeToString(final MediaEntity.MediaType _value) {
    switch (_value) {
      case Unidentified: return "Unidentified";
      case ContentPlaylist: return "ContentPlaylist";
      case AudioPlaylist: return "AudioPlaylist";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Loads the items of every channel id in _map with one IN query. Each item is appended to the
   * list stored under its audioChannelId; the lists are filled in place and nothing is returned.
   */
  private void __fetchRelationshipAudioItemEntityTableAsAudioItemEntity(final LongSparseArray<ArrayList<AudioItemEntity>> _map) {
    // With no keys no query is run, so an IN clause with zero placeholders never reaches SQLite.
    if (_map.isEmpty()) {
      return;
    }
    // When there are more ids than one statement can bind, RelationUtil splits the map into
    // smaller maps within the limit and calls this method on each. For example, with a limit of
    // 999, 1500 keys run as 999 and then 501.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipAudioItemEntityTableAsAudioItemEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `audioItemId`,`audioChannelId`,`mediaId`,`active`,`description`,`duration`,`syncId`,`synchronized`,`tags`,`volume`,`order` FROM `audio_item_entity_table` WHERE `audioChannelId` IN (");
    final int _inputSize = _map.size();
    // Appends one placeholder per key; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Bind indexes start at 1 and follow keyAt order, matching the placeholders one for one.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without the key column the rows cannot be matched to a channel, so the lists are left as
      // they are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "audioChannelId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions match the explicit column order of the SELECT built above.
      final int _cursorIndexOfAudioItemId = 0;
      final int _cursorIndexOfAudioChannelId = 1;
      final int _cursorIndexOfMediaId = 2;
      final int _cursorIndexOfActive = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfDuration = 5;
      final int _cursorIndexOfSyncId = 6;
      final int _cursorIndexOfSynchronized = 7;
      final int _cursorIndexOfTags = 8;
      final int _cursorIndexOfVolume = 9;
      final int _cursorIndexOfOrder = 10;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // A row whose channel id is not a key in the map yields null and is skipped.
        final ArrayList<AudioItemEntity> _tmpArr = _map.get(_tmpKey);
        if (_tmpArr != null) {
          final AudioItemEntity _item_1;
          final int _tmpAudioItemId;
          _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
          final int _tmpAudioChannelId;
          _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
          // Any non-zero integer reads as true.
          _tmpActive = _tmp != 0;
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final Integer _tmpSyncId;
          if (_cursor.isNull(_cursorIndexOfSyncId)) {
            _tmpSyncId = null;
          } else {
            _tmpSyncId = _cursor.getInt(_cursorIndexOfSyncId);
          }
          final Boolean _tmpSynchronized;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfSynchronized)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfSynchronized);
          }
          // NULL stays null; otherwise non-zero gives true and zero gives false.
          _tmpSynchronized = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpTags;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _cursor.getString(_cursorIndexOfTags);
          }
          final int _tmpVolume;
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          _item_1 = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
          // Items are appended in cursor order. Since the query has no ORDER BY, their order
          // within a channel follows SQLite, not the order column.
          _tmpArr.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return above.
      _cursor.close();
    }
  }
}
