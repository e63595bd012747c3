/*
 * Declares the download schedule store contract: a synchronous read, an insert reported through
 * Observable<Unit>, a reset and a presence check.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.DownloadScheduleEntity
import io.reactivex.rxjava3.core.Observable

interface DownloadScheduleDaoProvider {

    val getDownloadSchedule: List<DownloadScheduleEntity>

    fun insertDownloadSchedule(downloadScheduleEntities: List<DownloadScheduleEntity>): Observable<Unit>

    fun resetDownloadSchedule()

    val ifAnyDownloadSchedule: Boolean
}
