/*
 * Declares storage of the default audio playlist: a delete, nullable synchronous reads of the
 * entity and of its id, and an insert returning Single<Unit>.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DefaultAudioPlaylistEntity
import io.reactivex.rxjava3.core.Single

interface DefaultAudioPlaylistDaoProvider {
    fun deleteDefaultAudioPlaylist()

    val getDefaultAudio: DefaultAudioPlaylistEntity?

    val getIdDefaultAudioPlaylist: Int?

    fun insertDefaultAudioPlaylist(defaultAudioPlaylistEntity: DefaultAudioPlaylistEntity): Single<Unit>
}
