/*
 * Subscribes to the DAO's stream of synchronized history id lists and deletes those rows as a side
 * effect of each emission. The use case's output is the same id lists the DAO produced.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.ContentHistoryDaoProvider
import co.belsano.lighthouse.shared.util.ErrorHandler

import io.reactivex.rxjava3.core.Observable

/**
 * Deletes history rows marked Synchronized after their upload, then re-emits each id list unchanged.
 */
class DeleteSynchronizedContentHistoryUseCase(
    private val contentHistoryDaoProvider: ContentHistoryDaoProvider,
) : UseCase<List<Long>>(), ErrorHandler {
    override val pipeline: Observable<List<Long>> get() =
        contentHistoryDaoProvider.watchSynchronizedContentHistoryIds
            .getDeleteSynchronizedContentHistory()

    /**
     * The delete runs inside doOnNext, so it finishes before the list goes downstream. An
     * exception from the delete ends the pipeline with an error.
     */
    private fun Observable<List<Long>>.getDeleteSynchronizedContentHistory() = this.doOnNext { savedContentHistoryIds ->
        contentHistoryDaoProvider.deleteContentHistoryById(savedContentHistoryIds)
    }
}
