/*
 * Clears a device's content once a content deletion is flagged in progress. Each flag reads the
 * stored default playlist id, loads that playlist with its items, and deletes the channel's
 * content rows, then the default playlist record. After that it resets the stored content version,
 * sets the channel status to NoChannel and logs the event to Firebase. Each stage runs only after
 * the one before it, so the app state changes only once both deletes have finished.
 */
package co.belsano.lighthouse.shared.domain.contentPlaylist

import co.belsano.lighthouse.model.persistence.ContentPlaylistItemsEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable

class SetEmptyPlaylistUseCase(
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val defaultPlaylistDaoProvider: DefaultPlaylistDaoProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val playlistItemsViewsDaoProvider: PlaylistItemsViewsDaoProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val firebaseProvider: FirebaseProvider
) : UseCase<Unit>() {
    override val pipeline: Observable<Unit>
        get() = getWatchNoChannelAssigned()
            .getGetDefaultChannelId()
            .getGetCurrentChannel()
            .getDeleteAllContentPlaylist()
            .getDeleteDefaultPlayList()
            .getInformAppState()

    private fun getWatchNoChannelAssigned() =
        contentPlaylistReduxProvider.watchContentDeletionInProgress.filterTrue()

    /**
     * switchMap drops a wait still pending from an earlier flag, and take(1) means each flag acts
     * on the first stored id only, ignoring later changes to it.
     */
    private fun Observable<Unit>.getGetDefaultChannelId() = switchMap {
        log.d("🔎🌆 Channel has been unlinked from device. Deleting content...")

        defaultPlaylistDaoProvider.defaultPlaylistId
            .filterOptionalNotNull()
            .take(1)
    }

    private fun Observable<String>.getGetCurrentChannel() =
        filterOptionalNotNull {
            // The result is nullable, but the stage emits non-null ContentPlaylistItemsEntity, so
            // a missing playlist does not reach the deletion steps.
            val contentPlaylistEntity = playlistItemsViewsDaoProvider.getContentPlaylistById(it)

            contentPlaylistEntity
        }

    private fun Observable<ContentPlaylistItemsEntity>.getDeleteAllContentPlaylist() = doOnNext {
        log.d("🔎🌆 Deleting all content in ${it.contentPlaylistEntity.playlistId}...")

        val currentChannelId = it.contentPlaylistEntity.playlistId
        // When the playlist has no item list, this is null and mediaSliderIds below becomes empty.
        val currentChannelItems = it.items?.map { itemWithMediaSlider -> itemWithMediaSlider.itemId }
        val currentMenuTemplateId = it.contentPlaylistEntity.menuTemplateId
        val currentParentTemplateId = it.contentPlaylistEntity.parentTemplateId
        // Gathers slider ids across all items. For example, item A with sliders 1 and 2 plus an
        // item B that getItemById cannot find gives [[1, 2], []], which flattens to [1, 2].
        val mediaSliderIds = (currentChannelItems?.map { itemId ->
            itemViewsDaoProvider.getItemById(itemId)?.mediaSliders
        } ?: emptyList())
            .map { mediaSliders ->
                mediaSliders?.map { mediaSlider ->
                    mediaSlider.mediaSliderEntity.id
                } ?: emptyList()
            }
            .flatten()

        playlistItemsViewsDaoProvider.deleteContentChannel(
            currentChannelId,
            currentChannelItems,
            currentMenuTemplateId,
            currentParentTemplateId,
            mediaSliderIds
        )
    }

    /**
     * switchMapSingle turns each deleted channel into the Unit that getInformAppState expects,
     * waiting for the default playlist delete to finish first.
     */
    private fun Observable<ContentPlaylistItemsEntity>.getDeleteDefaultPlayList() =
        switchMapSingle {
            log.d("🔎🌆 Deleting default playlist...")

            defaultPlaylistDaoProvider.deleteDefaultPlaylist()
        }

    private fun Observable<Unit>.getInformAppState() =
        doOnNext {
            // The version row is written before the status changes, and the Firebase log comes
            // last.
            versionsDaoProvider.insertVersion(
                VersionsEntity(
                    VersionsEntity.Type.Content,
                    "0.0"
                )
            )
        }.doOnNext { contentPlaylistReduxProvider.completeContentSaving(ChannelStatus.NoChannel) }
            .doOnNext { firebaseProvider.log(Message.ContentChannelNoChannelAssigned) }
}
