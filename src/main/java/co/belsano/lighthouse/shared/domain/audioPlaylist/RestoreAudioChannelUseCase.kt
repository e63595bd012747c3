/*
 * Builds a reactive chain that checks the current audio channel whenever an audio playlist save is
 * pending for an authenticated user. Each authentication emission starts watching the pending-save
 * flag, each pending signal loads the current channel from the DAO provider, and the channel is
 * turned into a status. Only channels with no items or no active item produce a status, which is
 * then handed back to the playlist redux provider.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.persistence.AudioChannelItemEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

class RestoreAudioChannelUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider
) : UseCase<ChannelStatus>() {
    /**
     * A custom getter builds a new chain on every read of the property.
     */
    override val pipeline: Observable<ChannelStatus> get() =
        getInformAppState(
            getCalculateChannelState(
                getGetCurrentChannel(
                    getWatchAudioContentSavingStatus(
                        authenticationReduxProvider.watchIsAuthenticated
                    )
                )
            )
        )

    private fun getWatchAudioContentSavingStatus(
        source: Observable<Unit>
    ): Observable<Unit> = source
        .switchMap {
            audioPlaylistReduxProvider
                .watchAudioPlaylistSavingPending
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private fun getGetCurrentChannel(
        source: Observable<Unit>
    ): Observable<AudioChannelItemEntity> = source
        .filterOptionalNotNull {
            // The lambda returns null when there is no current channel, and the log runs only for
            // a channel that was found.
            audioChannelItemsMediaDaoProvider.currentChannel?.let {
                log.d(
                    "\uD83D\uDD0E\uD83D\uDCE2 Channel '${it.audioChannelEntity.audioChannelId} - ${it.audioChannelEntity.name}' is being restored..."
                )
                it
            }
        }

    // Emits a status only when the channel has no items or no active item
    private fun getCalculateChannelState(
        source: Observable<AudioChannelItemEntity>
    ): Observable<ChannelStatus> = source
        .filterOptionalNotNull {
            val audioChannelEntity = it.audioChannelEntity
            val audioChannelItems = it.items

            when {
                // The empty check comes first, so an empty list gives ChannelWithoutItems. Two
                // inactive items give ChannelWithoutActiveItems, while one active item gives null.
                audioChannelItems.isNullOrEmpty() -> ChannelStatus.ChannelWithoutItems(
                    audioChannelEntity.name
                )
                audioChannelItems.firstOrNull {
                    it.active
                } == null -> ChannelStatus.ChannelWithoutActiveItems(audioChannelEntity.name)
                else -> null
            }
        }

    /**
     * completeAudioPlaylistSaving is called only for statuses that get this far, so a channel with
     * an active item never reaches it here.
     */
    private fun getInformAppState(
        source: Observable<ChannelStatus>
    ): Observable<ChannelStatus> = source
        .doOnNext { audioPlaylistReduxProvider.completeAudioPlaylistSaving(it) }
}
