/*
 * Declares the contract for storing a default playlist entity, deleting it, and observing its id
 * as an Optional string stream.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.util.Optional

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface DefaultPlaylistDaoProvider {
    val defaultPlaylistId: Observable<Optional<String>>

    fun insertDefaultPlaylist(defaultContentPlaylistEntity: DefaultContentPlaylistEntity): Single<Unit>

    fun deleteDefaultPlaylist(): Single<Unit>
}
