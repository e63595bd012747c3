/*
 * Declares access to audio channels with their items and media: two streams to observe,
 * synchronous reads of ids and of the current channel, and writes that return Single<Unit>.
 * insertNew takes a channel, its items and its media in one call, and each of them may be null.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.AudioChannelEntity
import co.belsano.lighthouse.model.persistence.AudioChannelItemEntity
import co.belsano.lighthouse.model.persistence.AudioItemMediaEntity
import co.belsano.lighthouse.model.persistence.AudioPlaylistVersion
import co.belsano.lighthouse.model.persistence.MediaEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface AudioChannelItemsMediaDaoProvider {
    val watchAudioPlaylistAndVersion: Observable<List<AudioPlaylistVersion>>
    val getAudioChannelVolume: Observable<Int?>

    /**
     * A plain List rather than a stream, so each read is a one-time snapshot with no later
     * updates.
     */
    val getIdsAudioChannels: List<Int>

    fun insertNew(
        audioChannel: AudioChannelEntity?,
        audioItems: List<AudioItemMediaEntity>?,
        mediaList: List<MediaEntity>?
    ): Single<Unit>

    fun deleteAudioChannelAndItems(audioChannelId: Int): Single<Unit>
    fun deleteAudioChannel(audioChannelId: Int): Single<Unit>
    val currentChannel: AudioChannelItemEntity?
    val idDefaultAudioPlaylist: Int?
}
