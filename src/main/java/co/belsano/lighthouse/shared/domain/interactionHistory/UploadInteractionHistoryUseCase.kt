/*
 * Uploads user history entries that are waiting for synchronization and marks the uploaded ones as
 * synchronized. Each list emitted by the DAO's synchronizing stream goes through
 * getSendUserHistory, which converts and posts it. The ids the API returns then flow into
 * getUpdateStatus, which writes the Synchronized status back.
 */
package co.belsano.lighthouse.shared.domain.interactionHistory

import co.belsano.lighthouse.model.mapper.toUserHistoryEntry
import co.belsano.lighthouse.model.persistence.UserHistoryEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.UserHistoryDaoProvider
import co.belsano.lighthouse.shared.util.ErrorHandler

import io.reactivex.rxjava3.core.Observable

class UploadInteractionHistoryUseCase(
    private val userHistoryDaoProvider: UserHistoryDaoProvider,
    private val apiProvider: ApiProvider
) : UseCase<List<Long>>(), ErrorHandler {

    override val pipeline get() = with(userHistoryDaoProvider) {
        watchSynchronizingUserHistory
            .getSendUserHistory()
            .getUpdateStatus()
    }

    private fun Observable<List<UserHistoryEntity>>.getSendUserHistory() = flatMapSingle { userHistoryList ->
        val userHistoryEntries = userHistoryList.map { it.toUserHistoryEntry() }
        apiProvider.userHistoryStats(userHistoryEntries)
            .ignoreError {
                // Upload failed: put the entries back to pending so they are retried later
                userHistoryDaoProvider.updateStatusById(
                    userHistoryList.map { it.id },
                    UserHistoryEntity.UserHistoryStatus.Pending
                )
            }
            .map { ids -> ids.mapNotNull { it.toLongOrNull() } }
    }

    /**
     * Only the ids the API returned are updated, so entries it omitted keep whatever status they
     * already had.
     */
    private fun Observable<List<Long>>.getUpdateStatus() = doOnNext {
        userHistoryDaoProvider.updateStatusById(
            it,
            UserHistoryEntity.UserHistoryStatus.Synchronized
        )
    }
}
