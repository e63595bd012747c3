/*
 * Wraps DownloadScheduleDao: blocking getters check for and read stored schedules, an insert
 * returns an Observable of Unit, and a reset calls deleteAll.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity
import co.belsano.lighthouse.shared.persistence.database.dao.DownloadScheduleDao
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

class DefaultDownloadScheduleDaoProvider(
    private val downloadScheduleDao: DownloadScheduleDao
) : DownloadScheduleDaoProvider {
    /**
     * Both getters query the DAO on each read, on the calling thread.
     */
    override val ifAnyDownloadSchedule: Boolean get() {
        return downloadScheduleDao.isAnyDownloadSchedule()
    }

    override val getDownloadSchedule: List<DownloadScheduleEntity> get() {
        return downloadScheduleDao.getDownloadSchedule()
    }

    /**
     * toUnit discards the DAO's insert result, so subscribers receive Unit instead of that result.
     */
    override fun insertDownloadSchedule(downloadScheduleEntities: List<DownloadScheduleEntity>): Observable<Unit> =
        downloadScheduleDao.insert(downloadScheduleEntity = downloadScheduleEntities)
            .subscribeOnComputationThread()
            .toUnit()
            .toObservable()

    override fun resetDownloadSchedule() {
        return downloadScheduleDao.deleteAll()
    }
}
