/*
 * Fetches the default content playlist and its items from the API, turns them into persistence
 * entities, and saves them each time content saving is flagged as in progress in the redux state.
 * The public pipeline chains the private stages in a fixed order: request playlist, map to
 * entities, request items, merge media and items, store the channel, store the default-playlist
 * and version rows, derive a ChannelStatus, then report it. Each stage passes a
 * ContentPlaylistEntities value on to the next one. Request errors restore the default redux
 * status, and a playlist without a version starts content deletion.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import android.util.Log
import co.belsano.lighthouse.model.mapper.toContainerTemplateViewsEntity
import co.belsano.lighthouse.model.mapper.toContentPlaylistEntity
import co.belsano.lighthouse.model.mapper.toItemViewsEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.mapper.toMenuTemplateViewsEntity
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

/**
 * Use case whose ChannelStatus stream is defined by pipeline; it also implements ErrorHandler.
 */
class RequestAndSaveDefaultContentPlaylistUseCase(
  private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
  private val apiProvider: ApiProvider,
  private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
  private val firebaseProvider: FirebaseProvider,
  private val defaultContentPlaylistDaoProvider: DefaultPlaylistDaoProvider,
  private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider,
  private val versionsDaoProvider: VersionsDaoProvider
) : UseCase<ChannelStatus>(), ErrorHandler {

  /**
   * The stage order matters because each stage consumes the type the previous one emits. Stages
   * that use switchMapSingle drop their in-flight work when a newer upstream value arrives, so
   * only the latest saving request runs to completion.
   */
  override val pipeline: Observable<ChannelStatus> get() =
    contentPlaylistReduxProvider.watchContentSavingInProgress
      .filterTrue()
      .let { getRequestContentPlaylist(it) }
      .let { getMapContentPlaylistEntity(it) }
      .let { getRequestContentItems(it) }
      .let { getBuildContentPlaylistAndItems(it) }
      .let { getUpdateContent(it) }
      .let { getUpdateDefaultContentPlaylist(it) }
      .let { getGetContentPlaylistState(it) }
      .let { getInformAppState(it) }

  /**
   * Runs one playlist request per true value of watchContentSavingInProgress.
   */
  private fun getRequestContentPlaylist(source: Observable<Unit>) =
    source.switchMapSingle {
      apiProvider
        .getContentPlaylist()
        .ignoreError {
          // When the playlist request fails, the redux status is reset to its default instead of
          // letting saving stay in progress.
          log.d("🔎🌆 Error getting default content playlist")
          contentPlaylistReduxProvider.restoreDefaultStatus()
        }
    }

  /**
   * Builds the entities only when the playlist has a version. Without one, the fallback branch
   * logs, calls startContentPlaylistDeletion and yields null for filterOptionalNotNull.
   */
  private fun getMapContentPlaylistEntity(source: Observable<ContentPlaylist>) =
    source.filterOptionalNotNull {
      (it.version?.let { version -> it.toContentPlaylistEntity(version) })
        ?.run {
          // Playlist-level media, skipping null multimedia entries and entries that toMediaEntity
          // maps to null. Both templates are built against this same list.
          val media =
            it
              .multimedia
              ?.mapNotNull { multimedia ->
                multimedia?.toMediaEntity(
                  mediaType = MediaEntity.MediaType.ContentPlaylist,
                  ifAnyDownloadSchedule = downloadScheduleDaoProvider.ifAnyDownloadSchedule
                )
              }
              .orEmpty()
          ContentPlaylistEntities(
            contentPlaylist = this,
            parentTemplate = it.toContainerTemplateViewsEntity(media),
            menuTemplate = it.toMenuTemplateViewsEntity(media),
            media = media
          )
        }
        ?: Log.d("🔎🌆", "Content playlist entity is null")
          .also { contentPlaylistReduxProvider.startContentPlaylistDeletion() }
          .let { null }
    }


  /**
   * Requests items for the playlist's id and pairs the response with the entities, so later stages
   * keep both.
   */
  private fun getRequestContentItems(source: Observable<ContentPlaylistEntities>) =
    source.switchMapSingle { contentPlaylistEntities ->
      apiProvider
        .getContentItems(contentPlaylistEntities.contentPlaylist.playlistId)
        .ignoreError {
          // An items request failure resets the redux status the same way a playlist failure does.
          log.d("🔎🌆 Error getting default content items")
          contentPlaylistReduxProvider.restoreDefaultStatus()
        }
        .map { contentPlaylistEntities to it }
    }

  /**
   * Items may be null here, and every use of them below is null-safe.
   */
  private fun getBuildContentPlaylistAndItems(source: Observable<Pair<ContentPlaylistEntities, ContentItemsResponse?>>) =
    source.map { (entities, items) ->
      log.d("🔎🌆 New default content playlist '${entities.contentPlaylist.playlistId} - ${entities.contentPlaylist.name}' is being saved...")
      // orEmpty binds to the items part only, so the playlist media is always kept. For example, 2
      // playlist media plus 3 item media give a list of 5, and a null response gives just the 2.
      val media = entities.media + items?.multimedia
        ?.mapNotNull {
          it.toMediaEntity(
            mediaType = MediaEntity.MediaType.ContentPlaylist,
            ifAnyDownloadSchedule = downloadScheduleDaoProvider.ifAnyDownloadSchedule
          )
        }
        .orEmpty()
      // Items are mapped against the combined media list, so they can refer to media from either
      // source. The items field stays null when the response has no item list.
      ContentPlaylistEntities(
        contentPlaylist = entities.contentPlaylist,
        parentTemplate = entities.parentTemplate,
        menuTemplate = entities.menuTemplate,
        media = media,
        items = items
          ?.items
          ?.mapNotNull { it.toItemViewsEntity(media) }
      )
    }

  /**
   * Stores channel, items, media and both templates in one DAO call, then re-emits the same
   * entities for the next stage.
   */
  private fun getUpdateContent(source: Observable<ContentPlaylistEntities>) =
    source.switchMapSingle { contentPlaylist ->
      playlistItemsViewsDaoProvider
        .insertContentChannel(
          channel = contentPlaylist.contentPlaylist,
          items = contentPlaylist.items,
          media = contentPlaylist.media,
          template = contentPlaylist.parentTemplate,
          menuTemplate = contentPlaylist.menuTemplate
        )
        .map { contentPlaylist }
    }

  /**
   * Records which playlist id and version are the default, then passes the entities on unchanged.
   */
  private fun getUpdateDefaultContentPlaylist(source: Observable<ContentPlaylistEntities>) =
    source.switchMapSingle { contentPlaylist ->
      defaultContentPlaylistDaoProvider
        .insertDefaultPlaylist(
          defaultContentPlaylistEntity = DefaultContentPlaylistEntity(
            playlistId = contentPlaylist.contentPlaylist.playlistId,
            version = contentPlaylist.contentPlaylist.version
          )
        )
        .map { contentPlaylist }
    }.doOnNext {
      // Stores the playlist version under the Content type once the default playlist row is
      // inserted.
      versionsDaoProvider.insertVersion(
        versionsEntity = VersionsEntity(
          type = VersionsEntity.Type.Content,
          value = it.contentPlaylist.version
        )
      )
    }

  /**
   * Maps the saved entities to the status that pipeline emits.
   */
  private fun getGetContentPlaylistState(source: Observable<ContentPlaylistEntities>) =
    source.map {
      // A null or empty item list gives ChannelWithoutItems.
      if (it.items.isNullOrEmpty()) {
        ChannelStatus.ChannelWithoutItems(channelName = it.contentPlaylist.name)
      } else if (it.items.any { it.itemEntity.play != false }) {
        ChannelStatus.Downloading
      } else {
        // Reached only when every item has play == false.
        ChannelStatus.ChannelWithoutActiveItems(channelName = it.contentPlaylist.name)
      }
    }

  /**
   * For each status, saving is completed in redux first, and then the assignment is logged to
   * Firebase.
   */
  private fun getInformAppState(source: Observable<ChannelStatus>) =
    source
      .doOnNext(contentPlaylistReduxProvider::completeContentSaving)
      .doOnNext {
        firebaseProvider.log(Message.ContentChannelNewChannelAssigned)
      }
}
