/*
 * Stores, reads and deletes the default content playlist; insert and delete are deferred Singles,
 * and the id is read as an Observable of Optional.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.shared.persistence.database.dao.DefaultContentPlaylistDao
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.subscribeOnIoThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DefaultDefaultPlaylistDaoProvider(
    private val defaultContentPlaylistDao: DefaultContentPlaylistDao
) : DefaultPlaylistDaoProvider {
    override fun insertDefaultPlaylist(defaultContentPlaylistEntity: DefaultContentPlaylistEntity): Single<Unit> = Single.fromCallable {
        defaultContentPlaylistDao.insertDefaultContentPlaylist(defaultContentPlaylistEntity)
    }

    /**
     * A getter, so each access builds a new, unshared chain on the IO helper; an empty result list
     * gives firstOrNull's null, wrapped by getOptional, instead of an error.
     */
    override val defaultPlaylistId: Observable<Optional<String>> get() = defaultContentPlaylistDao.getDefaultPlaylistId()
        .subscribeOnIoThread()
        .toObservable()
        .map {
            it.firstOrNull().getOptional()
        }

    /**
     * Like the insert, the delete waits for subscription.
     */
    override fun deleteDefaultPlaylist(): Single<Unit> = Single.fromCallable {
        defaultContentPlaylistDao.delete()
    }
}
