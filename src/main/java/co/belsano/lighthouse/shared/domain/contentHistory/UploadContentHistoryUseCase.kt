/*
 * Uploads content history rows that the DAO reports as synchronizing. Each emitted batch is
 * converted to API entries and sent through proofOfPlay. The ids the API returns are parsed to
 * Long, and those rows are then marked Synchronized in the database. The stream emits the list of
 * ids marked for each batch.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.model.mapper.toContentHistoryEntry
import co.belsano.lighthouse.model.persistence.ContentHistoryEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ContentHistoryDaoProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

/**
 * UseCase to upload past contentHistory
 */
internal class UploadContentHistoryUseCase(
    private val apiProvider: ApiProvider,
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider
) : UseCase<List<Long>>(), ErrorHandler {

    override val pipeline: Observable<List<Long>> get() {
        return contentHistoryDaoProvider
            .watchSynchronizingContentHistory
            .getUploadContentHistory()
            .getUpdateStatus()
    }

    /**
     * Method to create the ContentHistory upload to the API
     */
    private fun Observable<List<ContentHistoryEntity>>.getUploadContentHistory(): Observable<List<Long>> {
        // flatMapSingle starts each batch's upload as soon as that batch arrives, so uploads of
        // successive batches can overlap and their results may arrive out of order.
        return this.flatMapSingle { contentHistoryList ->
            apiProvider
                .proofOfPlay(contentHistoryList.map { it.toContentHistoryEntry() })
                .subscribeOnComputationThread()
                .ignoreError {
                    // The block given to ignoreError sets every id of the sent batch back to
                    // Pending, not only the ids the API returns.
                    contentHistoryDaoProvider
                        .updateStatusById(
                            contentHistoryList.map { it.id },
                            ContentHistoryEntity.ContentHistoryStatus.Pending
                        )
                }.map { ids -> ids.mapNotNull { it.toLongOrNull() } }
        }
    }

    /**
     * Method that marks the uploaded items as synchronized
     */
    private fun Observable<List<Long>>.getUpdateStatus(): Observable<List<Long>> {
        // This runs as a side effect before each list is passed on. Its ids come from the API
        // response, with strings that do not parse as Long already dropped, so ["12", "x", "7"]
        // marks only rows 12 and 7.
        return this.doOnNext {
            contentHistoryDaoProvider
                .updateStatusById(
                    it,
                    ContentHistoryEntity.ContentHistoryStatus.Synchronized
                )
        }
    }

}
