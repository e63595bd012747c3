/*
 * Adapts the versions DAO. Reads and insertVersion call the DAO directly on the caller's thread,
 * while insert and updateVersion subscribe on the computation thread and discard the DAO result
 * through toUnit.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class DefaultVersionsDaoProvider(
    private val versionsDao: VersionsDao,
) : VersionsDaoProvider {

    override fun getVersionByType(type: VersionsEntity.Type) =
        versionsDao.getVersionByType(type)

    /**
     * Gives "0.0" when the DAO returns no Content version.
     */
    override val getContentVersionOrDefault: String
        get() = versionsDao.getVersionByType(VersionsEntity.Type.Content) ?: "0.0"

    /**
     * Re-queried on every read.
     */
    override val getAllVersions: List<VersionsEntity>
        get() = versionsDao.getVersions()

    /**
     * False only when the stored value is exactly "0.0"; any other result gives true.
     */
    override fun isNotDefaultVersion(type: VersionsEntity.Type) =
        versionsDao.getVersionByType(type) != "0.0"

    override fun insert(versionsEntity: VersionsEntity): Single<Unit> =
        versionsDao.insert(versionsEntity)
            .subscribeOnComputationThread()
            .toUnit()

    /**
     * Unlike insert, this runs synchronously and returns the DAO's Long result.
     */
    override fun insertVersion(versionsEntity: VersionsEntity): Long =
        versionsDao.insertVersion(versionsEntity)

    /**
     * Each call builds a new replayed stream.
     */
    override fun updateVersion(types: Array<VersionsEntity.Type>, value: String): Observable<Unit> =
        versionsDao.updateVersion(types, value = value)
            .subscribeOnComputationThread()
            .toUnit()
            .toObservable()
            .replayAutoConnect()
}
