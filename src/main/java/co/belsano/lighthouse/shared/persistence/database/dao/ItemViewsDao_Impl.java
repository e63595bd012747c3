/*
 * Reads playlist items from a Room SQLite database and builds each one, with the rows of six child
 * tables, into an ItemViewsEntity. Every item query first scans its cursor to collect the itemId
 * of each row. It then hands per-table sparse arrays of empty lists to private fetch methods,
 * which run one batched IN query per child table and fill those lists in place. Only after that
 * does it walk the item cursor a second time to build the results. Image, video, label and slider
 * fetches go one level deeper, through string-keyed maps that resolve media_entity_table rows. The
 * Flowable-returning queries re-run the whole read inside a transaction whenever a watched table
 * changes; the plain methods run once on the calling thread.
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
import co.belsano.lighthouse.model.persistence.ImageEntity;
import co.belsano.lighthouse.model.persistence.ImageMediaEntity;
import co.belsano.lighthouse.model.persistence.ItemEntity;
import co.belsano.lighthouse.model.persistence.ItemViewsEntity;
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
import co.belsano.lighthouse.model.persistence.converter.TransitionType;
import co.belsano.lighthouse.model.persistence.converter.TransitionTypeConverter;
import co.belsano.lighthouse.model.persistence.converter.TypeConverter;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Implements ItemViewsDao on a single RoomDatabase handle, which is the only state the class
 * holds. Each public method acquires its own RoomSQLiteQuery from Room's pool and gives it back,
 * either in a finally block (one-shot reads) or when the Flowable's callable is finalized
 * (observed reads). Concurrent calls therefore share only the database. The suppressed warnings
 * cover the raw casts and deprecated Room helpers used throughout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemViewsDao_Impl implements ItemViewsDao {
  // Database used for every query, every transaction and every invalidation subscription below; it
  // is set once in the constructor and never replaced.
  private final RoomDatabase __db;

  // Only stores the handle; no statement is prepared here, because each method builds its SQL and
  // bindings when it is called.
  public ItemViewsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Emits the items of one playlist in ascending `order`, each with its images, videos, web views,
  // labels, sliders and you_tube_entity_table rows. A new list is built from scratch every time
  // any of the nine listed tables is written.
  @Override
  public Flowable<List<ItemViewsEntity>> getSortedItemList(String playlistId) {
    // `order` is back-quoted because ORDER is an SQL keyword. Under SQLite's ascending sort, rows
    // whose order is NULL come before every numbered row.
    final String _sql = "SELECT * FROM item_entity_table WHERE playlistId = ? ORDER BY `order` ASC";
    // One bind slot, for the playlist id. The same statement object is reused on every re-run of
    // the callable below, so it stays bound to this playlistId for the life of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, playlistId);
    // The table list decides which writes trigger a new emission, not the SQL text. For example,
    // updating the download progress of a media row used by a slider element re-runs this whole
    // query, even though only item_entity_table appears in the SELECT. Passing true makes RxRoom
    // run the callable on the database's transaction executor, which matches the explicit
    // transaction opened inside call().
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","image_entity_table","video_entity_table","web_view_entity_table","label_entity_table","media_slider_element_entity_table","media_slider_entity_table","you_tube_entity_table","item_entity_table"}, new Callable<List<ItemViewsEntity>>() {
      @Override
      public List<ItemViewsEntity> call() throws Exception {
        // The parent scan and the six child queries share one transaction, so they read one
        // consistent snapshot, and a write cannot land between the item rows and their children.
        // If anything throws before setTransactionSuccessful, the outer finally ends the
        // transaction without committing.
        __db.beginTransaction();
        try {
          // maySync true lets DBUtil copy a windowed cursor into memory when it would span more
          // than one window. This matters here because the cursor is walked twice and rewound in
          // between.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Column positions are resolved by name once per run rather than assumed.
            // getColumnIndexOrThrow raises IllegalArgumentException as soon as the table lacks any
            // of these eighteen columns, before any row is read.
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
            final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
            final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfPlayByMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "playByMovement");
            // Six maps from itemId to the list that will receive that item's children of one kind.
            // They are filled only by the fetch methods and read back in the second pass, so they
            // must be created before the first pass and fetched before the second.
            final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImages = new LongSparseArray<ArrayList<ImageMediaEntity>>();
            final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideos = new LongSparseArray<ArrayList<VideoMediaEntity>>();
            final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebViews = new LongSparseArray<ArrayList<WebViewEntity>>();
            final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelMediaEntity>>();
            final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionSliderItems = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
            final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYoutubes = new LongSparseArray<ArrayList<YouTubeEntity>>();
            // First pass: registers every itemId with an empty list in all six arrays, so an item
            // that has no children of some kind ends up with an empty list rather than null.
            // Example: rows with itemId 4, 7 and 9 leave each array holding keys 4, 7 and 9, and
            // each fetch then binds exactly those three ids.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfItemId);
              // The containsKey guard keeps the first list if two rows carry the same itemId. Both
              // rows would then be built around one shared list, which receives the children once.
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<ImageMediaEntity>());
              }
              // Each array is keyed independently, but the value read is the same itemId column as
              // _tmpKey, so all six arrays always hold identical key sets.
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionVideos.containsKey(_tmpKey_1)) {
                _collectionVideos.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionWebViews.containsKey(_tmpKey_2)) {
                _collectionWebViews.put(_tmpKey_2, new ArrayList<WebViewEntity>());
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionLabels.containsKey(_tmpKey_3)) {
                _collectionLabels.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
              }
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionSliderItems.containsKey(_tmpKey_4)) {
                _collectionSliderItems.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
              }
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionYoutubes.containsKey(_tmpKey_5)) {
                _collectionYoutubes.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
              }
            }
            // Rewinds to before the first row so the next moveToNext loop starts again at row one.
            // Without this, the second loop would find the cursor exhausted and return an empty
            // list.
            _cursor.moveToPosition(-1);
            // Each fetch sends one query to its child table covering every collected itemId and
            // appends into the lists in place. The six calls write to separate arrays, so their
            // order does not change the result. They must all finish before the second pass reads
            // the lists.
            __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImages);
            __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideos);
            __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebViews);
            __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabels);
            __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionSliderItems);
            __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYoutubes);
            // Sized to the row count because exactly one ItemViewsEntity is added per cursor row.
            final List<ItemViewsEntity> _result = new ArrayList<ItemViewsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ItemViewsEntity _item;
              final ItemEntity _tmpItem;
              final int _tmpItemId;
              // The id is read as an int for the entity, but as a long when used as a sparse-array
              // key. Both reads come from the same itemId column, so they agree for any value that
              // fits in an int.
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
              final String _tmpPlaylistId;
              // playlistId is read without an isNull check, which treats the column as non-null;
              // getString on a NULL cell would simply hand null to ItemEntity.
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
              final String _tmpCampaignId;
              // Nullable text columns turn SQL NULL into Java null and otherwise read the stored
              // string unchanged.
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpCampaignId = null;
              } else {
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              }
              final String _tmpBackgroundColor;
              if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                _tmpBackgroundColor = null;
              } else {
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final int _tmpDuration;
              // duration is a primitive int with no null branch; on an Android cursor, a NULL cell
              // read with getInt yields 0.
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              final Boolean _tmpHome;
              final Integer _tmp;
              // Booleans are stored as integers. NULL stays null, 0 becomes false and any other
              // value becomes true, so stored values 1 and 2 both read as true.
              if (_cursor.isNull(_cursorIndexOfHome)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHome);
              }
              if (_tmp == null) {
                _tmpHome = null;
              } else {
                _tmpHome = _tmp != 0;
              }
              final Integer _tmpOrder;
              // The order column is boxed, so a NULL order survives as null instead of collapsing
              // to 0, and callers can tell an unordered item apart.
              if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
              } else {
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              }
              final Boolean _tmpPlay;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPlay)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlay);
              }
              if (_tmp_1 == null) {
                _tmpPlay = null;
              } else {
                _tmpPlay = _tmp_1 != 0;
              }
              final Stretch _tmpStretch;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStretch)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStretch);
              }
              // StretchConverter turns the stored text into a Stretch. Its result, null included,
              // goes into ItemEntity unchecked, unlike the non-null media enums further down,
              // which throw.
              _tmpStretch = StretchConverter.INSTANCE.to(_tmp_2);
              final Integer _tmpVolume;
              if (_cursor.isNull(_cursorIndexOfVolume)) {
                _tmpVolume = null;
              } else {
                _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              }
              final Boolean _tmpCustom;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCustom)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfCustom);
              }
              if (_tmp_3 == null) {
                _tmpCustom = null;
              } else {
                _tmpCustom = _tmp_3 != 0;
              }
              final Float _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                // Dimensions and positions are read as floats; SQLite's dynamic typing lets an
                // integer stored here come back as its float value, e.g. 300 becomes 300.0f.
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              }
              final Float _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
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
              final TransitionType _tmpTransition;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransition)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransition);
              }
              // The transition text goes through TransitionTypeConverter, and its result is passed
              // on without a null check, the same as stretch.
              _tmpTransition = TransitionTypeConverter.INSTANCE.to(_tmp_4);
              final Boolean _tmpPlayByMovement;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPlayByMovement)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPlayByMovement);
              }
              if (_tmp_5 == null) {
                _tmpPlayByMovement = null;
              } else {
                _tmpPlayByMovement = _tmp_5 != 0;
              }
              // The constructor takes the eighteen values in the table's column order. Adding a
              // column means extending both the index lookups above and this argument list, or the
              // new column is silently ignored.
              _tmpItem = new ItemEntity(_tmpItemId,_tmpPlaylistId,_tmpCampaignId,_tmpBackgroundColor,_tmpDescription,_tmpDuration,_tmpHome,_tmpOrder,_tmpPlay,_tmpStretch,_tmpVolume,_tmpCustom,_tmpHeight,_tmpWidth,_tmpX,_tmpY,_tmpTransition,_tmpPlayByMovement);
              // This lookup always finds a list, because the first pass registered every itemId of
              // this cursor. The list is the one the fetch methods filled, so its contents reflect
              // the child tables at the time of this same transaction.
              final ArrayList<ImageMediaEntity> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<VideoMediaEntity> _tmpVideos = _collectionVideos.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<WebViewEntity> _tmpWebViews = _collectionWebViews.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<LabelMediaEntity> _tmpLabels = _collectionLabels.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<MediaSliderItemViewsEntity> _tmpMediaSlider = _collectionSliderItems.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<YouTubeEntity> _tmpYoutubes = _collectionYoutubes.get(_cursor.getLong(_cursorIndexOfItemId));
              // Joins the item with its six child lists. Sliders arrive already carrying their
              // elements and media, because the slider fetch resolved them one level down.
              _item = new ItemViewsEntity(_tmpItem,_tmpImages,_tmpVideos,_tmpWebViews,_tmpLabels,_tmpMediaSlider,_tmpYoutubes);
              _result.add(_item);
            }
            // Marks the transaction for commit. The work only reads, but without this call
            // endTransaction would treat the block as failed and roll back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor is closed before the transaction ends, because this finally sits inside
            // the outer try.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The statement is released back to Room's pool only when the callable is garbage-collected.
      // It must stay bound across every re-run of call() while the Flowable is subscribed, so it
      // cannot be released at the end of a single run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every item in the table, with all child rows, re-querying on writes to any of the nine
  // listed tables. Unlike getSortedItemList, there is no playlist filter and no ORDER BY, so row
  // order is whatever SQLite returns.
  @Override
  public Flowable<List<ItemViewsEntity>> getItemList() {
    final String _sql = "SELECT * FROM item_entity_table";
    // Zero bind slots, since the query has no parameters; the statement still lives until the
    // callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the same nine tables as getSortedItemList, so a write to any child table, or to a
    // media row, triggers a full rebuild of every item.
    return RxRoom.createFlowable(__db, true, new String[]{"media_entity_table","image_entity_table","video_entity_table","web_view_entity_table","label_entity_table","media_slider_element_entity_table","media_slider_entity_table","you_tube_entity_table","item_entity_table"}, new Callable<List<ItemViewsEntity>>() {
      @Override
      public List<ItemViewsEntity> call() throws Exception {
        // One transaction spans the unfiltered scan and the six batched child reads, keeping item
        // rows and children consistent with each other.
        __db.beginTransaction();
        try {
          // Copy-to-memory is allowed here too, because the loops below rewind this cursor after
          // the first pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
            final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
            final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
            final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
            final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
            final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
            final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
            final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
            final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
            final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
            final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
            final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
            final int _cursorIndexOfPlayByMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "playByMovement");
            // Same six itemId-keyed collectors as in the filtered query. With no WHERE clause,
            // they hold every itemId in the table, which can exceed Room's bind-parameter limit
            // and make each fetch split its IN query into batches.
            final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImages = new LongSparseArray<ArrayList<ImageMediaEntity>>();
            final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideos = new LongSparseArray<ArrayList<VideoMediaEntity>>();
            final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebViews = new LongSparseArray<ArrayList<WebViewEntity>>();
            final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelMediaEntity>>();
            final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionSliderItems = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
            final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYoutubes = new LongSparseArray<ArrayList<YouTubeEntity>>();
            // Collects keys only; no entity is built in this pass, because the children must be
            // loaded before any ItemViewsEntity can be constructed.
            while (_cursor.moveToNext()) {
              final long _tmpKey = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionImages.containsKey(_tmpKey)) {
                _collectionImages.put(_tmpKey, new ArrayList<ImageMediaEntity>());
              }
              final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionVideos.containsKey(_tmpKey_1)) {
                _collectionVideos.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
              }
              final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionWebViews.containsKey(_tmpKey_2)) {
                _collectionWebViews.put(_tmpKey_2, new ArrayList<WebViewEntity>());
              }
              final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionLabels.containsKey(_tmpKey_3)) {
                _collectionLabels.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
              }
              final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionSliderItems.containsKey(_tmpKey_4)) {
                _collectionSliderItems.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
              }
              final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfItemId);
              if (!_collectionYoutubes.containsKey(_tmpKey_5)) {
                _collectionYoutubes.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
              }
            }
            // Without this rewind, the building loop below would find no rows and the Flowable
            // would emit an empty list even for a full table.
            _cursor.moveToPosition(-1);
            // From here on, each child table is queried once per batch of ids, rather than once
            // per item.
            __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImages);
            __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideos);
            __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebViews);
            __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabels);
            __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionSliderItems);
            __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYoutubes);
            // One slot per item row; the final list has exactly _cursor.getCount() entries.
            final List<ItemViewsEntity> _result = new ArrayList<ItemViewsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ItemViewsEntity _item;
              final ItemEntity _tmpItem;
              final int _tmpItemId;
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
              final String _tmpPlaylistId;
              _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
              final String _tmpCampaignId;
              if (_cursor.isNull(_cursorIndexOfCampaignId)) {
                _tmpCampaignId = null;
              } else {
                _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
              }
              final String _tmpBackgroundColor;
              if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
                _tmpBackgroundColor = null;
              } else {
                _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final int _tmpDuration;
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
              // NULL home stays null, while 0 and non-zero map to false and true; getHomeItemId
              // below matches only the stored value 1.
              final Boolean _tmpHome;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfHome)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfHome);
              }
              if (_tmp == null) {
                _tmpHome = null;
              } else {
                _tmpHome = _tmp != 0;
              }
              final Integer _tmpOrder;
              if (_cursor.isNull(_cursorIndexOfOrder)) {
                _tmpOrder = null;
              } else {
                _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
              }
              final Boolean _tmpPlay;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfPlay)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfPlay);
              }
              if (_tmp_1 == null) {
                _tmpPlay = null;
              } else {
                _tmpPlay = _tmp_1 != 0;
              }
              final Stretch _tmpStretch;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStretch)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStretch);
              }
              // Stretch text is decoded with the converter's shared INSTANCE, so no per-call
              // converter is created.
              _tmpStretch = StretchConverter.INSTANCE.to(_tmp_2);
              final Integer _tmpVolume;
              if (_cursor.isNull(_cursorIndexOfVolume)) {
                _tmpVolume = null;
              } else {
                _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              }
              final Boolean _tmpCustom;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfCustom)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfCustom);
              }
              if (_tmp_3 == null) {
                _tmpCustom = null;
              } else {
                _tmpCustom = _tmp_3 != 0;
              }
              final Float _tmpHeight;
              if (_cursor.isNull(_cursorIndexOfHeight)) {
                _tmpHeight = null;
              } else {
                _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
              }
              final Float _tmpWidth;
              if (_cursor.isNull(_cursorIndexOfWidth)) {
                _tmpWidth = null;
              } else {
                _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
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
              final TransitionType _tmpTransition;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfTransition)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfTransition);
              }
              _tmpTransition = TransitionTypeConverter.INSTANCE.to(_tmp_4);
              final Boolean _tmpPlayByMovement;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPlayByMovement)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfPlayByMovement);
              }
              if (_tmp_5 == null) {
                _tmpPlayByMovement = null;
              } else {
                _tmpPlayByMovement = _tmp_5 != 0;
              }
              // Built from the same column set as in the filtered query; the two methods differ
              // only in their SQL and bindings.
              _tmpItem = new ItemEntity(_tmpItemId,_tmpPlaylistId,_tmpCampaignId,_tmpBackgroundColor,_tmpDescription,_tmpDuration,_tmpHome,_tmpOrder,_tmpPlay,_tmpStretch,_tmpVolume,_tmpCustom,_tmpHeight,_tmpWidth,_tmpX,_tmpY,_tmpTransition,_tmpPlayByMovement);
              final ArrayList<ImageMediaEntity> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<VideoMediaEntity> _tmpVideos = _collectionVideos.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<WebViewEntity> _tmpWebViews = _collectionWebViews.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<LabelMediaEntity> _tmpLabels = _collectionLabels.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<MediaSliderItemViewsEntity> _tmpMediaSlider = _collectionSliderItems.get(_cursor.getLong(_cursorIndexOfItemId));
              final ArrayList<YouTubeEntity> _tmpYoutubes = _collectionYoutubes.get(_cursor.getLong(_cursorIndexOfItemId));
              _item = new ItemViewsEntity(_tmpItem,_tmpImages,_tmpVideos,_tmpWebViews,_tmpLabels,_tmpMediaSlider,_tmpYoutubes);
              _result.add(_item);
            }
            // Commit is requested only after every entity is built; an exception before this point
            // leaves the transaction uncommitted.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Keeps the parameterless statement alive for all re-runs and hands it back to the pool when
      // the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Loads one item by itemId, with all its child rows, synchronously on the calling thread.
  // Returns null when no row has that id.
  @Override
  public ItemViewsEntity findItemBy(int id) {
    // LIMIT 1 means at most one row, so each collector holds at most one key and each child fetch
    // binds a single parameter.
    final String _sql = "SELECT * FROM item_entity_table WHERE itemId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for SQLite's integer binding.
    _statement.bindLong(_argIndex, id);
    // Room check that throws if this blocking method is called while a suspending transaction is
    // open on the current thread.
    __db.assertNotSuspendingTransaction();
    // The item read and its six child reads run in one transaction, so the returned object never
    // mixes states from before and after a concurrent write.
    __db.beginTransaction();
    try {
      final ItemViewsEntity _result;
      // maySync true, because this cursor, even with one row, is walked once to collect the key
      // and again after rewinding.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
        final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
        final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
        final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
        final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
        final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
        final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
        final int _cursorIndexOfPlayByMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "playByMovement");
        final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImages = new LongSparseArray<ArrayList<ImageMediaEntity>>();
        final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideos = new LongSparseArray<ArrayList<VideoMediaEntity>>();
        final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebViews = new LongSparseArray<ArrayList<WebViewEntity>>();
        final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelMediaEntity>>();
        final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionSliderItems = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
        final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYoutubes = new LongSparseArray<ArrayList<YouTubeEntity>>();
        // With zero or one row, this loop registers either nothing, so every fetch returns
        // immediately, or the single itemId in all six arrays.
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionImages.containsKey(_tmpKey)) {
            _collectionImages.put(_tmpKey, new ArrayList<ImageMediaEntity>());
          }
          final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionVideos.containsKey(_tmpKey_1)) {
            _collectionVideos.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
          }
          final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionWebViews.containsKey(_tmpKey_2)) {
            _collectionWebViews.put(_tmpKey_2, new ArrayList<WebViewEntity>());
          }
          final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionLabels.containsKey(_tmpKey_3)) {
            _collectionLabels.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
          }
          final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionSliderItems.containsKey(_tmpKey_4)) {
            _collectionSliderItems.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
          }
          final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfItemId);
          if (!_collectionYoutubes.containsKey(_tmpKey_5)) {
            _collectionYoutubes.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
          }
        }
        // The rewind is still needed even though moveToFirst follows. It restores the position the
        // first loop consumed and keeps the pattern the same as the list queries.
        _cursor.moveToPosition(-1);
        // If the id matched nothing, the collectors are empty and each fetch returns at its
        // isEmpty check without touching the database.
        __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImages);
        __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideos);
        __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebViews);
        __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabels);
        __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionSliderItems);
        __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYoutubes);
        // moveToFirst returns false on an empty cursor, which selects the null result below. When
        // it returns true, the single row is read with the same mapping as the list queries.
        if (_cursor.moveToFirst()) {
          final ItemEntity _tmpItem;
          final int _tmpItemId;
          _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
          final String _tmpPlaylistId;
          _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
          final String _tmpCampaignId;
          if (_cursor.isNull(_cursorIndexOfCampaignId)) {
            _tmpCampaignId = null;
          } else {
            _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
          }
          final String _tmpBackgroundColor;
          if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
            _tmpBackgroundColor = null;
          } else {
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmpDuration;
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          final Boolean _tmpHome;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfHome)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfHome);
          }
          if (_tmp == null) {
            _tmpHome = null;
          } else {
            _tmpHome = _tmp != 0;
          }
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          final Boolean _tmpPlay;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfPlay)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfPlay);
          }
          if (_tmp_1 == null) {
            _tmpPlay = null;
          } else {
            _tmpPlay = _tmp_1 != 0;
          }
          final Stretch _tmpStretch;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfStretch)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfStretch);
          }
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp_2);
          final Integer _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          }
          final Boolean _tmpCustom;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCustom)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfCustom);
          }
          if (_tmp_3 == null) {
            _tmpCustom = null;
          } else {
            _tmpCustom = _tmp_3 != 0;
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
          }
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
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
          final TransitionType _tmpTransition;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfTransition)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfTransition);
          }
          _tmpTransition = TransitionTypeConverter.INSTANCE.to(_tmp_4);
          final Boolean _tmpPlayByMovement;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfPlayByMovement)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfPlayByMovement);
          }
          if (_tmp_5 == null) {
            _tmpPlayByMovement = null;
          } else {
            _tmpPlayByMovement = _tmp_5 != 0;
          }
          // Same eighteen-value constructor as the list queries; positions come from the name
          // lookups above, not from fixed indices.
          _tmpItem = new ItemEntity(_tmpItemId,_tmpPlaylistId,_tmpCampaignId,_tmpBackgroundColor,_tmpDescription,_tmpDuration,_tmpHome,_tmpOrder,_tmpPlay,_tmpStretch,_tmpVolume,_tmpCustom,_tmpHeight,_tmpWidth,_tmpX,_tmpY,_tmpTransition,_tmpPlayByMovement);
          // Found because the first pass registered this row's itemId; the list holds whatever the
          // image fetch matched, possibly nothing.
          final ArrayList<ImageMediaEntity> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList<VideoMediaEntity> _tmpVideos = _collectionVideos.get(_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList<WebViewEntity> _tmpWebViews = _collectionWebViews.get(_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList<LabelMediaEntity> _tmpLabels = _collectionLabels.get(_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList<MediaSliderItemViewsEntity> _tmpMediaSlider = _collectionSliderItems.get(_cursor.getLong(_cursorIndexOfItemId));
          final ArrayList<YouTubeEntity> _tmpYoutubes = _collectionYoutubes.get(_cursor.getLong(_cursorIndexOfItemId));
          _result = new ItemViewsEntity(_tmpItem,_tmpImages,_tmpVideos,_tmpWebViews,_tmpLabels,_tmpMediaSlider,_tmpYoutubes);
        } else {
          // No row with that id: the caller receives null rather than an exception.
          _result = null;
        }
        // Commit is requested on both the found and the not-found paths, so neither one rolls
        // back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Unlike the Flowable methods, this statement is used exactly once, so it is released
        // immediately alongside the cursor.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the itemId of one item whose home column equals 1 and re-emits whenever
  // item_entity_table changes. Emits 0 when no item qualifies, because a Flowable cannot carry
  // null.
  @Override
  public Flowable<Integer> getHomeItemId() {
    // home = 1 matches only the stored value 1. A row holding 2 would read as true in ItemEntity
    // but is not found here. If several rows hold 1, LIMIT 1 returns an unspecified one of them.
    final String _sql = "SELECT itemId FROM item_entity_table WHERE home = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only item_entity_table is watched, because the query touches no other table; child-table
    // writes do not wake this stream.
    return RxRoom.createFlowable(__db, true, new String[]{"item_entity_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          // maySync false: one column and at most one row, read once, so no in-memory copy is
          // needed.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if(_cursor.moveToFirst()) {
              final int _tmp;
              // Reads column 0, the only selected column. getInt on a NULL itemId would yield 0.
              _tmp = _cursor.getInt(0);
              _result = _tmp;
            } else {
              // 0 stands for no home item, so a real item whose itemId is 0 cannot be told apart
              // from the empty case.
              _result = 0;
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
        // Releases the parameterless statement back to Room's pool once the callable is collected,
        // after the subscription no longer needs it.
        _statement.release();
      }
    });
  }

  // Returns the playlistId of one item row, or null when the table is empty. With no WHERE or
  // ORDER BY, which row answers is unspecified if items from more than one playlist are stored.
  @Override
  public String getCurrentChannelId() {
    final String _sql = "SELECT playlistId FROM item_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Rejects calls from inside a suspending Room transaction before any blocking work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final String _result;
      // A single-column read of at most one row, so the cursor is walked once and never copied.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if(_cursor.moveToFirst()) {
          final String _tmp;
          // A NULL playlistId in the chosen row also yields null, the same result as an empty
          // table.
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // One-shot statement, returned to the pool as soon as the cursor is closed.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the itemId of one item whose playByMovement column equals 1, or null when none does.
  // Unlike getHomeItemId, absence is reported as null, not 0, and the call is a blocking one-shot
  // read.
  @Override
  public Integer getPlayByMovementItemId() {
    // As with home, only the stored value 1 qualifies, and with several matches LIMIT 1 picks an
    // unspecified row.
    final String _sql = "SELECT itemId FROM item_entity_table WHERE playByMovement = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Integer _result;
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if(_cursor.moveToFirst()) {
          final Integer _tmp;
          // The isNull branch lets a NULL itemId in the matched row also come back as null.
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp;
        } else {
          // An empty cursor means no flagged item; null is returned, and the empty transaction
          // still commits below.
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

  // Blocking, unfiltered read of every item with all its child rows, built with the same two-pass
  // scheme as getItemList. It returns one list instead of a stream.
  @Override
  public List<ItemViewsEntity> getItems() {
    final String _sql = "SELECT * FROM item_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The only guard before the read is this assertion; no transaction follows.
    __db.assertNotSuspendingTransaction();
    // Runs without beginTransaction, so the parent scan and each child fetch are separate reads
    // against the database.
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfPlaylistId = CursorUtil.getColumnIndexOrThrow(_cursor, "playlistId");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfHome = CursorUtil.getColumnIndexOrThrow(_cursor, "home");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfPlay = CursorUtil.getColumnIndexOrThrow(_cursor, "play");
      final int _cursorIndexOfStretch = CursorUtil.getColumnIndexOrThrow(_cursor, "stretch");
      final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
      final int _cursorIndexOfCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
      final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
      final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
      final int _cursorIndexOfPlayByMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "playByMovement");
      final LongSparseArray<ArrayList<ImageMediaEntity>> _collectionImages = new LongSparseArray<ArrayList<ImageMediaEntity>>();
      final LongSparseArray<ArrayList<VideoMediaEntity>> _collectionVideos = new LongSparseArray<ArrayList<VideoMediaEntity>>();
      final LongSparseArray<ArrayList<WebViewEntity>> _collectionWebViews = new LongSparseArray<ArrayList<WebViewEntity>>();
      final LongSparseArray<ArrayList<LabelMediaEntity>> _collectionLabels = new LongSparseArray<ArrayList<LabelMediaEntity>>();
      final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _collectionSliderItems = new LongSparseArray<ArrayList<MediaSliderItemViewsEntity>>();
      final LongSparseArray<ArrayList<YouTubeEntity>> _collectionYoutubes = new LongSparseArray<ArrayList<YouTubeEntity>>();
      // Registers each itemId once per child kind; an item with no children of a kind still gets
      // an empty list.
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionImages.containsKey(_tmpKey)) {
          _collectionImages.put(_tmpKey, new ArrayList<ImageMediaEntity>());
        }
        final long _tmpKey_1 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionVideos.containsKey(_tmpKey_1)) {
          _collectionVideos.put(_tmpKey_1, new ArrayList<VideoMediaEntity>());
        }
        final long _tmpKey_2 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionWebViews.containsKey(_tmpKey_2)) {
          _collectionWebViews.put(_tmpKey_2, new ArrayList<WebViewEntity>());
        }
        final long _tmpKey_3 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionLabels.containsKey(_tmpKey_3)) {
          _collectionLabels.put(_tmpKey_3, new ArrayList<LabelMediaEntity>());
        }
        final long _tmpKey_4 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionSliderItems.containsKey(_tmpKey_4)) {
          _collectionSliderItems.put(_tmpKey_4, new ArrayList<MediaSliderItemViewsEntity>());
        }
        final long _tmpKey_5 = _cursor.getLong(_cursorIndexOfItemId);
        if (!_collectionYoutubes.containsKey(_tmpKey_5)) {
          _collectionYoutubes.put(_tmpKey_5, new ArrayList<YouTubeEntity>());
        }
      }
      // Needed before the build loop; otherwise the cursor stays past the last row and no entity
      // is built.
      _cursor.moveToPosition(-1);
      // Each call may recurse in batches when the table holds more itemIds than Room's
      // bind-parameter limit.
      __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(_collectionImages);
      __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(_collectionVideos);
      __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(_collectionWebViews);
      __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(_collectionLabels);
      __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(_collectionSliderItems);
      __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(_collectionYoutubes);
      final List<ItemViewsEntity> _result = new ArrayList<ItemViewsEntity>(_cursor.getCount());
      // Second pass: one ItemViewsEntity per row, in the order the cursor returns rows.
      while (_cursor.moveToNext()) {
        final ItemViewsEntity _item;
        final ItemEntity _tmpItem;
        final int _tmpItemId;
        _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
        final String _tmpPlaylistId;
        _tmpPlaylistId = _cursor.getString(_cursorIndexOfPlaylistId);
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        final String _tmpBackgroundColor;
        if (_cursor.isNull(_cursorIndexOfBackgroundColor)) {
          _tmpBackgroundColor = null;
        } else {
          _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        final Boolean _tmpHome;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHome)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHome);
        }
        if (_tmp == null) {
          _tmpHome = null;
        } else {
          _tmpHome = _tmp != 0;
        }
        final Integer _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        }
        final Boolean _tmpPlay;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPlay)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPlay);
        }
        if (_tmp_1 == null) {
          _tmpPlay = null;
        } else {
          _tmpPlay = _tmp_1 != 0;
        }
        final Stretch _tmpStretch;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStretch)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStretch);
        }
        _tmpStretch = StretchConverter.INSTANCE.to(_tmp_2);
        final Integer _tmpVolume;
        if (_cursor.isNull(_cursorIndexOfVolume)) {
          _tmpVolume = null;
        } else {
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
        }
        final Boolean _tmpCustom;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfCustom)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfCustom);
        }
        if (_tmp_3 == null) {
          _tmpCustom = null;
        } else {
          _tmpCustom = _tmp_3 != 0;
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        }
        final Float _tmpWidth;
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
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
        final TransitionType _tmpTransition;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfTransition)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfTransition);
        }
        _tmpTransition = TransitionTypeConverter.INSTANCE.to(_tmp_4);
        final Boolean _tmpPlayByMovement;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPlayByMovement)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPlayByMovement);
        }
        if (_tmp_5 == null) {
          _tmpPlayByMovement = null;
        } else {
          _tmpPlayByMovement = _tmp_5 != 0;
        }
        // Same mapping as the Flowable version; any change to ItemEntity's constructor must be
        // made in all four item readers.
        _tmpItem = new ItemEntity(_tmpItemId,_tmpPlaylistId,_tmpCampaignId,_tmpBackgroundColor,_tmpDescription,_tmpDuration,_tmpHome,_tmpOrder,_tmpPlay,_tmpStretch,_tmpVolume,_tmpCustom,_tmpHeight,_tmpWidth,_tmpX,_tmpY,_tmpTransition,_tmpPlayByMovement);
        final ArrayList<ImageMediaEntity> _tmpImages = _collectionImages.get(_cursor.getLong(_cursorIndexOfItemId));
        final ArrayList<VideoMediaEntity> _tmpVideos = _collectionVideos.get(_cursor.getLong(_cursorIndexOfItemId));
        final ArrayList<WebViewEntity> _tmpWebViews = _collectionWebViews.get(_cursor.getLong(_cursorIndexOfItemId));
        final ArrayList<LabelMediaEntity> _tmpLabels = _collectionLabels.get(_cursor.getLong(_cursorIndexOfItemId));
        final ArrayList<MediaSliderItemViewsEntity> _tmpMediaSlider = _collectionSliderItems.get(_cursor.getLong(_cursorIndexOfItemId));
        final ArrayList<YouTubeEntity> _tmpYoutubes = _collectionYoutubes.get(_cursor.getLong(_cursorIndexOfItemId));
        _item = new ItemViewsEntity(_tmpItem,_tmpImages,_tmpVideos,_tmpWebViews,_tmpLabels,_tmpMediaSlider,_tmpYoutubes);
        _result.add(_item);
      }
      // Returned directly, because there is no transaction to commit.
      return _result;
    } finally {
      _cursor.close();
      // The statement is given back in the same finally that closes the cursor, so it is released
      // even when building an entity throws.
      _statement.release();
    }
  }

  // Reports no extra type converters for the database to supply. The converters used in this class
  // are reached directly through their INSTANCE fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Resolves media rows by mediaId for the image and video fetches. Callers fill _map with mediaId
  // keys and null values; this method overwrites each value with its MediaEntity. Keys with no
  // matching row keep their null, which the callers then pass on as a missing media.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // Nothing was requested, so no query is built; an empty IN list would otherwise produce
    // invalid SQL.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above Room's bind-parameter limit, the helper splits the map into smaller maps and calls
    // this method on each. With false, the single-valued results are copied back into the original
    // map, because nothing is filled in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Columns are named explicitly in a fixed order, which is what makes the hard-coded indices 0
    // to 15 below valid.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    // Appends one question mark per key, separated by commas; for three keys the clause becomes IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement needs exactly one bind slot per key.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binding follows the key set's iteration order. Any order gives the same rows, because IN
    // does not depend on order.
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // maySync false: this cursor is walked only once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 rather than throwing when the column is absent; the method then
      // returns and leaves every value null.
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
        // Rows for keys that were not requested are skipped. A matching row replaces the null
        // placeholder, and if two rows shared a mediaId, the later one read would win.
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
          // fullName and multimediaId are read without null checks, so they are treated as
          // required columns.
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
          // The shared flag follows the integer rule: NULL stays null, 0 is false, and anything
          // else is true.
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
          // DownloadStatus must be non-null. If the converter returns null, this
          // IllegalStateException aborts the whole read. In the Flowable queries, that error ends
          // the stream.
          final MediaEntity.DownloadStatus _tmp_2 = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          } else {
            _tmpDownloadStatus = _tmp_2;
          }
          final double _tmpDownloadProgress;
          // Primitive double with no null branch, so a NULL progress reads as 0.0.
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
          }
          // MediaType is enforced the same way as DownloadStatus: a null from the converter stops
          // the read with IllegalStateException.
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
          // Writes into the caller's map. That map is what the image or video fetch reads to
          // attach media to each row.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads image_entity_table rows for the itemIds in _map and appends each, with its main and
  // pressed MediaEntity, to its item's list. The nested media lookups must finish before any
  // ImageMediaEntity is built.
  private void __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(
      final LongSparseArray<ArrayList<ImageMediaEntity>> _map) {
    // No item ids, so no image query runs and every list stays empty.
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // true tells the helper that the values are lists filled in place, so the chunked calls need
      // no copy-back.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipimageEntityTableAscoBelsanoLighthouseModelPersistenceImageMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fourteen explicit columns. Position 2 is mediaId and position 3 is pressedMediaId, and both
    // positions are used below as raw indices.
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`pressedMediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`background`,`interactionAction`,`interactionValue`,`url` FROM `image_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    // Binds each itemId key in sparse-array order, which is ascending key order.
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maySync true, because this cursor is walked once for media keys and again to build images.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Two separate maps: one for each image's main mediaId, the other for its optional
      // pressedMediaId. Each is filled and resolved on its own.
      final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
      final ArrayMap<String, MediaEntity> _collectionMediaEntity_1 = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        // Column 2, mediaId, is read without a null check and registered with a null placeholder;
        // a key seen twice is simply put again.
        final String _tmpKey = _cursor.getString(2);
        _collectionMediaEntity.put(_tmpKey, null);
        final String _tmpKey_1;
        // Column 3, pressedMediaId, may be NULL. Only non-null ids are registered, so an image
        // without a pressed state triggers no lookup for it.
        if (_cursor.isNull(3)) {
          _tmpKey_1 = null;
        } else {
          _tmpKey_1 = _cursor.getString(3);
        }
        if (_tmpKey_1 != null) {
          _collectionMediaEntity_1.put(_tmpKey_1, null);
        }
      }
      // Back to before the first row, ready for the building loop after the media lookups.
      _cursor.moveToPosition(-1);
      // Two media queries by mediaId. A mediaId used both as a main and as a pressed media is
      // fetched once for each map.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity_1);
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
      while (_cursor.moveToNext()) {
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(_itemKeyIndex);
        // Null only for rows whose itemId was not requested; such rows are skipped.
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
          // Stretch decoded through the shared converter, with no null enforcement.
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
          // The interaction action text is decoded by InteractionActionConverter, and its result
          // may be null.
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
          // Raw index 2 is the same column as _cursorIndexOfMediaId; it re-reads the key used to
          // register the main media.
          _tmpKey_3 = _cursor.getString(2);
          // null when media_entity_table had no row for this mediaId, because the placeholder was
          // never replaced.
          _tmpMedia = _collectionMediaEntity.get(_tmpKey_3);
          final MediaEntity _tmpPressedMedia;
          final String _tmpKey_4;
          if (_cursor.isNull(3)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = _cursor.getString(3);
          }
          // No pressed id, or an id with no media row: either way the pressed media is null.
          if (_tmpKey_4 != null) {
            _tmpPressedMedia = _collectionMediaEntity_1.get(_tmpKey_4);
          } else {
            _tmpPressedMedia = null;
          }
          _item_1 = new ImageMediaEntity(_tmpImage,_tmpMedia,_tmpPressedMedia);
          // Appends to the list created for this item in the caller's first pass, so the caller
          // sees the image without any copy.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads video_entity_table rows for the requested itemIds and attaches each video's MediaEntity,
  // resolved through one batched mediaId lookup.
  private void __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(
      final LongSparseArray<ArrayList<VideoMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Batches beyond the bind limit through the helper, filling the same lists in place.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipvideoEntityTableAscoBelsanoLighthouseModelPersistenceVideoMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Fourteen explicit columns, with mediaId at position 2, matching the raw index read during
    // key collection.
    _stringBuilder.append("SELECT `id`,`itemId`,`mediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`volume`,`loop`,`background`,`interactionAction`,`interactionValue` FROM `video_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Walked twice, once for media keys and once for building, so copying to memory is allowed.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        // Every video must carry a mediaId, which is read without a null check; duplicate ids
        // collapse into one map key.
        final String _tmpKey = _cursor.getString(2);
        _collectionMediaEntity.put(_tmpKey, null);
      }
      // Rewind, so the build loop sees every video row again after the media query.
      _cursor.moveToPosition(-1);
      // After this call, each key maps to its MediaEntity, or still null if no media row matched.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity(_collectionMediaEntity);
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
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows for item ids outside this batch are skipped.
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
          // The loop flag follows the integer rule: NULL stays null, 0 is false, and anything else
          // is true.
          if (_tmp_1 == null) {
            _tmpLoop = null;
          } else {
            _tmpLoop = _tmp_1 != 0;
          }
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
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(2);
          // A missing media row leaves _tmpMedia null inside the VideoMediaEntity rather than
          // dropping the video.
          _tmpMedia = _collectionMediaEntity.get(_tmpKey_3);
          _item_1 = new VideoMediaEntity(_tmpVideo,_tmpMedia);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads web_view_entity_table rows for the requested itemIds into their lists. There is no
  // nested lookup, so each row maps straight to a WebViewEntity.
  private void __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(
      final LongSparseArray<ArrayList<WebViewEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Oversized key sets are split into bind-limit-sized batches, each handled by a recursive
    // call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipwebViewEntityTableAscoBelsanoLighthouseModelPersistenceWebViewEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`url`,`isTransparent`,`zoom`,`zoomControl`,`desktopVersion`,`showKeyboard`,`script` FROM `web_view_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maySync false: with no nested fetch there is no rewind, and the cursor is read once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without an itemId column, rows could not be matched to items, so the lists are left empty.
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
          // url is read without a null check, so it is treated as a required column.
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          final Boolean _tmpIsTransparent;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsTransparent)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsTransparent);
          }
          if (_tmp == null) {
            _tmpIsTransparent = null;
          } else {
            // isTransparent, zoomControl, desktopVersion and showKeyboard all follow the same
            // rule: NULL stays null, 0 is false, and anything else is true.
            _tmpIsTransparent = _tmp != 0;
          }
          final Integer _tmpZoom;
          if (_cursor.isNull(_cursorIndexOfZoom)) {
            _tmpZoom = null;
          } else {
            // zoom is a nullable integer, so NULL is kept distinct from 0.
            _tmpZoom = _cursor.getInt(_cursorIndexOfZoom);
          }
          final Boolean _tmpZoomControl;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfZoomControl)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfZoomControl);
          }
          if (_tmp_1 == null) {
            _tmpZoomControl = null;
          } else {
            _tmpZoomControl = _tmp_1 != 0;
          }
          final Boolean _tmpDesktopVersion;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDesktopVersion)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfDesktopVersion);
          }
          if (_tmp_2 == null) {
            _tmpDesktopVersion = null;
          } else {
            _tmpDesktopVersion = _tmp_2 != 0;
          }
          final Boolean _tmpShowKeyboard;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfShowKeyboard)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowKeyboard);
          }
          if (_tmp_3 == null) {
            _tmpShowKeyboard = null;
          } else {
            _tmpShowKeyboard = _tmp_3 != 0;
          }
          final String _tmpScript;
          if (_cursor.isNull(_cursorIndexOfScript)) {
            _tmpScript = null;
          } else {
            _tmpScript = _cursor.getString(_cursorIndexOfScript);
          }
          _item_1 = new WebViewEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpUrl,_tmpIsTransparent,_tmpZoom,_tmpZoomControl,_tmpDesktopVersion,_tmpShowKeyboard,_tmpScript);
          // Added to the list of the item whose itemId this row carries.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves media rows by their name column, for the label fetch. Keys are names put in with null
  // values, and each matching row replaces its placeholder. If several media rows share a name,
  // the last one read wins.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Chunked through the helper when the names outnumber the bind limit, with results copied back
    // into this map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same sixteen columns as the mediaId lookup, but filtered on `name`, so keys are matched
    // against media names rather than ids.
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `name` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column here is name, at position 7 of the select list.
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
        // Name is nullable, so a NULL is guarded here; such a row can never match a requested key
        // and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // Only names that were asked for are filled. For example, a label whose fontFamily is
          // title-font receives the media row whose name is title-font.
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
            final MediaEntity.DownloadStatus _tmp_2 = MediaStatusConverter.INSTANCE.to(_tmp_1);
            if (_tmp_2 == null) {
              // A null DownloadStatus aborts the label read, just as in the mediaId lookup.
              throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
            } else {
              _tmpDownloadStatus = _tmp_2;
            }
            final double _tmpDownloadProgress;
            _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
            final MediaEntity.MediaType _tmpMediaType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMediaType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
            }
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
            // Replaces the null placeholder for this name; a later row with the same name would
            // overwrite it.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads label_entity_table rows for the requested itemIds. Each label's fontFamily is used as a
  // media name and resolved to a MediaEntity stored as its font media.
  private void __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(
      final LongSparseArray<ArrayList<LabelMediaEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshiplabelEntityTableAscoBelsanoLighthouseModelPersistenceLabelMediaEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Nineteen explicit columns, with fontFamily at position 11; the raw index 11 used below
    // depends on this order.
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`value`,`fontSize`,`fontColor`,`background`,`fontFamily`,`bold`,`italic`,`multiline`,`textAlign`,`delay`,`interactionAction`,`interactionValue` FROM `label_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy-to-memory is allowed, because the cursor is rewound after collecting font names.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        // Column 11 is fontFamily. Labels without one contribute no key and later get a null font
        // media.
        if (_cursor.isNull(11)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(11);
        }
        if (_tmpKey != null) {
          _collectionMediaEntity.put(_tmpKey, null);
        }
      }
      // Rewinds before building labels, once all font names have been collected.
      _cursor.moveToPosition(-1);
      // Looks up media rows whose name equals a collected fontFamily, using the name-keyed fetch,
      // not the mediaId one.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_1(_collectionMediaEntity);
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
          final Double _tmpFontSize;
          if (_cursor.isNull(_cursorIndexOfFontSize)) {
            _tmpFontSize = null;
          } else {
            // fontSize is read as a nullable double, so sizes like 12.5 keep their fraction.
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
          if (_tmp == null) {
            _tmpBold = null;
          } else {
            // bold, italic and multiline follow the same rule: NULL stays null, 0 is false, and
            // anything else is true.
            _tmpBold = _tmp != 0;
          }
          final Boolean _tmpItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfItalic);
          }
          if (_tmp_1 == null) {
            _tmpItalic = null;
          } else {
            _tmpItalic = _tmp_1 != 0;
          }
          final Boolean _tmpMultiline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfMultiline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfMultiline);
          }
          if (_tmp_2 == null) {
            _tmpMultiline = null;
          } else {
            _tmpMultiline = _tmp_2 != 0;
          }
          final String _tmpTextAlign;
          if (_cursor.isNull(_cursorIndexOfTextAlign)) {
            _tmpTextAlign = null;
          } else {
            _tmpTextAlign = _cursor.getString(_cursorIndexOfTextAlign);
          }
          final int _tmpDelay;
          // delay is a primitive int, so NULL reads as 0.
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
          final MediaEntity _tmpFontMedia;
          final String _tmpKey_3;
          // Re-reads fontFamily at raw index 11, the same column as _cursorIndexOfFontFamily, to
          // find this label's font media.
          if (_cursor.isNull(11)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = _cursor.getString(11);
          }
          if (_tmpKey_3 != null) {
            // null when no media row had that name.
            _tmpFontMedia = _collectionMediaEntity.get(_tmpKey_3);
          } else {
            _tmpFontMedia = null;
          }
          _item_1 = new LabelMediaEntity(_tmpLabel,_tmpFontMedia);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves media rows by mediaId for slider elements. The query and mapping are the same as in
  // the first mediaId lookup, and _map values are replaced in place.
  private void __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(
      final ArrayMap<String, MediaEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Splits oversized mediaId sets through the helper and copies each batch's results back, since
    // values are single entities.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl` FROM `media_entity_table` WHERE `mediaId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Read once, so no copy to memory is needed.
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
        // Only requested mediaIds replace their placeholders; other rows are ignored.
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
          final MediaEntity.DownloadStatus _tmp_2 = MediaStatusConverter.INSTANCE.to(_tmp_1);
          if (_tmp_2 == null) {
            // A null DownloadStatus aborts the slider read, and with it the enclosing item query.
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaEntity.DownloadStatus', but it was NULL.");
          } else {
            _tmpDownloadStatus = _tmp_2;
          }
          final double _tmpDownloadProgress;
          _tmpDownloadProgress = _cursor.getDouble(_cursorIndexOfDownloadProgress);
          final MediaEntity.MediaType _tmpMediaType;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMediaType)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfMediaType);
          }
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
          // This map is what the slider-element fetch reads to attach each element's media file.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads media_slider_element_entity_table rows whose id equals a requested key. Keys are slider
  // ids, and values are lists filled in place. Each element is paired with the MediaEntity named
  // by its mediaId.
  private void __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(
      final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // true because each value is a list appended to in place, so the batches need no copy-back.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Filters on the element's own id column, so an element is grouped under the slider whose id
    // it carries.
    _stringBuilder.append("SELECT `id`,`mediaId`,`type`,`duration` FROM `media_slider_element_entity_table` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // maySync true: the cursor is walked for media keys, rewound, and walked again.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // The grouping key is the id column at position 0. Rows are matched to lists by this value,
      // not by position.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, MediaEntity> _collectionMediaEntity = new ArrayMap<String, MediaEntity>();
      while (_cursor.moveToNext()) {
        // Column 1 is mediaId, read without a null check and registered with a null placeholder.
        final String _tmpKey = _cursor.getString(1);
        _collectionMediaEntity.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // Uses the mediaId lookup reserved for slider elements to fill those placeholders.
      __fetchRelationshipmediaEntityTableAscoBelsanoLighthouseModelPersistenceMediaEntity_2(_collectionMediaEntity);
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfMediaId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfDuration = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<MediaSliderElementMediasEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderElementMediasEntity _item_1;
          final MediaSliderElementEntity _tmpMediaSliderElement;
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
          final MediaSliderElementEntity.Type _tmp_1 = TypeConverter.INSTANCE.to(_tmp);
          // Element type is required. If TypeConverter returns null, the read fails with
          // IllegalStateException rather than building an element without a type.
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.MediaSliderElementEntity.Type', but it was NULL.");
          } else {
            _tmpType = _tmp_1;
          }
          final int _tmpDuration;
          // duration is a primitive int, so NULL reads as 0.
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
          _tmpMediaSliderElement = new MediaSliderElementEntity(_tmpId,_tmpMediaId,_tmpType,_tmpDuration);
          final MediaEntity _tmpFileMedia;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(1);
          // Raw index 1 re-reads mediaId; the result is null when no media row matched.
          _tmpFileMedia = _collectionMediaEntity.get(_tmpKey_3);
          _item_1 = new MediaSliderElementMediasEntity(_tmpMediaSliderElement,_tmpFileMedia);
          // Appends to the list the slider fetch created for this slider id.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads media_slider_entity_table rows for the requested itemIds and builds each slider with its
  // list of elements, which are resolved first through the element fetch.
  private void __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(
      final LongSparseArray<ArrayList<MediaSliderItemViewsEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Large itemId sets are processed in bind-limit batches, each recursing into this method.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipmediaSliderEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderItemViewsEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Ten explicit columns, with the slider id at position 0, used below as the key for element
    // lookups.
    _stringBuilder.append("SELECT `id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`volume`,`background`,`stretch` FROM `media_slider_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Copy-to-memory is allowed, because the cursor is rewound between collecting slider ids and
    // building sliders.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "itemId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>> _collectionMediaSliderElements = new ArrayMap<String, ArrayList<MediaSliderElementMediasEntity>>();
      while (_cursor.moveToNext()) {
        // Registers every slider id with an empty element list, so a slider with no elements still
        // gets an empty list. Example: sliders a and b on the same item give two keys, and one
        // element query binds both.
        final String _tmpKey = _cursor.getString(0);
        if (!_collectionMediaSliderElements.containsKey(_tmpKey)) {
          _collectionMediaSliderElements.put(_tmpKey, new ArrayList<MediaSliderElementMediasEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      // Fills every registered element list before any slider is built.
      __fetchRelationshipmediaSliderElementEntityTableAscoBelsanoLighthouseModelPersistenceMediaSliderElementMediasEntity(_collectionMediaSliderElements);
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
      while (_cursor.moveToNext()) {
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(_itemKeyIndex);
        // Rows whose itemId is outside this batch are ignored.
        final ArrayList<MediaSliderItemViewsEntity> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final MediaSliderItemViewsEntity _item_1;
          final MediaSliderEntity _tmpMediaSlider;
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
          // Slider stretch is decoded by the same converter as items and images, with no null
          // check.
          _tmpStretch = StretchConverter.INSTANCE.to(_tmp);
          _tmpMediaSlider = new MediaSliderEntity(_tmpId,_tmpItemId,_tmpX,_tmpY,_tmpZ,_tmpWidth,_tmpHeight,_tmpVolume,_tmpBackground,_tmpStretch);
          final ArrayList<MediaSliderElementMediasEntity> _tmpSliderElementsMedias;
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(0);
          // Never null here, because the first loop registered every slider id this cursor
          // returns.
          _tmpSliderElementsMedias = _collectionMediaSliderElements.get(_tmpKey_3);
          _item_1 = new MediaSliderItemViewsEntity(_tmpMediaSlider,_tmpSliderElementsMedias);
          // Adds the slider, with its elements, to the list of the item it belongs to.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads you_tube_entity_table rows for the requested itemIds straight into their lists; there is
  // no nested lookup.
  private void __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(
      final LongSparseArray<ArrayList<YouTubeEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Recursive batching keeps each IN clause within Room's bind-parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        __fetchRelationshipyouTubeEntityTableAscoBelsanoLighthouseModelPersistenceYouTubeEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`itemId`,`url`,`x`,`y`,`z`,`width`,`height`,`volume` FROM `you_tube_entity_table` WHERE `itemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maySync false: there is no rewind, and the rows are read once.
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
          // url is read without a null check, unlike the positional columns that follow.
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
          // Added to the item's list. An item with no rows here keeps the empty list registered by
          // its caller.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
