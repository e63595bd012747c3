/*
 * Loads one menu template row together with everything placed on it, and returns the combined
 * result as an RxJava Flowable that re-runs the query whenever any of the nine tables it reads
 * changes. getMenuViews reads the menu row, seeds one empty list per related kind under the menu's
 * menuTemplateId, and hands each keyed collection to a private fetcher that fills it with a single
 * IN query. The image, video, label and slider fetchers first collect the keys they need from
 * their own rows. They then call a media or slider-element fetcher to resolve those keys into a
 * lookup map, and walk their cursor a second time to build the combined items. The fetchers are
 * reached only from getMenuViews, run inside the transaction it opens, and fill the collections
 * they are given in place instead of returning values.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import co.belsano.lighthouse.model.persistence.ImageEntity;
import co.belsano.lighthouse.model.persistence.ImageMediaEntity;
import co.belsano.lighthouse.model.persistence.LabelEntity;
import co.belsano.lighthouse.model.persistence.LabelMediaEntity;
import co.belsano.lighthouse.model.persistence.MediaEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderElementMediasEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderItemViewsEntity;
import co.belsano.lighthouse.model.persistence.MenuEntity;
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity;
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MenuTemplateViewsDao_Impl implements MenuTemplateViewsDao {
  // The one database handle used for every query and transaction in this class, including the
  // queries issued by the relation fetchers.
  private final RoomDatabase __db;

  // Stores the database only; no SQL runs until a Flowable returned by getMenuViews is subscribed.
  public MenuTemplateViewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  // Emits the menu whose menuTemplateId equals the argument, with its images, videos, web pages,
  // labels, sliders and YouTube items attached. The statement is acquired and bound once here and
  // reused on every re-query; for example, passing 7 binds 7 to the single placeholder, and each
  // later re-run asks for menuTemplateId 7 again.
  @Override
  @NonNull
  public Flowable<MenuTemplateViewsEntity> getMenuViews(final int menuTemplateId) {
    // LIMIT 1 caps the result at one row, so each of the six top-level collections below holds at
    // most one key and their fetchers never reach the 999-key batching branch at this level.
    final String _sql = "SELECT * from menu_entity_table WHERE menuTemplateId = ? LIMIT 1";
    // The second argument is the placeholder count and must match the single question mark in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based, so the only parameter goes at index 1.
    int _argIndex = 1;
    _statement.bindLong(_argIndex, menuTemplateId);
    // The table list names every table read by this call and the fetchers it reaches; a write to
    // any of them makes RxRoom run the Callable again and emit a fresh result. The boolean passed
    // as true is RxRoom's in-transaction flag, matching the explicit transaction opened inside
    // call.
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","image_entity_table","video_entity_table","web_view_entity_table","label_entity_table","media_slider_element_entity_table","media_slider_entity_table","you_tube_entity_table","menu_entity_table"}, new Callable<MenuTemplateViewsEntity>() {
      // Returns the pooled statement only when this Callable is garbage-collected, because the
      // same bound statement has to stay usable for every re-query for as long as the Flowable
      // lives.
      @Override
      protected void finalize() {
        _statement.release();
      }

      // Runs once per emission. It reads the menu row and all related rows, then assembles a
      // MenuTemplateViewsEntity, or returns null when no menu has the requested id.
      @Override
      @Nullable
      public MenuTemplateViewsEntity call() throws Exception {
        // One transaction spans the menu query and every relation query, so the menu and its
        // children are read from one consistent state; without it, a write landing between two
        // queries could pair a menu with partial or stale children.
        __db.beginTransaction();
        try {
          // The true argument is DBUtil's maybe-copy flag. It is passed wherever a cursor is
          // walked twice, as here (once to gather keys, once to build the result), and false is
          // passed in the fetchers that walk their cursor once.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow throws at once if the SELECT * result lacks a column the
            // entity needs, whereas the fetchers below use fixed positions taken from their
            // explicit column lists.
            final int _cursorIndexOfMenuTemplateId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTemplateId");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfMenuTemplateWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTemplateWidth");
            final int _cursorIndexOfMenuTemplateHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "menuTemplateHeight");
            // Six collections keyed by menuTemplateId, one per related kind. Each gets an empty
            // list per menu row, and the matching fetcher appends to that list.
            final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImages = new LongSparseArray<ArrayList<ImageMediaEntity>>();
            final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideos = new LongSparseArray<ArrayList<VideoMediaEntity>>();
            final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebpages = new LongSparseArray<ArrayList<WebViewEntity>>();
            final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelMediaEntity>>();
            final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionSliders = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
            final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYouTubes = new LongSparseArray<ArrayList<YouTubeEntity>>();
            // First pass reads only the key. Seeding an empty list for every kind means a menu
            // with no rows of some kind still ends up with an empty list rather than null, and the
            // containsKey checks keep the first list if the same key comes up again.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              // Read as a long because LongSparseArray keys are longs; the same column is read as
              // an int when MenuEntity is built below.
              _tmpKey = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<ImageMediaEntity>());
              }
              // Every kind repeats the same seed step with its own key variable; all six keys come
              // from the same column and are equal.
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionVideos.containsKey(_tmpKey_1)) {
                _collectionVideos.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
              }
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionWebpages.containsKey(_tmpKey_2)) {
                _collectionWebpages.put(_tmpKey_2, new ArrayList<WebViewEntity>());
              }
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionLabels.containsKey(_tmpKey_3)) {
                _collectionLabels.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
              }
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionSliders.containsKey(_tmpKey_4)) {
                _collectionSliders.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
              }
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              if (!_collectionYouTubes.containsKey(_tmpKey_5)) {
                _collectionYouTubes.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
              }
            }
            // Rewinds to before the first row; the result is built from moveToFirst below once all
            // six collections are filled.
            _cursor.moveToPosition(-1);
            // Each call fills, in place, the lists already stored in its collection. The six calls
            // touch disjoint collections, so their order among themselves has no effect, but all
            // must finish before the lists are read below.
            __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImages);
            __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideos);
            __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebpages);
            __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabels);
            __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionSliders);
            __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYouTubes);
            final MenuTemplateViewsEntity _result;
            // There is at most one row because of LIMIT 1. When the menu does not exist, every
            // collection was empty, each fetcher returned immediately, and the result is null.
            if (_cursor.moveToFirst()) {
              final int _tmpMenuTemplateId;
              _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final float _tmpMenuTemplateWidth;
              _tmpMenuTemplateWidth = _cursor.getFloat(_cursorIndexOfMenuTemplateWidth);
              final float _tmpMenuTemplateHeight;
              _tmpMenuTemplateHeight = _cursor.getFloat(_cursorIndexOfMenuTemplateHeight);
              // MenuEntity carries only the four menu columns; the related lists are attached by
              // the wrapper built below.
              final MenuEntity _tmpMenuEntity = new MenuEntity(_tmpMenuTemplateId,_tmpName,_tmpMenuTemplateWidth,_tmpMenuTemplateHeight);
              final ArrayList<ImageMediaEntity> _tmpImagesCollection;
              final long _tmpKey_6;
              _tmpKey_6 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              // The lookup uses the same key as the first pass, so it returns the very list object
              // the fetcher appended to.
              _tmpImagesCollection = _collectionImages.get(_tmpKey_6);
              final ArrayList<VideoMediaEntity> _tmpVideosCollection;
              final long _tmpKey_7;
              _tmpKey_7 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              _tmpVideosCollection = _collectionVideos.get(_tmpKey_7);
              final ArrayList<WebViewEntity> _tmpWebpagesCollection;
              final long _tmpKey_8;
              _tmpKey_8 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              _tmpWebpagesCollection = _collectionWebpages.get(_tmpKey_8);
              final ArrayList<LabelMediaEntity> _tmpLabelsCollection;
              final long _tmpKey_9;
              _tmpKey_9 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              _tmpLabelsCollection = _collectionLabels.get(_tmpKey_9);
              final ArrayList<MediaSliderItemViewsEntity> _tmpSlidersCollection;
              final long _tmpKey_10;
              _tmpKey_10 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              _tmpSlidersCollection = _collectionSliders.get(_tmpKey_10);
              final ArrayList<YouTubeEntity> _tmpYouTubesCollection;
              final long _tmpKey_11;
              _tmpKey_11 = _cursor.getLong(_cursorIndexOfMenuTemplateId);
              _tmpYouTubesCollection = _collectionYouTubes.get(_tmpKey_11);
              // The wrapper takes the menu and the six lists in a fixed order: images, videos, web
              // pages, labels, sliders, YouTube items.
              _result = new MenuTemplateViewsEntity(_tmpMenuEntity,_tmpImagesCollection,_tmpVideosCollection,_tmpWebpagesCollection,_tmpLabelsCollection,_tmpSlidersCollection,_tmpYouTubesCollection);
            } else {
              _result = null;
            }
            // Marks the transaction successful only after the result is fully built. Any exception
            // before this point, such as a converter producing a null required value, ends the
            // transaction without success and propagates out of call.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Closes the cursor whether building succeeded or failed.
            _cursor.close();
          }
        } finally {
          // Always ends the transaction; it commits only if setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  // Resolves media ids to MediaEntity objects in place. The caller fills the map with keys mapped
  // to null, and each key that matches a row's mediaId receives that row's entity. Keys with no
  // matching row keep null, so a caller can get a null media back. Images use it for both their
  // normal and pressed media.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(
      @NonNull final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty key set has nothing to look up, so no query is issued.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bound parameters, traditionally at 999, so a larger map is split
    // by RelationUtil into batches of at most 999 keys, each handled by a recursive call to this
    // method. The false flag marks the values as single entities rather than lists.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column list is fixed, so the index constants below are positions in this list and must
    // change together with it.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes one question mark per key, separated by commas; three keys give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The count equals the key count because the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order; they only need to fill the placeholders, and the
    // order carries no meaning.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked once here, so no copy is requested.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, and in that case
      // the method returns with every value still null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "mediaId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions follow the SELECT list above, from mediaId at 0 to downloadUrl at 15.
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
        // Only keys that were asked for are updated, so the put below never adds new keys to the
        // caller's map.
        if (_map.containsKey(_tmpKey)) {
          final MediaEntity _item_1;
          final String _tmpMediaId;
          _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
          final String _tmpExtension;
          // Nullable columns are checked with isNull first, so SQL NULL becomes a Java null;
          // columns read without that check, such as fullName and multimediaId, are treated as
          // always present.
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
          // Booleans are stored as integers: NULL stays null, 0 becomes false, and any other value
          // becomes true, so both 1 and 2 give true.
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
          // The converter turns the stored text into a DownloadStatus. A null result, whether from
          // a NULL column or from any text the converter returns null for, throws and aborts the
          // whole read.
          _tmpDownloadStatus = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmpDownloadStatus == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          }
          final double _tmpDownloadProgress;
          // downloadProgress is read as a primitive double without a null check.
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfMediaType);
          }
          // MediaType follows the same rule as DownloadStatus: a null conversion throws instead of
          // producing a media without a type.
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
          // Replaces this key's placeholder null with the built entity.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's image list. The LongSparseArray keys are menu ids matched against itemId,
  // and rows whose itemId is not in the map are skipped. Each image is paired with its media and
  // its optional pressed media, both resolved through the mediaId fetcher.
  private void __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(
      @NonNull final LongSparseArray<ArrayList<ImageMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batching works as in the media fetcher, but true marks the values as lists that rows are
    // appended to.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`pressedMediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`background`,`interactionAction`,`interactionValue`,`url` FROM `image_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the sparse array by index, binding each menu id as a long.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // This cursor is walked twice, once to gather media ids and once to build items, hence true.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      // Two lookup maps keyed by mediaId, one for each image's main media and one for its pressed
      // media; each is filled by its own call to the media fetcher.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      final ArrayMap<String, MediaEntity> _collectionPressedMedia = new ArrayMap<String, MediaEntity>();
      // First pass collects every referenced media id; putting a key that is already present keeps
      // one entry, so shared media are fetched once.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMedia.put(_tmpKey, null);
        final String _tmpKey_1;
        if (_cursor.isNull(_cursorIndexOfPressedMediaId)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(_cursorIndexOfPressedMediaId);
        }
        // An image without a pressed media id adds no key to the pressed lookup.
        if (_tmpKey_1 != null) {
          _collectionPressedMedia.put(_tmpKey_1, null);
        }
      }
      // Rewinds so the second pass starts again at the first row.
      _cursor.moveToPosition(-1);
      // Both lookups must be filled before the second pass reads from them; each costs one media
      // query per batch of up to 999 ids.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMedia);
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionPressedMedia);
      while (_cursor.moveToNext()) {
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // The list comes from the caller's map; null means this row's itemId was not one of the
        // requested menu ids.
        final ArrayList<ImageMediaEntity> _tmpRelation = _map.get(_tmpKey_2);
        if (_tmpRelation != null) {
          final ImageMediaEntity _item_1;
          final ImageEntity _tmpImage;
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
          // StretchConverter turns the stored text into a Stretch; unlike the media status, a null
          // Stretch is accepted.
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
          // A null InteractionAction is accepted as well, so an image may have no interaction.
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
          _tmpImage = new ImageEntity(_tmpId,_tmpItemId,_tmpMediaId,_tmpPressedMediaId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpBackground,_tmpInteractionAction,_tmpInteractionValue,_tmpUrl);
          final MediaEntity _tmpMedia;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfMediaId);
          // May be null when no media row has this id, because the lookup keeps null for unmatched
          // keys.
          _tmpMedia = _collectionMedia.get(_tmpKey_3);
          final MediaEntity _tmpPressedMedia;
          final String _tmpKey_4;
          if (_cursor.isNull(_cursorIndexOfPressedMediaId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(_cursorIndexOfPressedMediaId);
          }
          // The pressed media is looked up only when a pressed id is stored; otherwise it is null
          // without touching the map.
          if (_tmpKey_4 != null) {
            _tmpPressedMedia = _collectionPressedMedia.get(_tmpKey_4);
          } else {
            _tmpPressedMedia = null;
          }
          _item_1 = new ImageMediaEntity(_tmpImage,_tmpMedia,_tmpPressedMedia);
          // Appends to the list seeded by getMenuViews, so the caller sees the new items without
          // any return value.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's video list the same way as the image fetcher, except that each video has one
  // media and no pressed media.
  private void __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(
      @NonNull final LongSparseArray<ArrayList<VideoMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`volume`,`loop`,`background`,`interactionAction`,`interactionValue` FROM `video_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      // A single lookup from mediaId to media, shared by every video row in this batch.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMedia.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMedia);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<VideoMediaEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final VideoMediaEntity _item_1;
          final VideoEntity _tmpVideo;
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
          // loop follows the same integer-to-Boolean rule: NULL gives null, 0 gives false, any
          // other value gives true.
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
          _tmpVideo = new VideoEntity(_tmpId,_tmpItemId,_tmpMediaId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpStretch,_tmpVolume,_tmpLoop,_tmpBackground,_tmpInteractionAction,_tmpInteractionValue);
          final MediaEntity _tmpMedia;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfMediaId);
          // Null when this media id has no row in the media table.
          _tmpMedia = _collectionMedia.get(_tmpKey_2);
          _item_1 = new VideoMediaEntity(_tmpVideo,_tmpMedia);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's web page list with one query. Web pages reference no media, so there is no
  // nested fetch, the cursor is walked once, and false is passed to DBUtil.
  private void __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(
      @NonNull final LongSparseArray<ArrayList<WebViewEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`url`,`isTransparent`,`zoom`,`zoomControl`,`desktopVersion`,`showKeyboard`,`script` FROM `web_view_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
          // url is read without a null check, unlike the other text column here, so it is treated
          // as always present.
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Boolean _tmpIsTransparent;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTransparent);
          }
          // Four flag columns, isTransparent, zoomControl, desktopVersion and showKeyboard, use
          // the integer-to-Boolean rule; zoom stays an Integer.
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
          _item_1 = new WebViewEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpUrl,_tmpIsTransparent,_tmpZoom,_tmpZoomControl,_tmpDesktopVersion,_tmpShowKeyboard,_tmpScript);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Works like the mediaId fetcher except that rows are matched on the name column. Labels use it
  // to resolve their fontFamily text to the media row whose name equals it; keys with no matching
  // name keep null.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(
      @NonNull final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Same batching as the other single-entity media fetchers, with false because each value is
    // one entity.
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `name` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
        // name is nullable, so a row with a NULL name yields a null key and is skipped, since no
        // requested key can match it.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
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
            // If several media rows share one name, each matching row overwrites the previous
            // entry, so the last row the query returns wins.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's label list. A label may carry a font media: its fontFamily text is looked up
  // by media name, and a label with no font family, or one matching no media, gets null.
  private void __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(
      @NonNull final LongSparseArray<ArrayList<LabelMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`value`,`fontSize`,`fontColor`,`background`,`fontFamily`,`bold`,`italic`,`multiline`,`textAlign`,`delay`,`interactionAction`,`interactionValue` FROM `label_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      // Keyed by fontFamily text rather than by an id.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // A label without a font family adds no key, so if no label in the batch has one, the
        // media fetcher returns at once without querying.
        if (_cursor.isNull(_cursorIndexOfFontFamily)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfFontFamily);
        }
        if (_tmpKey != null) {
          _collectionMedia.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      // Uses the name-matching media fetcher, unlike images and videos, which match on mediaId.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(_collectionMedia);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<LabelMediaEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final LabelMediaEntity _item_1;
          final LabelEntity _tmpLabel;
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
          // fontSize is a nullable Double, the only floating column here read with getDouble.
          final Double _tmpFontSize;
          if (_cursor.isNull(_cursorIndexOfFontSize)) {
            _tmpFontSize = null;
          } else {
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
          // delay is a primitive int read without a null check.
          _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
          final InteractionAction _tmpInteractionAction;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfInteractionAction)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfInteractionAction);
          }
          _tmpInteractionAction = InteractionActionConverter.INSTANCE.to(_tmp_3);
          final String _tmpInteractionValue;
          if (_cursor.isNull(_cursorIndexOfInteractionValue)) {
            _tmpInteractionValue = null;
          } else {
            _tmpInteractionValue = _cursor.getString(_cursorIndexOfInteractionValue);
          }
          _tmpLabel = new LabelEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpValue,_tmpFontSize,_tmpFontColor,_tmpBackground,_tmpFontFamily,_tmpBold,_tmpItalic,_tmpMultiline,_tmpTextAlign,_tmpDelay,_tmpInteractionAction,_tmpInteractionValue);
          final MediaEntity _tmpMedia;
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfFontFamily)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfFontFamily);
          }
          // Font media is looked up only when a font family is stored; otherwise it is null.
          if (_tmpKey_2 != null) {
            _tmpMedia = _collectionMedia.get(_tmpKey_2);
          } else {
            _tmpMedia = null;
          }
          _item_1 = new LabelMediaEntity(_tmpLabel,_tmpMedia);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Behaves the same as the first mediaId fetcher; slider elements use this copy to resolve their
  // mediaId, with unmatched keys left null.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(
      @NonNull final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills element lists keyed by slider id. Element rows are matched on their own id column
  // against those keys, so every element whose id equals a slider's id lands in that slider's
  // list, each paired with its media.
  private void __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(
      @NonNull final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      // true because the values are lists that rows are appended to; batching is otherwise as in
      // the other fetchers.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`mediaId`,`type`,`duration` FROM `media_slider_element_entity_table` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The cursor is walked twice, once to collect media ids and once to build elements, hence
    // true.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The key column is the element's id, which is also read as a field of the element below.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMediaId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDuration = 3;
      // Lookup from each element's mediaId to its media, filled before the second pass reads it.
      final ArrayMap<String, MediaEntity> _collectionMedia = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfMediaId);
        _collectionMedia.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Resolves all element media in this batch before any element is built.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(_collectionMedia);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<MediaSliderElementMediasEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderElementMediasEntity _item_1;
          final MediaSliderElementEntity _tmpElement;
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
          // The element type is required: a NULL column, or any text TypeConverter returns null
          // for, throws IllegalStateException and aborts the read.
          _tmpType = TypeConverter.INSTANCE.to(_tmp);
          if (_tmpType == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaSliderElementEntity.Type', but it was NULL.");
          }
          final int _tmpDuration;
          // duration is a primitive int read without a null check.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _tmpElement = new MediaSliderElementEntity(_tmpId,_tmpMediaId,_tmpType,_tmpDuration);
          final MediaEntity _tmpMedia;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfMediaId);
          _tmpMedia = _collectionMedia.get(_tmpKey_2);
          _item_1 = new MediaSliderElementMediasEntity(_tmpElement,_tmpMedia);
          // Appends to the list that the slider fetcher seeded for this slider id.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's slider list, where each slider carries its own list of elements. This is the
  // one two-level relation here: sliders are read by itemId, their elements by the element fetcher
  // keyed on slider id, and each element's media by the mediaId fetcher.
  private void __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(
      @NonNull final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`volume`,`background`,`stretch` FROM `media_slider_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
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
      // Keyed by the slider's string id, with an empty list per slider, so a slider with no
      // elements still gets an empty list.
      final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _collectionElements = new ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        // The containsKey check keeps one list per id, so if two slider rows share an id, both
        // later receive the same list object.
        if (!_collectionElements.containsKey(_tmpKey)) {
          _collectionElements.put(_tmpKey, new ArrayList<MediaSliderElementMediasEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      // Must finish before the second pass so each element list is already filled when it is
      // attached to its slider.
      __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(_collectionElements);
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        final ArrayList<MediaSliderItemViewsEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderItemViewsEntity _item_1;
          final MediaSliderEntity _tmpSliderItem;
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
          // Stretch is nullable here, as it is for images and videos.
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
          _tmpSliderItem = new MediaSliderEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpVolume,_tmpBackground,_tmpStretch);
          final ArrayList<MediaSliderElementMediasEntity> _tmpElementsCollection;
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          // Never null for a row seen in the first pass, because every slider id was seeded with a
          // list before the element fetcher ran.
          _tmpElementsCollection = _collectionElements.get(_tmpKey_2);
          _item_1 = new MediaSliderItemViewsEntity(_tmpSliderItem,_tmpElementsCollection);
          // Appends the slider, with its element list, to the menu's list seeded by getMenuViews.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills each menu's YouTube list with one query and a single pass; there is no nested lookup, so
  // false is passed to DBUtil.
  private void __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(
      @NonNull final LongSparseArray<ArrayList<YouTubeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`url`,`x`,`y`,`z`,`width`,`height`,`volume` FROM `you_tube_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
        final ArrayList<YouTubeEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final YouTubeEntity _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final String _tmpUrl;
          // url is required here and read without a null check, while every other non-key column
          // is nullable.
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
          _item_1 = new YouTubeEntity(_tmpId,_tmpItemId,_tmpUrl,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpVolume);
          // Appends to the menu's list seeded by getMenuViews; rows whose itemId was not requested
          // were skipped above.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reports that no converter must be supplied to the database at runtime; every converter used in
  // this class is reached directly through its INSTANCE field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
