/*
 * Reads screen-layout data from a Room database: one container row per parent template, optionally
 * expanded into a tree of that template's images, videos, web views, labels, media sliders and
 * you_tube_entity_table rows, plus the media rows those items point at. getChannelContainerEntity
 * is a blocking read of the container row alone. getContainerTemplateViews runs the same query
 * inside an RxJava Flowable that re-runs in a transaction whenever a listed table changes. The
 * private fetch methods are chained: each receives a map keyed by parent ids, runs one IN query,
 * fills the map's values in place, and some first gather child keys and call the next fetch before
 * building their own objects.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;

import co.belsano.lighthouse.model.dto.InteractionAction;
import co.belsano.lighthouse.model.persistence.ChannelContainerEntity;
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity;
import co.belsano.lighthouse.model.persistence.ImageEntity;
import co.belsano.lighthouse.model.persistence.ImageMediaEntity;
import co.belsano.lighthouse.model.persistence.LabelEntity;
import co.belsano.lighthouse.model.persistence.LabelMediaEntity;
import co.belsano.lighthouse.model.persistence.MediaEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderElementMediasEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderItemViewsEntity;
import co.belsano.lighthouse.model.persistence.Stretch;
import co.belsano.lighthouse.model.persistence.VideoEntity;
import co.belsano.lighthouse.model.persistence.VideoMediaEntity;
import co.belsano.lighthouse.model.persistence.WebViewEntity;
import co.belsano.lighthouse.model.persistence.YouTubeEntity;
import co.belsano.lighthouse.model.persistence.converter.InteractionActionConverter;
import co.belsano.lighthouse.model.persistence.converter.MediaStatusConverter;
import co.belsano.lighthouse.model.persistence.converter.MediaTypeConverter;
import co.belsano.lighthouse.model.persistence.converter.StretchConverter;
import co.belsano.lighthouse.model.persistence.converter.TypeConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implements the DAO interface over a single RoomDatabase. Besides __db it keeps no state. Each
 * public query acquires its own pooled statement, and every child fetch builds its own SQL from
 * the keys it receives.
 */
public final class ContainerTemplateViewsDao_Impl implements ContainerTemplateViewsDao {
  /**
   * All queries, transactions and thread checks go through this database. It is set once in the
   * constructor and never reassigned.
   */
  private final RoomDatabase __db;

  public ContainerTemplateViewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Blocking lookup of the container row for one parent template, with no child relations loaded.
   * Returns null when no row has that parentTemplateId. Throws IllegalStateException when either
   * stretch column converts to null, so a row with an unreadable stretch never yields a partial
   * entity.
   */
  @Override
  public ChannelContainerEntity getChannelContainerEntity(final int parentTemplateId) {
    // LIMIT 1 caps the result at one row. If several rows share the id, only the first one SQLite
    // returns is used.
    final String _sql = "SELECT * from channel_container_entity_table WHERE parentTemplateId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0. The int id is bound as a long, which SQLite stores as
    // an integer either way.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentTemplateId);
    // Room's guard that throws if this blocking read is called from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false and no cancellation signal is passed, so the cursor is read directly and
    // the query cannot be cancelled part way.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * does not fix the column order, so every index is looked up by name. A missing
      // column throws here, before any row is read.
      final int _cursorIndexOfParentTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateId");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfParentTemplateWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateWidth");
      final int _cursorIndexOfParentTemplateHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateHeight");
      final int _cursorIndexOfParentTemplateStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateStretch");
      final ChannelContainerEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below. Only
      // the first row is ever read.
      if(_cursor.moveToFirst()) {
        final int _tmpParentTemplateId;
        _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
        final float _tmpX;
        _tmpX = _cursor.getFloat(_cursorIndexOfX);
        final float _tmpY;
        _tmpY = _cursor.getFloat(_cursorIndexOfY);
        final int _tmpZ;
        _tmpZ = _cursor.getInt(_cursorIndexOfZ);
        final float _tmpWidth;
        _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        final String _tmp;
        // The NULL check passes null to the converter instead of relying on what getString does
        // with a NULL column. The converter then decides what null means.
        if (_cursor.isNull(_cursorIndexOfStretch)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfStretch);
        }
        final Stretch _tmpStretch;
        _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
        // ChannelContainerEntity takes a non-null Stretch. Any stored text the converter cannot
        // map, or maps to null, aborts the whole read here.
        if (_tmpStretch == null) {
          throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
        }
        final String _tmpBackground;
        _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
        final float _tmpParentTemplateWidth;
        _tmpParentTemplateWidth = _cursor.getFloat(_cursorIndexOfParentTemplateWidth);
        final float _tmpParentTemplateHeight;
        _tmpParentTemplateHeight = _cursor.getFloat(_cursorIndexOfParentTemplateHeight);
        final String _tmp_1;
        // The parent template's own stretch is decoded the same way and is held to the same
        // non-null rule.
        if (_cursor.isNull(_cursorIndexOfParentTemplateStretch)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParentTemplateStretch);
        }
        final Stretch _tmpParentTemplateStretch;
        _tmpParentTemplateStretch = StretchConverter.INSTANCE.to(_tmp_1);
        if (_tmpParentTemplateStretch == null) {
          throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
        }
        // The arguments must follow the constructor's parameter order. Most are floats, so a
        // swapped pair such as width and height would still compile.
        _result = new ChannelContainerEntity(_tmpParentTemplateId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpBackground,_tmpParentTemplateWidth,_tmpParentTemplateHeight,_tmpParentTemplateStretch);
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
   * Emits the container for parentTemplateId together with all of its child lists, and re-emits
   * after any write to one of the observed tables. Each child list is non-null and empty when that
   * table has no rows for the template. The result is null when the container row itself is
   * missing.
   */
  @Override
  public Flowable<ContainerTemplateViewsEntity> getContainerTemplateViews(final int parentTemplateId) {
    final String _sql = "SELECT * from channel_container_entity_table WHERE parentTemplateId = ? LIMIT 1";
    // Acquired once and reused every time the stream re-runs its query. For that reason it is
    // released in finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentTemplateId);
    // inTransaction is true, and the table list names every table whose rows can reach the result,
    // including the nested media and slider-element tables. A new relation must add its table
    // here, or writes to that table will not trigger a new emission.
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","image_entity_table","video_entity_table","web_view_entity_table","label_entity_table","media_slider_element_entity_table","media_slider_entity_table","you_tube_entity_table","channel_container_entity_table"}, new Callable<ContainerTemplateViewsEntity>() {
      @Override
      public ContainerTemplateViewsEntity call() throws Exception {
        // The container query and all child queries run inside one transaction. The endTransaction
        // in the outer finally always closes it.
        __db.beginTransaction();
        try {
          // maybeCopy is true here. The cursor stays open while six child fetches run their own
          // queries, and it is then read a second time.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfParentTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateId");
            final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
            final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
            final int _cursorIndexOfZ = CursorUtil.getColumnIndexOrThrow(_cursor, "z");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            final int _cursorIndexOfParentTemplateWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateWidth");
            final int _cursorIndexOfParentTemplateHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateHeight");
            final int _cursorIndexOfParentTemplateStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTemplateStretch");
            // Six maps keyed by parentTemplateId, one per child table. Each key gets an empty list
            // up front, so a template with no videos, for example, receives an empty list rather
            // than null.
            final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImagePairs = new LongSparseArray<ArrayList<ImageMediaEntity>>();
            final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideoPairs = new LongSparseArray<ArrayList<VideoMediaEntity>>();
            final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebViews = new LongSparseArray<ArrayList<WebViewEntity>>();
            final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabelPairs = new LongSparseArray<ArrayList<LabelMediaEntity>>();
            final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionMediaSliderPairs = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
            final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYouTubePairs = new LongSparseArray<ArrayList<YouTubeEntity>>();
            // First pass: collect the keys only. Because of LIMIT 1 there is at most one row, and
            // containsKey keeps a repeated key from replacing a list already created.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // The int column is read as a long because LongSparseArray keys are longs. For
              // example, id 42 becomes key 42L in all six maps.
              _tmpKey = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionImagePairs.containsKey(_tmpKey)) {
                _collectionImagePairs.put(_tmpKey, new ArrayList<ImageMediaEntity>());
              }
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionVideoPairs.containsKey(_tmpKey_1)) {
                _collectionVideoPairs.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionWebViews.containsKey(_tmpKey_2)) {
                _collectionWebViews.put(_tmpKey_2, new ArrayList<WebViewEntity>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionLabelPairs.containsKey(_tmpKey_3)) {
                _collectionLabelPairs.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
              }
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionMediaSliderPairs.containsKey(_tmpKey_4)) {
                _collectionMediaSliderPairs.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              if (!_collectionYouTubePairs.containsKey(_tmpKey_5)) {
                _collectionYouTubePairs.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
              }
            }
            // Rewinds the cursor after the key pass. The build step below moves to the first row
            // on its own.
            _cursor.moveToPosition(-1);
            // Each call fills only the lists in its own map, so the six calls do not depend on
            // each other. All of them must finish before the entity is built, because the
            // constructor receives these same list objects.
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImagePairs);
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideoPairs);
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebViews);
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabelPairs);
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionMediaSliderPairs);
            ContainerTemplateViewsDao_Impl.this.__fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYouTubePairs);
            final ContainerTemplateViewsEntity _result;
            // No row means no container, so no child lists are looked up and the result is null.
            if(_cursor.moveToFirst()) {
              final ChannelContainerEntity _tmpChannelContainer;
              final int _tmpParentTemplateId;
              _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
              final float _tmpX;
              _tmpX = _cursor.getFloat(_cursorIndexOfX);
              final float _tmpY;
              _tmpY = _cursor.getFloat(_cursorIndexOfY);
              final int _tmpZ;
              _tmpZ = _cursor.getInt(_cursorIndexOfZ);
              final float _tmpWidth;
              _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
              final float _tmpHeight;
              _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfStretch)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfStretch);
              }
              final Stretch _tmpStretch;
              _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
              // Same non-null rule as the blocking read: a container row whose stretch converts to
              // null fails the whole emission instead of producing a partial tree.
              if (_tmpStretch == null) {
                throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
              }
              final String _tmpBackground;
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              final float _tmpParentTemplateWidth;
              _tmpParentTemplateWidth = _cursor.getFloat(_cursorIndexOfParentTemplateWidth);
              final float _tmpParentTemplateHeight;
              _tmpParentTemplateHeight = _cursor.getFloat(_cursorIndexOfParentTemplateHeight);
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfParentTemplateStretch)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfParentTemplateStretch);
              }
              final Stretch _tmpParentTemplateStretch;
              _tmpParentTemplateStretch = StretchConverter.INSTANCE.to(_tmp_1);
              if (_tmpParentTemplateStretch == null) {
                throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
              }
              // Built exactly as in getChannelContainerEntity, from the same columns and in the
              // same argument order.
              _tmpChannelContainer = new ChannelContainerEntity(_tmpParentTemplateId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpBackground,_tmpParentTemplateWidth,_tmpParentTemplateHeight,_tmpParentTemplateStretch);
              final ArrayList<ImageMediaEntity> _tmpCollectionImage;
              final long _tmpKey_6;
              // The key is read again from the current row. It matches the key seeded in the first
              // pass, so each get below finds the list the fetches filled.
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              // The seeded list is never null here. It holds whatever the image fetch appended:
              // possibly nothing, possibly several entries.
              _tmpCollectionImage = _collectionImagePairs.get(_tmpKey_6);
              final ArrayList<VideoMediaEntity> _tmpCollectionVideo;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              _tmpCollectionVideo = _collectionVideoPairs.get(_tmpKey_7);
              final ArrayList<WebViewEntity> _tmpCollectionWebView;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              _tmpCollectionWebView = _collectionWebViews.get(_tmpKey_8);
              final ArrayList<LabelMediaEntity> _tmpCollectionLabel;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              _tmpCollectionLabel = _collectionLabelPairs.get(_tmpKey_9);
              final ArrayList<MediaSliderItemViewsEntity> _tmpCollectionMediaSlider;
              final long _tmpKey_10;
              _tmpKey_10 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              _tmpCollectionMediaSlider = _collectionMediaSliderPairs.get(_tmpKey_10);
              final ArrayList<YouTubeEntity> _tmpCollectionYouTube;
              final long _tmpKey_11;
              _tmpKey_11 = _cursor.getLong(_cursorIndexOfParentTemplateId);
              _tmpCollectionYouTube = _collectionYouTubePairs.get(_tmpKey_11);
              // Child lists are passed in this fixed order: image, video, web view, label, media
              // slider, YouTube. It must match the entity's constructor.
              _result = new ContainerTemplateViewsEntity(_tmpChannelContainer,_tmpCollectionImage,_tmpCollectionVideo,_tmpCollectionWebView,_tmpCollectionLabel,_tmpCollectionMediaSlider,_tmpCollectionYouTube);
            } else {
              _result = null;
            }
            // Only reached when every step above succeeded. An exception skips this call, so
            // endTransaction ends the transaction without marking it successful.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, so no open cursor outlives the
            // transaction that produced it.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is shared by every re-run of call(), so it cannot be released after a single
      // run. It is returned only when the Callable itself is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns no converter classes. Every converter this DAO uses is reached through its INSTANCE
   * singleton, so the database has none to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills media rows by mediaId. The caller puts each wanted mediaId as a key with a null value.
   * This method replaces a value only when a row exists, so an id with no row stays mapped to
   * null, and the image or video that referenced it gets null media.
   */
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, and returning here also avoids building an empty
    // IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one statement's bind limit. The keys are split into batches of at most
    // MAX_BIND_PARAMETER_CNT, this same method runs on each batch, and the results are copied
    // back. With a limit of 999, 2,500 keys become batches of 999, 999 and 502.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, MediaEntity>, Unit>() {
        @Override
        public Unit invoke(ArrayMap<String, MediaEntity> map) {
          __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(map);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are listed explicitly, and that order fixes the constant indexes below, from mediaId
    // at 0 to downloadUrl at 15. Changing either the list or the indexes means changing both.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one placeholder per key. Three keys give "IN (?,?,?)", bound at indexes 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Binds keys in the key set's iteration order. ArrayMap keys are distinct, so each id is bound
    // exactly once.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column is looked up by name. If it were absent, the method returns with every
      // value still null rather than throwing.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions are valid here because the SELECT above names its columns. This differs
      // from the by-name lookup used for SELECT *.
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
        // Only keys the caller asked for are written, so the map never grows beyond its original
        // keys.
        if (_map.containsKey(_tmpKey)) {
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
          // The NULL check comes first, so a NULL height becomes null and not a number. The same
          // pattern is used for every nullable Integer and Float below.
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
          // SQLite has no boolean type. NULL stays null, 0 becomes false, and any other value
          // becomes true: 1 and 2 both read as true.
          _tmpShared = _tmp == null ? null : _tmp != 0;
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
          // DownloadStatus is required. A value the converter turns into null throws and aborts
          // the whole fetch, together with the outer read that called it.
          _tmpDownloadStatus = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmpDownloadStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          }
          final double _tmpDownloadProgress;
          // Read as a primitive double. Unlike the nullable columns it has no NULL check.
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
          }
          // MediaType is required in the same way as DownloadStatus. A null conversion throws
          // instead of yielding media with no type.
          _tmpMediaType = MediaTypeConverter.INSTANCE.to(_tmp_2);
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
          // Replaces the null placeholder for this key. If more than one row carried the same key,
          // the last one read would be the one kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Only the cursor is closed here. The map, now filled, stays with the caller.
      _cursor.close();
    }
  }

  /**
   * Fills each template's image list from image_entity_table, matching itemId against the map's
   * long keys. Each image is paired with its media row and, when set, its pressed-state media row.
   * Images whose itemId is not a key are ignored. A template with no images keeps the empty list
   * it was given.
   */
  private void __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(
      final LongSparseArray<ArrayList<ImageMediaEntity>> _map) {
    // An empty map means no templates to load, so no query is run.
    if (_map.isEmpty()) {
      return;
    }
    // Batches keys above the bind limit, as the media fetch does. The flag is true because each
    // value is a list of children, not a single row.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<ImageMediaEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<ImageMediaEntity>> _param0) {
          __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Explicit column order from id at 0 to url at 13. It must stay in step with the index
    // constants below.
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`pressedMediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`background`,`interactionAction`,`interactionValue`,`url` FROM `image_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // LongSparseArray keeps its keys sorted, so keyAt walks them in ascending order and binds each
    // one once, at indexes 1 to size.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is true. This cursor stays open while two media fetches run and is then walked a
    // second time.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The rows are matched back to templates through itemId. If that column cannot be found,
      // every list is left as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfMediaId = 2;
      final int _cursorIndexOfPressedMediaId = 3;
      final int _cursorIndexOfX = 4;
      final int _cursorIndexOfY = 5;
      final int _cursorIndexOfZ = 6;
      final int _cursorIndexOfWidth = 7;
      final int _cursorIndexOfHeight = 8;
      final int _cursorIndexOfStretch = 9;
      final int _cursorIndexOfBackground = 10;
      final int _cursorIndexOfInteractionAction = 11;
      final int _cursorIndexOfInteractionValue = 12;
      final int _cursorIndexOfUrl = 13;
      // Two separate lookups: one for the normal media and one for the pressed media. One image
      // can have both, and each is resolved from its own column.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      final ArrayMap<String, MediaEntity> _collectionPressedMedia = new ArrayMap<String, MediaEntity>();
      // First pass: collect every referenced mediaId, plus every pressedMediaId that is set.
      // Putting a key with a null value both requests it and removes duplicates, so ten images
      // sharing one mediaId cause one bind.
      while (_cursor.moveToNext()) {
        String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMedia.put(_tmpKey, null);
        String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfPressedMediaId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfPressedMediaId);
        }
        // A NULL pressedMediaId means the image has no pressed state, so nothing is requested for
        // it.
        if (_tmpKey_1 != null) {
          _collectionPressedMedia.put(_tmpKey_1, null);
        }
      }
      // Rewinding is required here. The second pass uses moveToNext, which would otherwise start
      // after the last row and build no images at all.
      _cursor.moveToPosition(-1);
      // Each map is filled by its own query. An id used both as a normal and as a pressed media id
      // is fetched twice, once per map.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMedia);
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionPressedMedia);
      // Second pass: build one ImageMediaEntity per row, now that both media maps are filled.
      while (_cursor.moveToNext()) {
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // The row's itemId selects the template list it belongs to. A null list means the id was
        // not requested, and the row is skipped.
        final ArrayList<ImageMediaEntity> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final ImageMediaEntity _item_1;
          final ImageEntity _tmpRelationTmp;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final String _tmpPressedMediaId;
          if (_cursor.isNull(_cursorIndexOfPressedMediaId)) {
            _tmpPressedMediaId = null;
          } else {
            _tmpPressedMediaId = _cursor.getString(_cursorIndexOfPressedMediaId);
          }
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Stretch _tmpStretch;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStretch)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStretch);
          }
          // Unlike the container, an image may have a null stretch. Whatever the converter returns
          // is passed on without a check.
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
          final String _tmpBackground;
          if (_cursor.isNull(_cursorIndexOfBackground)) {
            _tmpBackground = null;
          } else {
            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          }
          final InteractionAction _tmpInteractionAction;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfInteractionAction)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfInteractionAction);
          }
          // The interaction action may also convert to null. The image is still built with it.
          _tmpInteractionAction = InteractionActionConverter.INSTANCE.to(_tmp_1);
          final String _tmpInteractionValue;
          if (_cursor.isNull(_cursorIndexOfInteractionValue)) {
            _tmpInteractionValue = null;
          } else {
            _tmpInteractionValue = _cursor.getString(_cursorIndexOfInteractionValue);
          }
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpRelationTmp = new ImageEntity(_tmpId,_tmpItemId,_tmpMediaId,_tmpPressedMediaId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpBackground,_tmpInteractionAction,_tmpInteractionValue,_tmpUrl);
          // Looks up by the row's mediaId. If no media row had that id, the value is null and the
          // image carries no media.
          final MediaEntity _tmpMediaRelation = _collectionMedia.get(_cursor.getString(_cursorIndexOfMediaId));
          final MediaEntity _tmpPressedMediaRelation;
          final String _tmpKey_3;
          if (_cursor.isNull(_cursorIndexOfPressedMediaId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(_cursorIndexOfPressedMediaId);
          }
          // No pressed media id means no lookup. Otherwise the pressed map supplies the media row,
          // which may still be null if none was found.
          if (_tmpKey_3 == null) {
            _tmpPressedMediaRelation = null;
          } else {
            _tmpPressedMediaRelation = _collectionPressedMedia.get(_tmpKey_3);
          }
          _item_1 = new ImageMediaEntity(_tmpRelationTmp,_tmpMediaRelation,_tmpPressedMediaRelation);
          // Appends to the caller's list in place. This list is the same object the container
          // entity later receives.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each template's video list from video_entity_table by itemId and pairs every video with
   * its media row by mediaId. It follows the same two-pass pattern as the image fetch, but each
   * video has only one media reference.
   */
  private void __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(
      final LongSparseArray<ArrayList<VideoMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys above the bind limit are split into batches; each batch re-enters this method, and the
    // filled lists are merged back into the caller's map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<VideoMediaEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<VideoMediaEntity>> _param0) {
          __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order runs from id at 0 to interactionValue at 13, which fixes the constant indexes
    // below.
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`volume`,`loop`,`background`,`interactionAction`,`interactionValue` FROM `video_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in ascending order, one placeholder each.
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Rows are matched back to templates by itemId. Without that column, no video is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfMediaId = 2;
      final int _cursorIndexOfX = 3;
      final int _cursorIndexOfY = 4;
      final int _cursorIndexOfZ = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfStretch = 8;
      final int _cursorIndexOfVolume = 9;
      final int _cursorIndexOfLoop = 10;
      final int _cursorIndexOfBackground = 11;
      final int _cursorIndexOfInteractionAction = 12;
      final int _cursorIndexOfInteractionValue = 13;
      // Collects the distinct mediaIds of all returned videos, so they can be loaded with a single
      // query.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        String _tmpKey;
        // mediaId is read without a NULL check. Every video row is expected to name a media row.
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMedia.put(_tmpKey, null);
      }
      // Rewinding is needed because the build loop below starts with moveToNext.
      _cursor.moveToPosition(-1);
      // Uses the same mediaId lookup as the image fetch. Ids with no media row stay mapped to
      // null.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMedia);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // A row whose itemId is not a requested key finds no list and is skipped.
        final ArrayList<VideoMediaEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final VideoMediaEntity _item_1;
          final VideoEntity _tmpRelationTmp;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Stretch _tmpStretch;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStretch)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStretch);
          }
          // Stretch is optional for videos, and a null conversion is passed on unchanged.
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
          final Integer _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          }
          final Boolean _tmpLoop;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLoop)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfLoop);
          }
          // NULL loop stays null, 0 is false, and any non-zero value is true.
          _tmpLoop = _tmp_1 == null ? null : _tmp_1 != 0;
          final String _tmpBackground;
          if (_cursor.isNull(_cursorIndexOfBackground)) {
            _tmpBackground = null;
          } else {
            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          }
          final InteractionAction _tmpInteractionAction;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfInteractionAction)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfInteractionAction);
          }
          _tmpInteractionAction = InteractionActionConverter.INSTANCE.to(_tmp_2);
          final String _tmpInteractionValue;
          if (_cursor.isNull(_cursorIndexOfInteractionValue)) {
            _tmpInteractionValue = null;
          } else {
            _tmpInteractionValue = _cursor.getString(_cursorIndexOfInteractionValue);
          }
          _tmpRelationTmp = new VideoEntity(_tmpId,_tmpItemId,_tmpMediaId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpVolume,_tmpLoop,_tmpBackground,_tmpInteractionAction,_tmpInteractionValue);
          // May be null when the referenced media row does not exist. The video is still added to
          // the list.
          final MediaEntity _tmpMediaRelation = _collectionMedia.get(_cursor.getString(_cursorIndexOfMediaId));
          _item_1 = new VideoMediaEntity(_tmpRelationTmp,_tmpMediaRelation);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each template's web view list from web_view_entity_table by itemId. Web views point at
   * no other table, so one query and one pass are enough. Templates with no web views keep their
   * empty lists.
   */
  private void __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(
      final LongSparseArray<ArrayList<WebViewEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batches keys beyond the bind limit, as the other list fetches do.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<WebViewEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<WebViewEntity>> _param0) {
          __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order from id at 0 to script at 13 fixes the constant indexes below.
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`url`,`isTransparent`,`zoom`,`zoomControl`,`desktopVersion`,`showKeyboard`,`script` FROM `web_view_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false, unlike the image and video fetches. This cursor is read once, in one
    // pass, with no nested query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched to templates by itemId. If the column is missing, no web views are added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfX = 2;
      final int _cursorIndexOfY = 3;
      final int _cursorIndexOfZ = 4;
      final int _cursorIndexOfWidth = 5;
      final int _cursorIndexOfHeight = 6;
      final int _cursorIndexOfUrl = 7;
      final int _cursorIndexOfIsTransparent = 8;
      final int _cursorIndexOfZoom = 9;
      final int _cursorIndexOfZoomControl = 10;
      final int _cursorIndexOfDesktopVersion = 11;
      final int _cursorIndexOfShowKeyboard = 12;
      final int _cursorIndexOfScript = 13;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that were not requested find no list and are dropped.
        final ArrayList<WebViewEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final WebViewEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final String _tmpUrl;
          // url is read without a NULL check, unlike the nullable layout columns around it.
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Boolean _tmpIsTransparent;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTransparent);
          }
          // Each of the four flags below uses the same rule: NULL stays null, 0 is false, and any
          // other value is true.
          _tmpIsTransparent = _tmp == null ? null : _tmp != 0;
          final Integer _tmpZoom;
          if (_cursor.isNull(_cursorIndexOfZoom)) {
            _tmpZoom = null;
          } else {
            _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
          }
          final Boolean _tmpZoomControl;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfZoomControl)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfZoomControl);
          }
          _tmpZoomControl = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpDesktopVersion;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDesktopVersion)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfDesktopVersion);
          }
          _tmpDesktopVersion = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpShowKeyboard;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfShowKeyboard)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowKeyboard);
          }
          _tmpShowKeyboard = _tmp_3 == null ? null : _tmp_3 != 0;
          final String _tmpScript;
          if (_cursor.isNull(_cursorIndexOfScript)) {
            _tmpScript = null;
          } else {
            _tmpScript = _cursor.getString(_cursorIndexOfScript);
          }
          // Constructor arguments follow the SELECT order exactly, and that order must be kept if
          // either one changes.
          _item_1 = new WebViewEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpUrl,_tmpIsTransparent,_tmpZoom,_tmpZoomControl,_tmpDesktopVersion,_tmpShowKeyboard,_tmpScript);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills media rows by their name column rather than their mediaId. The caller puts names as keys
   * with null values, and a name with no matching row stays null. Only the label fetch uses this,
   * to resolve a label's font family.
   */
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No names means no query and no IN () clause.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches of at most MAX_BIND_PARAMETER_CNT names are fetched recursively and merged back into
    // this map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, MediaEntity>, Unit>() {
        @Override
        public Unit invoke(ArrayMap<String, MediaEntity> map) {
          __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(map);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column list and order as the mediaId lookup. Only the WHERE column differs.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `name` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The match column is name. A cursor without it leaves every value null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "name");
      if (_itemKeyIndex == -1) {
        return;
      }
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
        // name is nullable. A row with a NULL name cannot match any requested key, so it is
        // skipped before containsKey.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null && _map.containsKey(_tmpKey)) {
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfShared)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfShared);
          }
          _tmpShared = _tmp == null ? null : _tmp != 0;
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
          // DownloadStatus is required here as well. A null conversion throws and aborts the label
          // fetch that called this method.
          _tmpDownloadStatus = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmpDownloadStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          }
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
          }
          // The MediaType conversion must not yield null either, or the whole read fails.
          _tmpMediaType = MediaTypeConverter.INSTANCE.to(_tmp_2);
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
          // Stored under its name. If several media rows share a name, the last one read stays, so
          // the media a label gets depends on row order.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each template's label list from label_entity_table by itemId. Each label is paired with
   * the media row whose name equals the label's font family; the pairing is null when no font
   * family is set or no media row has that name.
   */
  private void __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(
      final LongSparseArray<ArrayList<LabelMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys above the bind limit are split into batches and this method re-enters for each batch.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<LabelMediaEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<LabelMediaEntity>> _param0) {
          __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nineteen columns, from id at 0 to interactionValue at 18. Their order fixes the index
    // constants below.
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`value`,`fontSize`,`fontColor`,`background`,`fontFamily`,`bold`,`italic`,`multiline`,`textAlign`,`delay`,`interactionAction`,`interactionValue` FROM `label_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is true. The cursor is read once to gather font names, then again after the name
    // lookup has run its own query.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Labels are matched to templates by itemId. A cursor without that column leaves all lists
      // unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfX = 2;
      final int _cursorIndexOfY = 3;
      final int _cursorIndexOfZ = 4;
      final int _cursorIndexOfWidth = 5;
      final int _cursorIndexOfHeight = 6;
      final int _cursorIndexOfValue = 7;
      final int _cursorIndexOfFontSize = 8;
      final int _cursorIndexOfFontColor = 9;
      final int _cursorIndexOfBackground = 10;
      final int _cursorIndexOfFontFamily = 11;
      final int _cursorIndexOfBold = 12;
      final int _cursorIndexOfItalic = 13;
      final int _cursorIndexOfMultiline = 14;
      final int _cursorIndexOfTextAlign = 15;
      final int _cursorIndexOfDelay = 16;
      final int _cursorIndexOfInteractionAction = 17;
      final int _cursorIndexOfInteractionValue = 18;
      // the font family refers to a media entry by its name
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfFontFamily);
        }
        // Labels with no font family need no media, so nothing is requested for them. Labels
        // sharing a font family cause a single lookup for that name.
        if (_tmpKey != null) {
          _collectionMedia.put(_tmpKey, null);
        }
      }
      // Rewinding is needed before the build loop, which uses moveToNext.
      _cursor.moveToPosition(-1);
      // This is the name-keyed media lookup, not the mediaId one. Font family values are compared
      // with the media name column.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(_collectionMedia);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // A label whose itemId is not a requested key finds no list and is skipped.
        final ArrayList<LabelMediaEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final LabelMediaEntity _item_1;
          final LabelEntity _tmpRelationTmp;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          final Double _tmpFontSize;
          if (_cursor.isNull(_cursorIndexOfFontSize)) {
            _tmpFontSize = null;
          } else {
            // fontSize is read as a Double and may be null, unlike the Float layout columns above
            // it.
            _tmpFontSize = _cursor.getDouble(_cursorIndexOfFontSize);
          }
          final String _tmpFontColor;
          if (_cursor.isNull(_cursorIndexOfFontColor)) {
            _tmpFontColor = null;
          } else {
            _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
          }
          final String _tmpBackground;
          if (_cursor.isNull(_cursorIndexOfBackground)) {
            _tmpBackground = null;
          } else {
            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          }
          final String _tmpFontFamily;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpFontFamily = null;
          } else {
            _tmpFontFamily = _cursor.getString(_cursorIndexOfFontFamily);
          }
          final Boolean _tmpBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfBold);
          }
          // Bold, italic and multiline each map NULL to null, 0 to false, and anything else to
          // true.
          _tmpBold = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfItalic);
          }
          _tmpItalic = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpMultiline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMultiline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfMultiline);
          }
          _tmpMultiline = _tmp_2 == null ? null : _tmp_2 != 0;
          final String _tmpTextAlign;
          if (_cursor.isNull(_cursorIndexOfTextAlign)) {
            _tmpTextAlign = null;
          } else {
            _tmpTextAlign = _cursor.getString(_cursorIndexOfTextAlign);
          }
          final int _tmpDelay;
          // delay is a primitive int with no NULL check.
          _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
          final InteractionAction _tmpInteractionAction;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfInteractionAction)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfInteractionAction);
          }
          // The interaction action may convert to null, and it is passed on without a check.
          _tmpInteractionAction = InteractionActionConverter.INSTANCE.to(_tmp_3);
          final String _tmpInteractionValue;
          if (_cursor.isNull(_cursorIndexOfInteractionValue)) {
            _tmpInteractionValue = null;
          } else {
            _tmpInteractionValue = _cursor.getString(_cursorIndexOfInteractionValue);
          }
          _tmpRelationTmp = new LabelEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpValue,_tmpFontSize,_tmpFontColor,_tmpBackground,_tmpFontFamily,_tmpBold,_tmpItalic,_tmpMultiline,_tmpTextAlign,_tmpDelay,_tmpInteractionAction,_tmpInteractionValue);
          final MediaEntity _tmpMediaRelation;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfFontFamily);
          }
          // The font family is read again from this row. When it is null, the label gets no media
          // and no lookup is done.
          if (_tmpKey_2 == null) {
            _tmpMediaRelation = null;
          } else {
            // Null when the name was requested but no media row carried it.
            _tmpMediaRelation = _collectionMedia.get(_tmpKey_2);
          }
          _item_1 = new LabelMediaEntity(_tmpRelationTmp,_tmpMediaRelation);
          // Appended to the list that the container entity will receive for this template.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills media rows by mediaId, exactly like the first mediaId lookup, but this copy is the one
   * the slider-element fetch calls. Keys with no matching row stay mapped to null, and missing
   * required columns or null conversions throw in the same way.
   */
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Keys beyond the bind limit are fetched in batches by re-entering this method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, new Function1<ArrayMap<String, MediaEntity>, Unit>() {
        @Override
        public Unit invoke(ArrayMap<String, MediaEntity> map) {
          __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(map);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same column list, order and WHERE column as the first mediaId lookup. The constant indexes
    // below rely on this order.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If mediaId cannot be found by name, the method returns with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaId");
      if (_itemKeyIndex == -1) {
        return;
      }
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
        // Only requested ids are filled. The map never gains new keys.
        if (_map.containsKey(_tmpKey)) {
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
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfShared)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfShared);
          }
          // NULL shared stays null, 0 is false, and anything else is true.
          _tmpShared = _tmp == null ? null : _tmp != 0;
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
          // A DownloadStatus that converts to null throws, aborting the slider fetch and the outer
          // read.
          _tmpDownloadStatus = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmpDownloadStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          }
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
          }
          _tmpMediaType = MediaTypeConverter.INSTANCE.to(_tmp_2);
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
          // Replaces the null placeholder, so the slider element that asked for this id finds its
          // media.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each slider's element list from media_slider_element_entity_table. Element rows are
   * matched by comparing their own id column with the slider ids used as keys, and each element is
   * paired with its media row by mediaId. Each slider id must already map to a list, which the
   * slider fetch creates beforehand.
   */
  private void __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(
      final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No slider ids means nothing to fetch and no SQL is built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The flag is true because each value is a list of elements. Batches of at most
      // MAX_BIND_PARAMETER_CNT ids re-enter this method.
      RelationUtil.recursiveFetchArrayMap(_map, true, new Function1<ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>>, Unit>() {
        @Override
        public Unit invoke(ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> map) {
          __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(map);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Four columns, from id at 0 to duration at 3. The WHERE clause matches the element's id with
    // the requested slider ids.
    _stringBuilder.append("SELECT `id`,`mediaId`,`type`,`duration` FROM `media_slider_element_entity_table` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are String slider ids, bound as text in the ArrayMap's iteration order.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is true. The cursor is read, the media lookup runs, and then the cursor is read
    // again.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMediaId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDuration = 3;
      // Despite its name, this map holds media rows keyed by the elements' mediaId, not sliders.
      final ArrayMap<String, MediaEntity> _collectionSliders = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        String _tmpKey;
        // Each element's mediaId is requested once, however many elements share it.
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionSliders.put(_tmpKey, null);
      }
      // Rewinding lets the build loop start again from the first row.
      _cursor.moveToPosition(-1);
      // Uses the second mediaId lookup. A mediaId with no row leaves the element's media null.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(_collectionSliders);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // The element's id column selects the slider list to append to. Rows for ids that were not
        // requested are skipped.
        final ArrayList<MediaSliderElementMediasEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderElementMediasEntity _item_1;
          final MediaSliderElementEntity _tmpRelationTmp;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final MediaSliderElementEntity.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // The element type is required. A null conversion throws instead of producing an element
          // with no type.
          _tmpType = TypeConverter.INSTANCE.to(_tmp);
          if (_tmpType == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaSliderElementEntity.Type', but it was NULL.");
          }
          final int _tmpDuration;
          // duration is a primitive int with no NULL check.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _tmpRelationTmp = new MediaSliderElementEntity(_tmpId,_tmpMediaId,_tmpType,_tmpDuration);
          // Looks up the media by this row's mediaId. The result may be null if the media row was
          // missing.
          final MediaEntity _tmpMedia = _collectionSliders.get(_cursor.getString(_cursorIndexOfMediaId));
          _item_1 = new MediaSliderElementMediasEntity(_tmpRelationTmp,_tmpMedia);
          // Appends to the list that belongs to this slider id. The slider fetch passes that list
          // to its item entity.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each template's media slider list from media_slider_entity_table by itemId, attaching to
   * each slider the elements whose id matches the slider's id. It runs three levels deep: sliders,
   * then their elements, then the elements' media rows.
   */
  private void __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(
      final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Keys beyond the bind limit are split into batches and merged back after this method has run
    // on each.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _param0) {
          __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten columns, from id at 0 to stretch at 9, which fixes the constant indexes below.
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`volume`,`background`,`stretch` FROM `media_slider_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is true, because the cursor is read twice around the element fetch.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Sliders are matched back to templates by itemId. Without that column no slider is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfX = 2;
      final int _cursorIndexOfY = 3;
      final int _cursorIndexOfZ = 4;
      final int _cursorIndexOfWidth = 5;
      final int _cursorIndexOfHeight = 6;
      final int _cursorIndexOfVolume = 7;
      final int _cursorIndexOfBackground = 8;
      final int _cursorIndexOfStretch = 9;
      // Keyed by slider id. Each slider gets an empty list up front, so a slider with no elements
      // receives an empty list and not null.
      final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _collectionElements = new ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        // containsKey keeps a repeated slider id from replacing a list that was already created.
        if (!_collectionElements.containsKey(_tmpKey)) {
          _collectionElements.put(_tmpKey, new ArrayList<MediaSliderElementMediasEntity>());
        }
      }
      // Rewinding is required, because the build loop below uses moveToNext.
      _cursor.moveToPosition(-1);
      // Fills every seeded list with elements, and their media, before any slider entity is built.
      __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(_collectionElements);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // A slider whose itemId was not requested finds no list and is skipped.
        final ArrayList<MediaSliderItemViewsEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderItemViewsEntity _item_1;
          final MediaSliderEntity _tmpRelationTmp;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Integer _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          }
          final String _tmpBackground;
          if (_cursor.isNull(_cursorIndexOfBackground)) {
            _tmpBackground = null;
          } else {
            _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          }
          final Stretch _tmpStretch;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfStretch)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfStretch);
          }
          // Stretch is optional for sliders, and a null conversion is passed on.
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
          _tmpRelationTmp = new MediaSliderEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpVolume,_tmpBackground,_tmpStretch);
          // Never null for a row seen in the first pass, because that pass seeded a list for each
          // slider id.
          final ArrayList<MediaSliderElementMediasEntity> _tmpElementsCollection = _collectionElements.get(_cursor.getString(_cursorIndexOfId));
          _item_1 = new MediaSliderItemViewsEntity(_tmpRelationTmp,_tmpElementsCollection);
          // Added to the template's slider list, which the container entity receives by reference.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each template's list from you_tube_entity_table by itemId. These rows reference no other
   * table, so one query and one pass build them all. Templates with no such rows keep their empty
   * lists.
   */
  private void __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(
      final LongSparseArray<ArrayList<YouTubeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batches keys above the bind limit, as the other list fetches do.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new Function1<LongSparseArray<ArrayList<YouTubeEntity>>, Unit>() {
        @Override
        public Unit invoke(LongSparseArray<ArrayList<YouTubeEntity>> _param0) {
          __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_param0);
          return Unit.INSTANCE;
        }
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nine columns, from id at 0 to volume at 8, which fixes the constant indexes below.
    _stringBuilder.append("SELECT `id`,`itemId`,`url`,`x`,`y`,`z`,`width`,`height`,`volume` FROM `you_tube_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item;
      _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false. The cursor is read once, in a single pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Rows are matched to templates by itemId. If that column is missing, nothing is added.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfItemId = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfX = 3;
      final int _cursorIndexOfY = 4;
      final int _cursorIndexOfZ = 5;
      final int _cursorIndexOfWidth = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfVolume = 8;
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for ids that were not requested find no list and are ignored.
        final ArrayList<YouTubeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final YouTubeEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final String _tmpUrl;
          // url is read without a NULL check, while the layout columns below are checked for NULL
          // first.
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final Integer _tmpZ;
          if (_cursor.isNull(_cursorIndexOfZ)) {
            _tmpZ = null;
          } else {
            _tmpZ = _cursor.getInt(_cursorIndexOfZ);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Integer _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          }
          // Arguments follow the SELECT order: id, itemId, url, then layout values and volume.
          _item_1 = new YouTubeEntity(_tmpId,_tmpItemId,_tmpUrl,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpVolume);
          // Appended in the order SQLite returned the rows. No ORDER BY is applied, so that order
          // is not guaranteed.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
