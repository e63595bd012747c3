/*
 * Stores and reads a content playlist, its items, the media rows and each item's views (images,
 * videos, web views, labels, media sliders and their elements, YouTube entries), plus channel
 * container and menu rows, in SQLite through Room. Every single-table write opens its own
 * transaction around an insertion adapter or a shared delete statement, all of which the
 * constructor builds once and keeps for the object's life. insertNew and
 * deleteContentPlaylistAndItems run the interface's default bodies inside one outer transaction,
 * so the calls those bodies make back on this object nest inside it and commit or roll back
 * together. Reads that return a playlist with its items make two passes over the playlist cursor:
 * the first collects playlist ids into a map, one batched item query fills that map, and the
 * second pass builds the results from it. The Flowable reads are run again by Room each time a
 * table they name changes.
 */
package co.belsano.lighthouse.shared.persistence.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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

import co.belsano.lighthouse.model.persistence.ChannelContainerEntity;
import co.belsano.lighthouse.model.persistence.ContainerTemplateViewsEntity;
import co.belsano.lighthouse.model.persistence.ContentPlaylistEntity;
import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity;
import co.belsano.lighthouse.model.persistence.ImageEntity;
import co.belsano.lighthouse.model.persistence.ItemEntity;
import co.belsano.lighthouse.model.persistence.ItemViewsEntity;
import co.belsano.lighthouse.model.persistence.LabelEntity;
import co.belsano.lighthouse.model.persistence.MediaEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderElementEntity;
import co.belsano.lighthouse.model.persistence.MediaSliderEntity;
import co.belsano.lighthouse.model.persistence.MenuEntity;
import co.belsano.lighthouse.model.persistence.MenuTemplateViewsEntity;
import co.belsano.lighthouse.model.persistence.Stretch;
import co.belsano.lighthouse.model.persistence.VideoEntity;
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
 * Implements ContentPlaylistItemsViewsDao over one RoomDatabase. The only state is that handle
 * plus the adapters and shared statements made in the constructor, so nothing per call is stored
 * on the object apart from statements borrowed and returned within a single method.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContentPlaylistItemsViewsDao_Impl implements ContentPlaylistItemsViewsDao {
  // Database handle behind every transaction, query and statement in this class. Each adapter and
  // shared statement is bound to it when it is created.
  private final RoomDatabase __db;

  // Media rows are written with INSERT OR IGNORE, unlike every other adapter here. Inserting a
  // mediaId that clashes with a stored row leaves that row unchanged, including its download
  // status, progress and URL.
  private final EntityInsertionAdapter<MediaEntity> __insertionAdapterOfMediaEntity;

  // This adapter and all the ones that follow use INSERT OR REPLACE. A row that clashes with a
  // stored one on a unique key is removed, and the new values are written in its place.
  private final EntityInsertionAdapter<ContentPlaylistEntity> __insertionAdapterOfContentPlaylistEntity;

  private final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

  private final EntityInsertionAdapter<ImageEntity> __insertionAdapterOfImageEntity;

  private final EntityInsertionAdapter<VideoEntity> __insertionAdapterOfVideoEntity;

  private final EntityInsertionAdapter<WebViewEntity> __insertionAdapterOfWebViewEntity;

  private final EntityInsertionAdapter<LabelEntity> __insertionAdapterOfLabelEntity;

  private final EntityInsertionAdapter<ChannelContainerEntity> __insertionAdapterOfChannelContainerEntity;

  private final EntityInsertionAdapter<MenuEntity> __insertionAdapterOfMenuEntity;

  private final EntityInsertionAdapter<MediaSliderEntity> __insertionAdapterOfMediaSliderEntity;

  private final EntityInsertionAdapter<MediaSliderElementEntity> __insertionAdapterOfMediaSliderElementEntity;

  private final EntityInsertionAdapter<YouTubeEntity> __insertionAdapterOfYouTubeEntity;

  // Shared delete statements are compiled on first use and then reused. acquire hands out the
  // cached statement and release gives it back, so every method that acquires one must release it
  // in a finally block or later callers lose the cached copy.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContentPlaylist;

  private final SharedSQLiteStatement __preparedStmtOfDeleteItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelContainer;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenuTemplate;

  // Matches on the stored mediaType text, not on an id, so one call clears every media row of that
  // type.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMedia;

  public ContentPlaylistItemsViewsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaEntity = new EntityInsertionAdapter<MediaEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `media_entity_table` (`mediaId`,`extension`,`fullName`,`height`,`length`,`md5`,`multimediaId`,`name`,`properties`,`shared`,`type`,`width`,`downloadStatus`,`downloadProgress`,`mediaType`,`downloadUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaEntity value) {
        // Placeholder n receives the nth column listed in createQuery, so the column order there
        // and the bind indexes here must be changed together. mediaId, fullName and multimediaId
        // are bound with no null check, and bindString rejects null, so these three must be
        // non-null. Every other nullable getter binds NULL.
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
        // A Boolean is stored as an integer: true becomes 1 and false becomes 0. A null Boolean
        // stays NULL, so the reader can tell "unset" apart from false.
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
        // The status and type enums are turned into text by their converters. When a converter
        // returns null the column gets NULL, not an empty string.
        final MediaStatusConverter _tmp_1 = MediaStatusConverter.INSTANCE;
        final String _tmp_2 = MediaStatusConverter.from(value.getDownloadStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        // downloadProgress is bound as a double with no null branch, so a media row always stores
        // a progress value.
        stmt.bindDouble(14, value.getDownloadProgress());
        final MediaTypeConverter _tmp_3 = MediaTypeConverter.INSTANCE;
        final String _tmp_4 = MediaTypeConverter.from(value.getMediaType());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_4);
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDownloadUrl());
        }
      }
    };
    this.__insertionAdapterOfContentPlaylistEntity = new EntityInsertionAdapter<ContentPlaylistEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `content_playlist_entity_table` (`playlistId`,`version`,`name`,`backgroundColor`,`width`,`height`,`publicId`,`stretch`,`volume`,`menuTemplateId`,`parentTemplateId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ContentPlaylistEntity value) {
        // Every playlist column except stretch is bound without a null check. Stretch passes
        // through StretchConverter and can be stored as NULL, but the playlist readers below throw
        // IllegalStateException when StretchConverter.to gives null for the stored value.
        stmt.bindString(1, value.getPlaylistId());
        stmt.bindString(2, value.getVersion());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getBackgroundColor());
        stmt.bindLong(5, value.getWidth());
        stmt.bindLong(6, value.getHeight());
        stmt.bindLong(7, value.getPublicId());
        final StretchConverter _tmp = StretchConverter.INSTANCE;
        final String _tmp_1 = StretchConverter.from(value.getStretch());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // volume, menuTemplateId and parentTemplateId are primitives and are always written. The
        // menu and channel container rows use these ids, and the delete methods for those tables
        // take the same values.
        stmt.bindLong(9, value.getVolume());
        stmt.bindLong(10, value.getMenuTemplateId());
        stmt.bindLong(11, value.getParentTemplateId());
      }
    };
    this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `item_entity_table` (`itemId`,`playlistId`,`campaignId`,`backgroundColor`,`description`,`duration`,`home`,`order`,`play`,`stretch`,`volume`,`custom`,`height`,`width`,`x`,`y`,`transition`,`playByMovement`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ItemEntity value) {
        // playlistId ties an item to its playlist. It is also the key the relation loader groups
        // items by when a playlist is read back with its items.
        stmt.bindLong(1, value.getItemId());
        stmt.bindString(2, value.getPlaylistId());
        if (value.getCampaignId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCampaignId());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBackgroundColor());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // duration is the only numeric item field bound with no null branch, so every item row
        // stores one. order, volume and the geometry fields may all be NULL.
        stmt.bindLong(6, value.getDuration());
        final Integer _tmp;
        // home, play, custom and playByMovement all follow the same rule: true becomes 1, false
        // becomes 0 and null stays NULL. The relation loader reverses this, reading any non-zero
        // value as true.
        final Boolean _tmp_1 = value.getHome();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
        if (value.getOrder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getOrder());
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getPlay();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        final StretchConverter _tmp_4 = StretchConverter.INSTANCE;
        final String _tmp_5 = StretchConverter.from(value.getStretch());
        if (_tmp_5 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_5);
        }
        if (value.getVolume() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getVolume());
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.getCustom();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        // Height, width, x and y are bound as doubles. The relation loader narrows them back with
        // getFloat when it rebuilds an ItemEntity.
        if (value.getHeight() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getHeight());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getWidth());
        }
        if (value.getX() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getY());
        }
        // The transition type is stored as the converter's text. Unlike stretch on a playlist, a
        // NULL here is read back without a check.
        final TransitionTypeConverter _tmp_8 = TransitionTypeConverter.INSTANCE;
        final String _tmp_9 = TransitionTypeConverter.from(value.getTransition());
        if (_tmp_9 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_9);
        }
        final Integer _tmp_10;
        final Boolean _tmp_11 = value.getPlayByMovement();
        if (_tmp_11 == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _tmp_11 ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_10);
        }
      }
    };
    this.__insertionAdapterOfImageEntity = new EntityInsertionAdapter<ImageEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `image_entity_table` (`id`,`itemId`,`mediaId`,`pressedMediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`background`,`interactionAction`,`interactionValue`,`url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ImageEntity value) {
        // id and mediaId are required strings. pressedMediaId, the geometry and the interaction
        // fields are optional. itemId links the image to an item and is the column deleteImages
        // matches.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindString(3, value.getMediaId());
        if (value.getPressedMediaId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPressedMediaId());
        }
        if (value.getX() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getY());
        }
        // z is bound as an integer, while x, y, width and height are bound as doubles. The same
        // split holds in the video, web view, label, slider and YouTube adapters.
        if (value.getZ() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getHeight());
        }
        final StretchConverter _tmp = StretchConverter.INSTANCE;
        final String _tmp_1 = StretchConverter.from(value.getStretch());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
        if (value.getBackground() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBackground());
        }
        // The interaction action is stored as the converter's text, and interactionValue is a free
        // string stored beside it. Either one can be NULL on its own.
        final InteractionActionConverter _tmp_2 = InteractionActionConverter.INSTANCE;
        final String _tmp_3 = InteractionActionConverter.from(value.getInteractionAction());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        if (value.getInteractionValue() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getInteractionValue());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUrl());
        }
      }
    };
    this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `video_entity_table` (`id`,`itemId`,`mediaId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`volume`,`loop`,`background`,`interactionAction`,`interactionValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, VideoEntity value) {
        // Same layout as the image adapter, with no pressed media, a URL column or an interaction
        // action. Videos also add volume and a loop flag. itemId is the column deleteVideos
        // matches.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindString(3, value.getMediaId());
        if (value.getX() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getY());
        }
        if (value.getZ() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getHeight());
        }
        final StretchConverter _tmp = StretchConverter.INSTANCE;
        final String _tmp_1 = StretchConverter.from(value.getStretch());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        if (value.getVolume() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getVolume());
        }
        // loop uses the same Boolean-to-integer rule as the other flags, so a null loop is stored
        // as NULL rather than as false.
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getLoop();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        if (value.getBackground() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getBackground());
        }
        final InteractionActionConverter _tmp_4 = InteractionActionConverter.INSTANCE;
        final String _tmp_5 = InteractionActionConverter.from(value.getInteractionAction());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        if (value.getInteractionValue() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getInteractionValue());
        }
      }
    };
    this.__insertionAdapterOfWebViewEntity = new EntityInsertionAdapter<WebViewEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `web_view_entity_table` (`id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`url`,`isTransparent`,`zoom`,`zoomControl`,`desktopVersion`,`showKeyboard`,`script`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WebViewEntity value) {
        // A web view has no mediaId. Its url at parameter 8 is bound with no null check, so it
        // must be set. itemId is the column deleteWebViews matches.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        if (value.getX() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getY());
        }
        if (value.getZ() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getHeight());
        }
        stmt.bindString(8, value.getUrl());
        // isTransparent, zoomControl, desktopVersion and showKeyboard are each stored as 1, 0 or
        // NULL. zoom is a nullable integer and is bound directly.
        final Integer _tmp;
        final Boolean _tmp_1 = value.isTransparent();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        if (value.getZoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getZoom());
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getZoomControl();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.getDesktopVersion();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_4);
        }
        final Integer _tmp_6;
        final Boolean _tmp_7 = value.getShowKeyboard();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _tmp_7 ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_6);
        }
        if (value.getScript() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getScript());
        }
      }
    };
    this.__insertionAdapterOfLabelEntity = new EntityInsertionAdapter<LabelEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `label_entity_table` (`id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`value`,`fontSize`,`fontColor`,`background`,`fontFamily`,`bold`,`italic`,`multiline`,`textAlign`,`delay`,`interactionAction`,`interactionValue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LabelEntity value) {
        // A label has the usual id, itemId and geometry, plus text styling columns. All of them
        // are optional except id, itemId and delay.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        if (value.getX() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getY());
        }
        if (value.getZ() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getHeight());
        }
        if (value.getValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValue());
        }
        if (value.getFontSize() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindDouble(9, value.getFontSize());
        }
        if (value.getFontColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFontColor());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBackground());
        }
        if (value.getFontFamily() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFontFamily());
        }
        // bold, italic and multiline follow the 1/0/NULL Boolean rule. fontSize is bound as a
        // double, and textAlign and fontFamily as plain text.
        final Integer _tmp;
        final Boolean _tmp_1 = value.getBold();
        if (_tmp_1 == null) {
          _tmp = null;
        } else {
          _tmp = _tmp_1 ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp);
        }
        final Integer _tmp_2;
        final Boolean _tmp_3 = value.getItalic();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _tmp_3 ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_2);
        }
        final Integer _tmp_4;
        final Boolean _tmp_5 = value.getMultiline();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _tmp_5 ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        if (value.getTextAlign() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTextAlign());
        }
        // delay is a primitive with no null branch, so every label row stores one.
        stmt.bindLong(17, value.getDelay());
        final InteractionActionConverter _tmp_6 = InteractionActionConverter.INSTANCE;
        final String _tmp_7 = InteractionActionConverter.from(value.getInteractionAction());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        if (value.getInteractionValue() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getInteractionValue());
        }
      }
    };
    this.__insertionAdapterOfChannelContainerEntity = new EntityInsertionAdapter<ChannelContainerEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `channel_container_entity_table` (`parentTemplateId`,`x`,`y`,`z`,`width`,`height`,`stretch`,`background`,`parentTemplateWidth`,`parentTemplateHeight`,`parentTemplateStretch`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChannelContainerEntity value) {
        // Every container column is a primitive or a non-null string except the two stretch
        // values, which can be stored as NULL. parentTemplateId is the value
        // deleteChannelContainer matches, and playlists carry the same id.
        stmt.bindLong(1, value.getParentTemplateId());
        stmt.bindDouble(2, value.getX());
        stmt.bindDouble(3, value.getY());
        stmt.bindLong(4, value.getZ());
        stmt.bindDouble(5, value.getWidth());
        stmt.bindDouble(6, value.getHeight());
        final StretchConverter _tmp = StretchConverter.INSTANCE;
        final String _tmp_1 = StretchConverter.from(value.getStretch());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        stmt.bindString(8, value.getBackground());
        stmt.bindDouble(9, value.getParentTemplateWidth());
        stmt.bindDouble(10, value.getParentTemplateHeight());
        // The parent template's own stretch goes through the same converter as the container's
        // stretch, into its own column.
        final StretchConverter _tmp_2 = StretchConverter.INSTANCE;
        final String _tmp_3 = StretchConverter.from(value.getParentTemplateStretch());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_3);
        }
      }
    };
    this.__insertionAdapterOfMenuEntity = new EntityInsertionAdapter<MenuEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `menu_entity_table` (`menuTemplateId`,`name`,`menuTemplateWidth`,`menuTemplateHeight`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MenuEntity value) {
        // A menu row is just its id, its name and its two dimensions, all bound with no null
        // check. menuTemplateId is the value deleteMenuTemplate matches.
        stmt.bindLong(1, value.getMenuTemplateId());
        stmt.bindString(2, value.getName());
        stmt.bindDouble(3, value.getMenuTemplateWidth());
        stmt.bindDouble(4, value.getMenuTemplateHeight());
      }
    };
    this.__insertionAdapterOfMediaSliderEntity = new EntityInsertionAdapter<MediaSliderEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `media_slider_entity_table` (`id`,`itemId`,`x`,`y`,`z`,`width`,`height`,`volume`,`background`,`stretch`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaSliderEntity value) {
        // A slider has the usual id, itemId and optional geometry, plus volume, background and
        // stretch. itemId is the column deleteMediaSlider matches.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        if (value.getX() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getY());
        }
        if (value.getZ() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getHeight());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getVolume());
        }
        if (value.getBackground() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBackground());
        }
        final StretchConverter _tmp = StretchConverter.INSTANCE;
        final String _tmp_1 = StretchConverter.from(value.getStretch());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfMediaSliderElementEntity = new EntityInsertionAdapter<MediaSliderElementEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `media_slider_element_entity_table` (`id`,`mediaId`,`type`,`duration`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaSliderElementEntity value) {
        // A slider element has no itemId column, so it is not removed by any itemId delete.
        // deleteMediaSliderElementEntities removes elements by their own id strings. The element's
        // type is converted to text by TypeConverter, and its duration is always bound.
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getMediaId());
        final TypeConverter _tmp = TypeConverter.INSTANCE;
        final String _tmp_1 = TypeConverter.from(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        stmt.bindLong(4, value.getDuration());
      }
    };
    this.__insertionAdapterOfYouTubeEntity = new EntityInsertionAdapter<YouTubeEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `you_tube_entity_table` (`id`,`itemId`,`url`,`x`,`y`,`z`,`width`,`height`,`volume`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, YouTubeEntity value) {
        // A YouTube entry requires id, itemId and url. The geometry and volume are optional.
        // itemId is the column deleteYouTubeViews matches.
        stmt.bindString(1, value.getId());
        stmt.bindLong(2, value.getItemId());
        stmt.bindString(3, value.getUrl());
        if (value.getX() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getY());
        }
        if (value.getZ() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getZ());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindDouble(8, value.getHeight());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getVolume());
        }
      }
    };
    // Each shared delete takes one parameter, which the matching delete method below binds after
    // acquiring the statement. The SQL is fixed, so one compiled copy serves every call.
    this.__preparedStmtOfDeleteContentPlaylist = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM content_playlist_entity_table WHERE playlistId = ?";
        return _query;
      }
    };
    // Removes every item row with the given playlistId in one statement.
    this.__preparedStmtOfDeleteItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM item_entity_table WHERE playlistId = ?";
        return _query;
      }
    };
    // Matches the container's parentTemplateId, the same id a playlist stores.
    this.__preparedStmtOfDeleteChannelContainer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM channel_container_entity_table WHERE parentTemplateId = ?";
        return _query;
      }
    };
    // Matches menuTemplateId, the same id a playlist stores.
    this.__preparedStmtOfDeleteMenuTemplate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM menu_entity_table WHERE menuTemplateId = ?";
        return _query;
      }
    };
    // The bound value is the enum's name as produced by __MediaType_enumToString.
    this.__preparedStmtOfDeleteMedia = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM media_entity_table WHERE mediaType = ?";
        return _query;
      }
    };
  }

  // Writes the whole list in one transaction, so a failure on any row leaves none of them written.
  // The result holds one row id per input, in list order. An empty list writes nothing and returns
  // an empty list.
  @Override
  public List<Long> insertMedia(final List<MediaEntity> mediaList) {
    // Room's guard against this blocking call being made from inside a suspending (coroutine)
    // transaction, which would otherwise run on a different connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMediaEntity.insertAndReturnIdsList(mediaList);
      // This must follow the insert. If the insert throws, endTransaction in the finally block
      // runs without success marked, and the transaction is rolled back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // One playlist per call. Because of REPLACE, a playlist whose key already exists is overwritten
  // instead of failing, and the returned value is the SQLite row id of the written row.
  @Override
  public long insertContentPlaylist(final ContentPlaylistEntity contentPlaylist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfContentPlaylistEntity.insertAndReturnId(contentPlaylist);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all items atomically. Existing items with the same key are replaced, and items already
  // stored that are not in the list are left alone.
  @Override
  public List<Long> insertItems(final List<ItemEntity> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfItemEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing list insert as insertItems, for image rows.
  @Override
  public List<Long> insertImages(final List<ImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfImageEntity.insertAndReturnIdsList(images);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for video rows. A clashing key replaces the stored row.
  @Override
  public List<Long> insertVideos(final List<VideoEntity> videos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfVideoEntity.insertAndReturnIdsList(videos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for web view rows.
  @Override
  public List<Long> insertWebViews(final List<WebViewEntity> webViews) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfWebViewEntity.insertAndReturnIdsList(webViews);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for label rows.
  @Override
  public List<Long> insertLabels(final List<LabelEntity> labels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfLabelEntity.insertAndReturnIdsList(labels);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes or replaces one container row and returns its row id.
  @Override
  public long insertChannelContainer(final ChannelContainerEntity channelContainer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfChannelContainerEntity.insertAndReturnId(channelContainer);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Writes or replaces one menu row and returns its row id.
  @Override
  public long insertMenuTemplateEntity(final MenuEntity menuEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMenuEntity.insertAndReturnId(menuEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for slider rows.
  @Override
  public List<Long> insertMediaSliders(final List<MediaSliderEntity> mediaSliders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMediaSliderEntity.insertAndReturnIdsList(mediaSliders);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for slider element rows. These carry no itemId, so they are deleted
  // separately by id.
  @Override
  public List<Long> insertMediaSliderElementEntity(
      final List<MediaSliderElementEntity> mediaSliderElementEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfMediaSliderElementEntity.insertAndReturnIdsList(mediaSliderElementEntity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Atomic list insert for YouTube rows.
  @Override
  public List<Long> insertYouTubeVideosEntity(
      final List<YouTubeEntity> youTubeEntityVideos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfYouTubeEntity.insertAndReturnIdsList(youTubeEntityVideos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The insert logic lives in the interface's default body. This override only puts one
  // transaction around it, so everything that body writes through this object lands together or
  // not at all.
  @Override
  public void insertNew(final ContentPlaylistEntity contentPlaylistEntity, final List<ItemViewsEntity> items,
      final List<MediaEntity> media, final ContainerTemplateViewsEntity template,
      final MenuTemplateViewsEntity menuTemplate) {
    __db.beginTransaction();
    try {
      // This instance is passed so the default body calls the transactional methods above. Their
      // own begin and end calls nest inside this outer transaction, and if any inner one ends
      // without success, the whole outer transaction is rolled back when it ends.
      ContentPlaylistItemsViewsDao.DefaultImpls.insertNew(ContentPlaylistItemsViewsDao_Impl.this, contentPlaylistEntity, items, media, template, menuTemplate);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The item-only overload gets the same single outer transaction around the interface's default
  // body.
  @Override
  public void insertNew(final List<ItemViewsEntity> items) {
    __db.beginTransaction();
    try {
      ContentPlaylistItemsViewsDao.DefaultImpls.insertNew(ContentPlaylistItemsViewsDao_Impl.this, items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default delete body in one transaction. A failure part way through leaves
  // every table as it was before the call.
  @Override
  public void deleteContentPlaylistAndItems(final String playlistId, final List<Integer> itemIds,
      final Integer menuTemplateId, final Integer parentTemplateId,
      final List<String> mediaSlidersId) {
    __db.beginTransaction();
    try {
      ContentPlaylistItemsViewsDao.DefaultImpls.deleteContentPlaylistAndItems(ContentPlaylistItemsViewsDao_Impl.this, playlistId, itemIds, menuTemplateId, parentTemplateId, mediaSlidersId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The id is bound before the try blocks, and the statement is released in the outer finally
  // whether or not the delete succeeds. The changed-row count from executeUpdateDelete is
  // discarded, so deleting an id that does not exist is silent.
  @Override
  public void deleteContentPlaylist(final String playlistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContentPlaylist.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, playlistId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteContentPlaylist.release(_stmt);
    }
  }

  // Removes the playlist's item rows only. View rows in the image, video and other tables are
  // keyed by itemId and are not touched by this statement.
  @Override
  public void deleteItems(final String playlistId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteItems.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, playlistId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteItems.release(_stmt);
    }
  }

  // Same acquire, bind, run, release pattern as deleteContentPlaylist, with an int id bound as a
  // long.
  @Override
  public void deleteChannelContainer(final int parentTemplateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelContainer.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, parentTemplateId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteChannelContainer.release(_stmt);
    }
  }

  // Same pattern, matching rows in the menu table by menuTemplateId.
  @Override
  public void deleteMenuTemplate(final int menuTemplateId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenuTemplate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, menuTemplateId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteMenuTemplate.release(_stmt);
    }
  }

  // mediaType must be non-null. The switch in __MediaType_enumToString throws NullPointerException
  // on null, and IllegalArgumentException on any constant it does not list.
  @Override
  public void deleteMedia(final MediaEntity.MediaType mediaType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMedia.acquire();
    int _argIndex = 1;
    // For MediaType.AudioPlaylist the bound value is the text AudioPlaylist, so the statement
    // deletes rows whose mediaType column holds exactly that string.
    _stmt.bindString(_argIndex, __MediaType_enumToString(mediaType));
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

  // Emits the volume of the first row SQLite returns from the playlist table, and emits again
  // whenever that table changes. With no row the callable returns 0, so subscribers get 0 rather
  // than no value.
  @Override
  public Flowable<Integer> getContentPlaylistVolume() {
    final String _sql = "SELECT volume FROM content_playlist_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means no transaction is wrapped around call(). That is enough for a read of one column
    // from one table.
    return RxRoom.createFlowable(__db, false, new String[]{"content_playlist_entity_table"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object lives as long as the Flowable, because every table change runs call()
      // again. It goes back to Room's pool only when this callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every playlist with its items, and emits a fresh list whenever either the playlist table
  // or the item table changes.
  @Override
  public Flowable<List<ContentPlaylistItemsEntity>> getContentPlaylistItems() {
    final String _sql = "SELECT * FROM content_playlist_entity_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result includes items. true asks Room to treat the read
    // as transactional, and call() also opens its own transaction around both queries.
    return RxRoom.createFlowable(__db, true, new String[]{"item_entity_table","content_playlist_entity_table"}, new Callable<List<ContentPlaylistItemsEntity>>() {
      @Override
      public List<ContentPlaylistItemsEntity> call() throws Exception {
        // The transaction lets the playlist query and the batched item query read the same
        // database state.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
            // Pass one records each distinct playlistId as a key with an empty list. For example,
            // rows with ids A, A and B give {A: [], B: []}, so B still appears if it has no items.
            final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
              if (!_collectionItems.containsKey(_tmpKey)) {
                _collectionItems.put(_tmpKey, new ArrayList<ItemEntity>());
              }
            }
            // Rewinds to before the first row, so the second loop starts again at row 0. Without
            // it the cursor would already be past the end, and the result would be empty.
            _cursor.moveToPosition(-1);
            // Fills each list in the map in place with the items whose playlistId equals its key,
            // using one query per batch of keys.
            __fetchRelationshipitemEntityTableAscoBelsanoLighthouseModelPersistenceItemEntity(_collectionItems);
            // Sized to the row count, because each playlist row yields exactly one result entry.
            final List<ContentPlaylistItemsEntity> _result = new ArrayList<ContentPlaylistItemsEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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
              final StretchConverter _tmp_1 = StretchConverter.INSTANCE;
              // A stored stretch that converts to null aborts the whole read with
              // IllegalStateException. The transaction then ends without success, and nothing is
              // returned for that emission.
              final Stretch _tmp_2 = StretchConverter.to(_tmp);
              if (_tmp_2 == null) {
                throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
              } else {
                _tmpStretch = _tmp_2;
              }
              final int _tmpVolume;
              _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
              final int _tmpMenuTemplateId;
              _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
              final int _tmpParentTemplateId;
              _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
              _item = new ContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpName,_tmpBackgroundColor,_tmpWidth,_tmpHeight,_tmpPublicId,_tmpStretch,_tmpVolume,_tmpMenuTemplateId,_tmpParentTemplateId);
              // Looks the list up again by this row's playlistId. A playlist with no items gets
              // the empty list created in pass one, not null.
              final ArrayList<ItemEntity> _tmpItems_1 = _collectionItems.get(_cursor.getString(_cursorIndexOfPlaylistId));
              final ContentPlaylistItemsEntity _tmpItem = new ContentPlaylistItemsEntity(_item,_tmpItems_1);
              _result.add(_tmpItem);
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

  // Blocking one-shot read of the first playlist row with its items. When the table is empty it
  // returns null.
  @Override
  public ContentPlaylistItemsEntity getCurrentContentPlaylistItems() {
    final String _sql = "SELECT * FROM content_playlist_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        // Same first pass as the Flowable version. With LIMIT 1 the map holds at most one key, so
        // the item query binds at most one parameter.
        final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, new ArrayList<ItemEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipitemEntityTableAscoBelsanoLighthouseModelPersistenceItemEntity(_collectionItems);
        final ContentPlaylistItemsEntity _result;
        // After the rewind, moveToFirst positions on the single row LIMIT 1 allows. If there is no
        // row, the null branch below is taken.
        if(_cursor.moveToFirst()) {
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
          final StretchConverter _tmp_1 = StretchConverter.INSTANCE;
          final Stretch _tmp_2 = StretchConverter.to(_tmp);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
          } else {
            _tmpStretch = _tmp_2;
          }
          final int _tmpVolume;
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          final int _tmpMenuTemplateId;
          _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
          final int _tmpParentTemplateId;
          _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
          _item = new ContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpName,_tmpBackgroundColor,_tmpWidth,_tmpHeight,_tmpPublicId,_tmpStretch,_tmpVolume,_tmpMenuTemplateId,_tmpParentTemplateId);
          final ArrayList<ItemEntity> _tmpItems;
          // The key comes from the same row that pass one recorded, so the lookup finds that row's
          // list, which is empty if it has no items.
          _tmpItems = _collectionItems.get(_cursor.getString(_cursorIndexOfPlaylistId));
          _result = new ContentPlaylistItemsEntity(_item,_tmpItems);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Released here, unlike in the Flowable reads, because this query object is not used again
        // once the method returns.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the backgroundColor of the first playlist row each time that table changes. Room runs
  // the callable through a Maybe, so when the table is empty the null result produces no emission
  // for that change.
  @Override
  public Flowable<String> getContentPlaylistBackgroundColor() {
    final String _sql = "SELECT backgroundColor FROM content_playlist_entity_table LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, true, new String[]{"content_playlist_entity_table"}, new Callable<String>() {
      @Override
      public String call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final String _result;
            if(_cursor.moveToFirst()) {
              _result = _cursor.getString(0);
            } else {
              _result = null;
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

  // Same two-pass read as getCurrentContentPlaylistItems, restricted to the given playlistId. It
  // returns null when no playlist has that id.
  @Override
  public ContentPlaylistItemsEntity getContentPlaylistById(final String playlistId) {
    final String _sql = "SELECT * FROM content_playlist_entity_table WHERE playlistId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // playlistId is bound with bindString, so it must be non-null.
    _statement.bindString(_argIndex, playlistId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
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
        final ArrayMap<String, ArrayList<ItemEntity>> _collectionItems = new ArrayMap<String, ArrayList<ItemEntity>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey = _cursor.getString(_cursorIndexOfPlaylistId);
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, new ArrayList<ItemEntity>());
          }
        }
        _cursor.moveToPosition(-1);
        // At most one key is passed to the item loader, because the WHERE clause and LIMIT 1 allow
        // at most one playlist row.
        __fetchRelationshipitemEntityTableAscoBelsanoLighthouseModelPersistenceItemEntity(_collectionItems);
        final ContentPlaylistItemsEntity _result;
        if(_cursor.moveToFirst()) {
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
          final StretchConverter _tmp_1 = StretchConverter.INSTANCE;
          final Stretch _tmp_2 = StretchConverter.to(_tmp);
          if (_tmp_2 == null) {
            throw new IllegalStateException("Expected NON-NULL 'co.belsano.lighthouse.model.persistence.Stretch', but it was NULL.");
          } else {
            _tmpStretch = _tmp_2;
          }
          final int _tmpVolume;
          _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          final int _tmpMenuTemplateId;
          _tmpMenuTemplateId = _cursor.getInt(_cursorIndexOfMenuTemplateId);
          final int _tmpParentTemplateId;
          _tmpParentTemplateId = _cursor.getInt(_cursorIndexOfParentTemplateId);
          _item = new ContentPlaylistEntity(_tmpPlaylistId,_tmpVersion,_tmpName,_tmpBackgroundColor,_tmpWidth,_tmpHeight,_tmpPublicId,_tmpStretch,_tmpVolume,_tmpMenuTemplateId,_tmpParentTemplateId);
          final ArrayList<ItemEntity> _tmpItems;
          _tmpItems = _collectionItems.get(_cursor.getString(_cursorIndexOfPlaylistId));
          _result = new ContentPlaylistItemsEntity(_item,_tmpItems);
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

  // Builds the IN list to fit the argument. For itemId [4, 7, 9] the SQL becomes DELETE FROM
  // image_entity_table WHERE itemId IN (?,?,?), and 4, 7 and 9 are bound to parameters 1 to 3 in
  // list order.
  @Override
  public void deleteImages(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM image_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call rather than shared, because the number of placeholders changes with
    // the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Each Integer is unboxed for bindLong, so a null element throws NullPointerException before
    // the transaction starts and before anything is deleted.
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Binding happens outside the transaction. Only the delete itself runs inside it, and it is
    // committed once setTransactionSuccessful is reached.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list delete as deleteImages, against the video table.
  @Override
  public void deleteVideos(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM video_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list delete, against the web view table.
  @Override
  public void deleteWebViews(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM web_view_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list delete, against the label table.
  @Override
  public void deleteLabels(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM label_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes slider rows by itemId. Their elements have no itemId and need
  // deleteMediaSliderElementEntities.
  @Override
  public void deleteMediaSlider(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM media_slider_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list shape, but it matches element ids as strings. For ids [a, b] the ids are bound to
  // parameters 1 and 2 with bindString, which rejects a null element.
  @Override
  public void deleteMediaSliderElementEntities(final List<String> id) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM media_slider_element_entity_table WHERE id IN (");
    final int _inputSize = id.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : id) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same IN-list delete, against the YouTube table.
  @Override
  public void deleteYouTubeViews(final List<Integer> itemId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM you_tube_entity_table WHERE itemId IN (");
    final int _inputSize = itemId.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : itemId) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns no classes. The converters used here are singleton objects called through static
  // methods, so the database needs no converter instances supplied to it.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each of the three listed constants to its own name. Any other value, including one added
  // to the enum later, throws instead of writing unknown text.
  private String __MediaType_enumToString(final MediaEntity.MediaType _value) {
    switch (_value) {
      case Unidentified: return "Unidentified";
      case ContentPlaylist: return "ContentPlaylist";
      case AudioPlaylist: return "AudioPlaylist";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Fills the lists in _map with the ItemEntity rows whose playlistId equals each key. Callers
  // create the keys and empty lists first. The map is changed in place, and nothing is returned.
  private void __fetchRelationshipitemEntityTableAscoBelsanoLighthouseModelPersistenceItemEntity(
      final ArrayMap<String, ArrayList<ItemEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map means no playlist rows were read, so no query is run and nothing changes.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // RelationUtil splits the map into batches no larger than MAX_BIND_PARAMETER_CNT (999) and
      // calls this method on each batch. For example, 1500 keys become batches of 999 and 501, and
      // the items land in the original lists.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipitemEntityTableAscoBelsanoLighthouseModelPersistenceItemEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed explicitly, so their positions are fixed. The index constants below
    // rely on this order.
    _stringBuilder.append("SELECT `itemId`,`playlistId`,`campaignId`,`backgroundColor`,`description`,`duration`,`home`,`order`,`play`,`stretch`,`volume`,`custom`,`height`,`width`,`x`,`y`,`transition`,`playByMovement` FROM `item_entity_table` WHERE `playlistId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed parameters come before the key list, so the argument count is just the number of
    // keys. For example, 3 keys give 3 placeholders, bound in the set's iteration order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // Issued outside any new transaction. The callers shown here already hold one around this
    // call.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "playlistId");
      // If the result has no playlistId column, the method returns early and the map keeps its
      // empty lists.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These positions mirror the SELECT list above. Reordering that list without changing these
      // would read the wrong columns.
      final int _cursorIndexOfItemId = 0;
      final int _cursorIndexOfPlaylistId = 1;
      final int _cursorIndexOfCampaignId = 2;
      final int _cursorIndexOfBackgroundColor = 3;
      final int _cursorIndexOfDescription = 4;
      final int _cursorIndexOfDuration = 5;
      final int _cursorIndexOfHome = 6;
      final int _cursorIndexOfOrder = 7;
      final int _cursorIndexOfPlay = 8;
      final int _cursorIndexOfStretch = 9;
      final int _cursorIndexOfVolume = 10;
      final int _cursorIndexOfCustom = 11;
      final int _cursorIndexOfHeight = 12;
      final int _cursorIndexOfWidth = 13;
      final int _cursorIndexOfX = 14;
      final int _cursorIndexOfY = 15;
      final int _cursorIndexOfTransition = 16;
      final int _cursorIndexOfPlayByMovement = 17;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ItemEntity> _tmpRelation = _map.get(_tmpKey);
        // Only rows whose key is in this map are added. Any other row is skipped, not collected
        // under a new key.
        if (_tmpRelation != null) {
          final ItemEntity _item_1;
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
            // Any non-zero integer reads as true, so 1 gives true and 0 gives false. NULL stays
            // null, matching how the item adapter writes these flags.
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
          final StretchConverter _tmp_3 = StretchConverter.INSTANCE;
          // There is no null check here, unlike the playlist readers. The converter's result, null
          // or not, goes straight into the ItemEntity.
          _tmpStretch = StretchConverter.to(_tmp_2);
          final Integer _tmpVolume;
          if (_cursor.isNull(_cursorIndexOfVolume)) {
            _tmpVolume = null;
          } else {
            _tmpVolume = _cursor.getInt(_cursorIndexOfVolume);
          }
          final Boolean _tmpCustom;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfCustom)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfCustom);
          }
          if (_tmp_4 == null) {
            _tmpCustom = null;
          } else {
            _tmpCustom = _tmp_4 != 0;
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            // Geometry stored as doubles is narrowed to float, matching the Float fields that the
            // item adapter binds as doubles.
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
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfTransition)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfTransition);
          }
          final TransitionTypeConverter _tmp_6 = TransitionTypeConverter.INSTANCE;
          // The transition is read back through its converter without a null check, like stretch
          // above.
          _tmpTransition = TransitionTypeConverter.to(_tmp_5);
          final Boolean _tmpPlayByMovement;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfPlayByMovement)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfPlayByMovement);
          }
          if (_tmp_7 == null) {
            _tmpPlayByMovement = null;
          } else {
            _tmpPlayByMovement = _tmp_7 != 0;
          }
          _item_1 = new ItemEntity(_tmpItemId,_tmpPlaylistId,_tmpCampaignId,_tmpBackgroundColor,_tmpDescription,_tmpDuration,_tmpHome,_tmpOrder,_tmpPlay,_tmpStretch,_tmpVolume,_tmpCustom,_tmpHeight,_tmpWidth,_tmpX,_tmpY,_tmpTransition,_tmpPlayByMovement);
          // Items are appended in the order the cursor returns them. The query has no ORDER BY, so
          // the order column is not used for sorting here.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when the early return or a failed conversion leaves the loop.
      _cursor.close();
    }
  }
}
