/*
 * Turns each true value of the redux saving flag into a fetch of the audio playlist and its items
 * from the API, then maps them to persistence entities, stores them, and reports a ChannelStatus.
 * Each stage is an Observable extension chained in pipeline, and each stage's output type is the
 * next stage's input, so their order is fixed. Most stages use switchMapSingle, so a newer trigger
 * cancels whatever request or database write is still running. The final stage pushes the status
 * back into redux and logs a Firebase message.
 */
package co.belsano.lighthouse.shared.domain.audioPlaylist

import co.belsano.lighthouse.model.mapper.toAudioChannelEntity
import co.belsano.lighthouse.model.mapper.toAudioItemMediaEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.network.AudioPlaylist
import co.belsano.lighthouse.model.network.AudioItemsResponse
import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AudioChannelItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultAudioPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AudioPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class SaveAudioPlaylistAndItemsUseCase(
    val audioPlaylistReduxProvider: AudioPlaylistReduxProvider,
    private val apiProvider: ApiProvider,
    private val audioChannelItemsMediaDaoProvider: AudioChannelItemsMediaDaoProvider,
    private val defaultAudioPlaylistDaoProvider: DefaultAudioPlaylistDaoProvider,
    private val firebaseProvider: FirebaseProvider,
    private val versionsDaoProvider: VersionsDaoProvider,
    private val downloadScheduleDaoProvider: DownloadScheduleDaoProvider
) : UseCase<ChannelStatus>(), ErrorHandler {

    /**
     * Declared with get(), so every read of pipeline builds a fresh chain from the redux flag;
     * filterTrue yields the Observable<Unit> triggers that getRequestAudioPlaylist extends.
     */
    override val pipeline: Observable<ChannelStatus> get() =
        audioPlaylistReduxProvider.watchAudioPlaylistIsProcessingSavingStatus
            .filterTrue()
            .getRequestAudioPlaylist()
            .getRequestAudioItems()
            .getBuildAudioPlaylistEntities()
            .getUpdateDefaultAudioPlaylist()
            .getUpdateAudioContent()
            .getGetChannelState()
            .getInformAppState()

    private fun Observable<Unit>.getRequestAudioPlaylist(): Observable<AudioPlaylist> {
        // switchMapSingle drops an unfinished playlist request when the flag turns true again, so
        // only the latest trigger reaches the later stages.
        return switchMapSingle {
            apiProvider.getAudioPlaylist()
                .ignoreError {
                    // An API failure here resets the redux status through the ignoreError handler.
                    audioPlaylistReduxProvider.restoreDefaultStatus()
                }
        }
    }

    private fun Observable<AudioPlaylist>.getRequestAudioItems(): Observable<Pair<AudioPlaylist?, AudioItemsResponse?>> {
        return switchMapSingle { audioPlaylist ->
            audioPlaylist.playlistId?.let {
                apiProvider.getAudioItems(it)
                    .map { items -> audioPlaylist to items }
                    .ignoreError {
                        audioPlaylistReduxProvider.restoreDefaultStatus()
                    }
            } ?: Single.just((null to null))
        }
    }

    private fun Observable<Pair<AudioPlaylist?, AudioItemsResponse?>>.getBuildAudioPlaylistEntities(): Observable<AudioChannelContent> {
        return map { (audioPlaylist, audioItemsResponse) ->
            log.d("🔎📢 Channel '${audioPlaylist?.playlistId} - ${audioPlaylist?.name}' is being saved...")
            // 0.0.toString() gives "0.0", so a missing playlist still carries a version string
            // into the content object.
            val version: String = audioPlaylist?.version ?: 0.0.toString()
            val audioChannel: AudioChannelEntity? = audioPlaylist?.toAudioChannelEntity()
            // Null multimedia entries are removed before mapping, and entries the mapper returns
            // null for are dropped; each call gets the current ifAnyDownloadSchedule value.
            val multimediaEntities: List<MediaEntity>? =
                audioItemsResponse?.multimedia
                    ?.filterNotNull()
                    ?.mapNotNull {
                        it.toMediaEntity(
                            MediaEntity.MediaType.AudioPlaylist,
                            downloadScheduleDaoProvider.ifAnyDownloadSchedule
                        )
                    }
            val audioItems: List<AudioItemMediaEntity>? =
                audioItemsResponse?.items
                    ?.filterNotNull()
                    ?.mapNotNull {
                        // Each item gets the channel id and the whole media list, so it is built
                        // after multimediaEntities; both are null when the channel or the media
                        // list is missing.
                        it.toAudioItemMediaEntity(
                            audioPlaylistId = audioChannel?.audioChannelId,
                            mediaList = multimediaEntities
                        )
                    }
            AudioChannelContent(
                version = version,
                audioChannel = audioChannel,
                audioItems = audioItems,
                mediaList = multimediaEntities
            )
        }
    }

    private fun Observable<AudioChannelContent>.getUpdateDefaultAudioPlaylist(): Observable<AudioChannelContent> {
        // A missing channel resets the redux status and yields Single.never(), so nothing is saved and no status is emitted
        // for this trigger. The pipeline waits until the next trigger replaces it.
        return switchMapSingle { audioChannelContent ->
            audioChannelContent.audioChannel?.let { audioChannel ->
                defaultAudioPlaylistDaoProvider.insertDefaultAudioPlaylist(
                    DefaultAudioPlaylistEntity(
                        playlistId = audioChannel.audioChannelId,
                        version = audioChannelContent.version
                    )
                ).map { audioChannelContent }
            } ?: Single.defer {
                audioPlaylistReduxProvider.restoreDefaultStatus()
                Single.never<AudioChannelContent>()
            }
        }
    }

    private fun Observable<AudioChannelContent>.getUpdateAudioContent(): Observable<AudioChannelContent> {
        // The version record is written in doOnNext only after insertNew has emitted, so a failed
        // or cancelled content save never stores the new version.
        return switchMapSingle { audioChannelContent ->
            audioChannelItemsMediaDaoProvider.insertNew(
                audioChannel = audioChannelContent.audioChannel,
                audioItems = audioChannelContent.audioItems,
                mediaList = audioChannelContent.mediaList
            ).map { audioChannelContent }
        }.doOnNext { audioChannelContent ->
            versionsDaoProvider.insertVersion(
                VersionsEntity(
                    VersionsEntity.Type.Audio,
                    audioChannelContent.version
                )
            )
        }
    }

    private fun Observable<AudioChannelContent>.getGetChannelState(): Observable<ChannelStatus> {
        return map {
            // Any non-empty item list gives Downloading, for example three items; a null or empty
            // list gives ChannelWithoutItems with the channel name, or orEmpty's result when the
            // name is null.
            if (it.audioItems.isNullOrEmpty().not()) ChannelStatus.Downloading
            else ChannelStatus.ChannelWithoutItems(it.audioChannel?.name.orEmpty())
        }
    }

    private fun Observable<ChannelStatus>.getInformAppState(): Observable<ChannelStatus> {
        // Runs for every status, including ChannelWithoutItems, so redux is marked complete before
        // the Firebase message is logged.
        return doOnNext {
            audioPlaylistReduxProvider.completeAudioPlaylistSaving(it)
        }.doOnNext {
            firebaseProvider.log(Message.AudioChannelNewChannelAssigned)
        }
    }

}
