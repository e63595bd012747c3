/*
 * Turns the stream of active downloads into a DownloadProgress value and publishes it to the media
 * redux state. Each authentication emission starts a fresh query of active downloads. Each list
 * the query emits is reduced to a count of items downloaded in the group plus the fraction of the
 * item now downloading. Repeated equal values are dropped before the state is updated.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.redux.states.DownloadProgress
import io.reactivex.rxjava3.core.Observable
import kotlin.math.max

class MediaDownloadProgressUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val mediaDaoProvider: MediaDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider,
) : UseCase<DownloadProgress>() {
    override val pipeline: Observable<DownloadProgress> get() = authenticationReduxProvider.watchIsAuthenticated
        .let(::getWatchMediaProgress)
        .let(::getHandleProgress)
        .let(::getInformAppState)

    private fun getWatchMediaProgress(watchMediaProgress: Observable<Unit>) = watchMediaProgress
        .switchMap {
            mediaDaoProvider
                .findActiveDownloads
                .takeWhile {
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private fun getHandleProgress(handleProgress: Observable<List<MediaEntity>>) = handleProgress
        .map {
            val total = it.size
            // Includes the item currently downloading or next in line, so done is always at
            // least 1.
            val done =
                it.count { mediaEntity -> mediaEntity.downloadStatus == MediaEntity.DownloadStatus.DownloadedInGroup } + 1
            val progressCurrentItem = getDownloadingProgress(it)

            DownloadProgress(
                indexCount = done - 1,
                totalCount = total,
                generalProgressPercentage = calculateLinearProgress(progressCurrentItem, done, total),
            )
        }
        .distinctUntilChanged()

    fun getDownloadingProgress(mediaEntities: List<MediaEntity>): Double {
        val downloadingEntity = mediaEntities
            .firstOrNull { it.downloadStatus == MediaEntity.DownloadStatus.Downloading }
        // Yields 0.0 when nothing is downloading, so progress then rests on finished items alone.
        return downloadingEntity?.downloadProgress ?: 0.0
    }

    fun calculateLinearProgress(
        currentItemProgress: Double,
        completedItems: Int,
        totalItems: Int,
    ): Double {
        // Guards the division below; an empty list gives 0% instead of NaN.
        if (totalItems == 0) return 0.0
        // Since callers pass done + 1, subtracting 1 restores the finished count: with 4 items, 1
        // finished and the current one at 0.5, the result is (1 + 0.5) / 4 * 100 = 37.5.
        val linearProgress = (max(completedItems - 1, 0) + currentItemProgress) / totalItems * 100
        return linearProgress.coerceAtMost(100.0)
    }

    private fun getInformAppState(informAppState: Observable<DownloadProgress>) = informAppState
        .doOnNext(mediaReduxProvider::updateDownloadProgress)
}
