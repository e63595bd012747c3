/*
 * Deletes user history by id each time the DAO emits a list of synchronized ids, and passes each
 * list on unchanged.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider

import io.reactivex.rxjava3.core.Observable

internal class DeleteSynchronizedUserHistoryUseCase(private val userHistoryDaoProvider: UserHistoryDaoProvider) :
    UseCase<List<Long>>() {

    override val pipeline: Observable<List<Long>>
        get() = getDeleteSynchronizedUserHistory(userHistoryDaoProvider.watchSynchronizedUserHistoryIds)

    /**
     * The delete runs as a side effect before each list is forwarded, and an empty list is still
     * passed to deleteUserHistoryById.
     */
    private fun getDeleteSynchronizedUserHistory(deleteSynchronizedUserHistory: Observable<List<Long>>) =
        deleteSynchronizedUserHistory
            .doOnNext { userHistoryDaoProvider.deleteUserHistoryById(it) }
}
