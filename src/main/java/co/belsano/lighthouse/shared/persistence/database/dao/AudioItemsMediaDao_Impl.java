package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import co.belsano.lighthouse.model.persistence.AudioItemEntity;
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity;
import co.belsano.lighthouse.model.persistence.MediaEntity;
import co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter;
import co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Room DAO over audio_item_entity_table, each item paired with its media_entity_table row through
 * mediaId. The default channel is the one whose id is in default_audio_playlist_entity_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioItemsMediaDao_Impl implements AudioItemsMediaDao {
  private final RoomDatabase __db;

  public AudioItemsMediaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * The items of the default channel, the one listed in default_audio_playlist_entity_table.
   */
  @Override
  public Flowable<List<AudioItemMediaEntity>> getActiveAudioItemList() {
    final String _sql = "SELECT * FROM audio_item_entity_table WHERE audioChannelId IN (SELECT playlistId FROM default_audio_playlist_entity_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"media_entity_table","audio_item_entity_table","default_audio_playlist_entity_table"}, new Callable<List<AudioItemMediaEntity>>() {
      @Override
      public List<AudioItemMediaEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAudioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioItemId");
          final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
          final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
          final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
            _collectionMediaEntity.put(_tmpKey, null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
          final List<AudioItemMediaEntity> _result = new ArrayList<AudioItemMediaEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AudioItemMediaEntity _item;
            final AudioItemEntity _tmpAudioItemEntity;
            final int _tmpAudioItemId;
            _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
            final int _tmpAudioChannelId;
            _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
            final String _tmpMediaId;
            _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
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
            _tmpAudioItemEntity = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
            final MediaEntity _tmpMediaEntity;
            final String _tmpKey_1;
            _tmpKey_1 = _cursor.getString(_cursorIndexOfMediaId);
            // Null when no media row has the item's mediaId.
            _tmpMediaEntity = _collectionMediaEntity.get(_tmpKey_1);
            _item = new AudioItemMediaEntity(_tmpAudioItemEntity,_tmpMediaEntity);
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

  /**
   * Null when no item has this id.
   */
  @Override
  public AudioItemMediaEntity getAudioItemById(final int audioItemId) {
    final String _sql = "SELECT * FROM audio_item_entity_table WHERE audioItemId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioItemId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfAudioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioItemId");
        final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
        final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
        final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
        final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
        final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
          _collectionMediaEntity.put(_tmpKey, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
        final AudioItemMediaEntity _result;
        if (_cursor.moveToFirst()) {
          final AudioItemEntity _tmpAudioItemEntity;
          final int _tmpAudioItemId;
          _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
          final int _tmpAudioChannelId;
          _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final boolean _tmpActive;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfActive);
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
          _tmpAudioItemEntity = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
          final MediaEntity _tmpMediaEntity;
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfMediaId);
          // Null when no media row has the item's mediaId.
          _tmpMediaEntity = _collectionMediaEntity.get(_tmpKey_1);
          _result = new AudioItemMediaEntity(_tmpAudioItemEntity,_tmpMediaEntity);
        } else {
          _result = null;
        }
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
   * Items whose channel is stored; the join keeps only the item columns.
   */
  @Override
  public Flowable<List<AudioItemMediaEntity>> getAudioItemList() {
    final String _sql = "SELECT a1.* FROM audio_item_entity_table a1 INNER JOIN audio_channel_entity_table a2 ON a1.audioChannelId = a2.audioChannelId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","audio_item_entity_table","audio_channel_entity_table"}, new Callable<List<AudioItemMediaEntity>>() {
      @Override
      public List<AudioItemMediaEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAudioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioItemId");
            final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
            final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
              _collectionMediaEntity.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
            final List<AudioItemMediaEntity> _result = new ArrayList<AudioItemMediaEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AudioItemMediaEntity _item;
              final AudioItemEntity _tmpAudioItemEntity;
              final int _tmpAudioItemId;
              _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
              final int _tmpAudioChannelId;
              _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
              final String _tmpMediaId;
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
              final boolean _tmpActive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfActive);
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
              _tmpAudioItemEntity = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
              final MediaEntity _tmpMediaEntity;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfMediaId);
              // Null when no media row has the item's mediaId.
              _tmpMediaEntity = _collectionMediaEntity.get(_tmpKey_1);
              _item = new AudioItemMediaEntity(_tmpAudioItemEntity,_tmpMediaEntity);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<AudioItemMediaEntity> getAudioItems() {
    final String _sql = "SELECT * FROM audio_item_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfAudioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioItemId");
      final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
      final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
      final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMediaEntity.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
      final List<AudioItemMediaEntity> _result = new ArrayList<AudioItemMediaEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AudioItemMediaEntity _item;
        final AudioItemEntity _tmpAudioItemEntity;
        final int _tmpAudioItemId;
        _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
        final int _tmpAudioChannelId;
        _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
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
        _tmpAudioItemEntity = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
        final MediaEntity _tmpMediaEntity;
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfMediaId);
        // Null when no media row has the item's mediaId.
        _tmpMediaEntity = _collectionMediaEntity.get(_tmpKey_1);
        _item = new AudioItemMediaEntity(_tmpAudioItemEntity,_tmpMediaEntity);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The id of the default channel, or null when no stored channel is the default one.
   */
  @Override
  public Integer getCurrentChannelId() {
    final String _sql = "SELECT audioChannelId FROM audio_channel_entity_table WHERE audioChannelId IN (SELECT playlistId FROM default_audio_playlist_entity_table)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getInt(0);
        }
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
   * Only the active items of the channel, in ascending `order`.
   */
  @Override
  public Flowable<List<AudioItemMediaEntity>> getSortedAudioItemList(final int audioChannelId) {
    final String _sql = "SELECT * FROM audio_item_entity_table WHERE audioChannelId = ? AND active = 1 ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, audioChannelId);
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","audio_item_entity_table"}, new Callable<List<AudioItemMediaEntity>>() {
      @Override
      public List<AudioItemMediaEntity> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfAudioItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioItemId");
            final int _cursorIndexOfAudioChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "audioChannelId");
            final int _cursorIndexOfMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mediaId");
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "syncId");
            final int _cursorIndexOfSynchronized = CursorUtil.getColumnIndexOrThrow(_cursor, "synchronized");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
              _collectionMediaEntity.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
            final List<AudioItemMediaEntity> _result = new ArrayList<AudioItemMediaEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final AudioItemMediaEntity _item;
              final AudioItemEntity _tmpAudioItemEntity;
              final int _tmpAudioItemId;
              _tmpAudioItemId = _cursor.getInt(_cursorIndexOfAudioItemId);
              final int _tmpAudioChannelId;
              _tmpAudioChannelId = _cursor.getInt(_cursorIndexOfAudioChannelId);
              final String _tmpMediaId;
              _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
              final boolean _tmpActive;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfActive);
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
              _tmpAudioItemEntity = new AudioItemEntity(_tmpAudioItemId,_tmpAudioChannelId,_tmpMediaId,_tmpActive,_tmpDescription,_tmpDuration,_tmpSyncId,_tmpSynchronized,_tmpTags,_tmpVolume,_tmpOrder);
              final MediaEntity _tmpMediaEntity;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfMediaId);
              // Null when no media row has the item's mediaId.
              _tmpMediaEntity = _collectionMediaEntity.get(_tmpKey_1);
              _item = new AudioItemMediaEntity(_tmpAudioItemEntity,_tmpMediaEntity);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills a map from mediaId to MediaEntity. A key with no media row keeps its null value.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing to look up. Returning early also avoids a query with zero placeholders.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the bound parameters per statement to MAX_BIND_PARAMETER_CNT (999). Larger
    // maps are split into chunks that each re-enter this method, and the results are copied back;
    // for example, 2,000 keys give batches of 999, 999 and 2. false says the map values are single
    // entities, not lists.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    // One ? per key, comma separated; for example, three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // "+ 0" because no other parameter precedes the IN list, so binding starts at index 1.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binding follows the key set's iteration order. Order does not matter, since rows are matched
    // back by key, not by position.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // maySynchronize is false: single pass, no nested query while this cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it is absent, the method returns and leaves every
      // value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indexes are valid only because the SELECT above lists its columns in exactly this
      // order. Adding or moving a column in the SQL requires renumbering them.
      final int _cursorIndexOfMediaId = 0;
      final int _cursorIndexOfExtension = 1;
      final int _cursorIndexOfFullName = 2;
      final int _cursorIndexOfHeight = 3;
      final int _cursorIndexOfLength = 4;
      final int _cursorIndexOfMd5 = 5;
      final int _cursorIndexOfMultimediaId = 6;
      final int _cursorIndexOfName = 7;
      final int _cursorIndexOfProperties = 8;
      final int _cursorIndexOfShared = 9;
      final int _cursorIndexOfType = 10;
      final int _cursorIndexOfWidth = 11;
      final int _cursorIndexOfDownloadStatus = 12;
      final int _cursorIndexOfDownloadProgress = 13;
      final int _cursorIndexOfMediaType = 14;
      final int _cursorIndexOfDownloadUrl = 15;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only requested keys are stored. put replaces the null placeholder, and a repeated
        // mediaId would leave the later row in the map.
        if (_map.containsKey(_tmpKey)) {
          final MediaEntity _item_1;
          final String _tmpMediaId;
          // mediaId, fullName and multimediaId are read without NULL checks, so the entity treats
          // them as required.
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
          final MediaEntity.DownloadStatus _tmpDownloadStatus;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDownloadStatus)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfDownloadStatus);
          }
          // downloadStatus is required. A NULL column, or a value the converter maps to null,
          // throws IllegalStateException, which propagates out of the whole item query and its
          // transaction.
          final MediaEntity.DownloadStatus _tmp_2 = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          } else {
            _tmpDownloadStatus = _tmp_2;
          }
          final double _tmpDownloadProgress;
          // A primitive double: a NULL downloadProgress reads as 0.0.
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
          }
          // mediaType is required in the same way as downloadStatus. A null result aborts the
          // read.
          final MediaEntity.MediaType _tmp_4 = MediaTypeConverter.INSTANCE.to(_tmp_3);
          if (_tmp_4 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.MediaType', but it was NULL.");
          } else {
            _tmpMediaType = _tmp_4;
          }
          final String _tmpDownloadUrl;
          if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
          }
          _item_1 = new MediaEntity(_tmpMediaId,_tmpExtension,_tmpFullName,_tmpHeight,_tmpLength,_tmpMd5,_tmpMultimediaId,_tmpName,_tmpProperties,_tmpShared,_tmpType,_tmpWidth,_tmpDownloadStatus,_tmpDownloadProgress,_tmpMediaType,_tmpDownloadUrl);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
