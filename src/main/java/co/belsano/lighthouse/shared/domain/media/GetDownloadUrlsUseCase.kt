/*
 * Turns media rows that are waiting for a download URL into rows that carry one, but only while
 * the user is signed in. Each authentication signal starts a watch on the database. The waiting
 * rows are ranked by the weight list, cut to a batch and split into fonts and other media. Other
 * media are resolved through one API call and fonts through another, and the merged list is
 * written back with the UrlReady status. Every stage switch-maps, so a newer upstream emission
 * cancels the work still running for the older one.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.model.network.FontMediaRequest
import co.belsano.lighthouse.model.network.MultimediaRequest
import co.belsano.lighthouse.model.network.MultimediaResponse
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.MediaDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterNotEmpty
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class GetDownloadUrlsUseCase(
        private val authenticationReduxProvider: AuthenticationReduxProvider,
        private val mediaDaoProvider: MediaDaoProvider,
        private val mediaReduxProvider: MediaReduxProvider,
        private val apiProvider: ApiProvider
) : UseCase<List<MediaEntity>>(), ErrorHandler {

    override val pipeline: Observable<List<MediaEntity>> get() =
            authenticationReduxProvider
                    .watchIsAuthenticated
                    .getWatchRequestingUrlMedia()
                    .getSortByPriority()
                    .getSplitMediaByTypeList()
                    .getRequestAudioImageAndVideosUrls()
                    .getRequestFontMediaUrls()
                    .getUpdateRequestingUrlToUrlReady()

    /**
     * Restarts on each authentication emission. Lists are dropped whenever
     * isNotMediaDownloadingOrUrlReady returns false. The inner stream completes on the first list
     * that arrives while signed out.
     */
    private fun Observable<Unit>.getWatchRequestingUrlMedia() =
            switchMap {
                mediaDaoProvider
                        .watchRequestingUrlMedia
                        .map { it.filter { it.downloadStatus == MediaEntity.DownloadStatus.RequestingUrl } }
                        .filter { mediaDaoProvider.isNotMediaDownloadingOrUrlReady() }
                        .takeWhile { authenticationReduxProvider.isAuthenticated }
            }

    /**
     * The same batch is re-sorted each time the weight list emits. For example, 14 waiting rows
     * leave 10 after the cut. An empty list is removed by filterNotEmpty and never reaches the
     * API.
     */
    private fun Observable<List<MediaEntity>>.getSortByPriority() =
            switchMap { requestingUrlMediaList ->
                mediaReduxProvider
                        .watchMediaWeightList
                        // Sort by weight and length and keep at most MAX_BATCH items
                        .map { requestingUrlMediaList.sortByWeightAndLength(it).take(MAX_BATCH) }
                        .filterNotEmpty()
                        // Stop once the user is no longer authenticated
                        .takeWhile { authenticationReduxProvider.isAuthenticated }
            }

    /**
     * Media whose type starts with "font/" go into second, and all others go into first, including
     * those with a null type. For example, types "font/ttf", "image/png" and null give second =
     * [font] and first = [image, null].
     */
    private fun Observable<List<MediaEntity>>.getSplitMediaByTypeList(): Observable<Pair<List<MediaEntity>, List<MediaEntity>>> =
            map { media -> Pair<MutableList<MediaEntity>, MutableList<MediaEntity>>(first = mutableListOf<MediaEntity>(), second = mutableListOf<MediaEntity>()).also { mediaPair ->
                media.forEach {
                    if (it.type?.startsWith(FONT_TYPE) == true) mediaPair.second.add(it)
                    else mediaPair.first.add(it)
                }
            } }

    /**
     * If the request still fails after the retries, the ignoreError handler marks every non-font
     * id in this batch as failed. The output pair is reversed to (fonts, updated non-fonts), and
     * getRequestFontMediaUrls reads it in that order.
     */
    private fun Observable<Pair<List<MediaEntity>, List<MediaEntity>>>.getRequestAudioImageAndVideosUrls() =
            switchMapSingle { mediaPair ->
                val mediaList = mediaPair.first
                val fontMediaList = mediaPair.second

                val multimediaRequests = mediaList.map {
                    MultimediaRequest(
                            id = it.mediaId
                    )
                }

                apiProvider
                        .multimedia(multimediaRequests)
                        .retryOnHttpException()
                        .ignoreError { mediaList.map { it.mediaId }.let { mediaDaoProvider.setFailedStatus(it) } }
                        .map { Pair(fontMediaList, mediaList.updateMediaEntitiesWithResponse(it)) }
            }

    private fun Observable<Pair<List<MediaEntity>, List<MediaEntity>>>.getRequestFontMediaUrls() =
            switchMapSingle { mediaPair ->
                val fontMediaList = mediaPair.first
                val updatedMediaList = mediaPair.second

                // The pair arrives as (font media, updated non-font media); with no fonts, the
                // non-font result is emitted as is.
                if (fontMediaList.isEmpty()) return@switchMapSingle Single.just(updatedMediaList)

                // Fonts with a null name are left out of the request. They stay in fontMediaList,
                // so they are still merged and passed on, with no URL unless a response matches
                // them.
                val multimediaFontRequests = fontMediaList.mapNotNull { media ->
                    media.name?.let {
                        FontMediaRequest(fontName = it)
                    }
                }

                // On failure, every font id is marked failed, including the ids of unnamed fonts.
                // On success, the font entities are appended after the non-font ones.
                apiProvider
                        .multimediaFont(multimediaFontRequests)
                        .retryOnHttpException()
                        .ignoreError { fontMediaList.map { it.mediaId }.let { mediaDaoProvider.setFailedStatus(it) } }
                        .map { updatedMediaList + fontMediaList.updateMediaEntitiesWithResponse(it) }
            }

    /**
     * Every emitted entity is saved as UrlReady, whether or not a URL was found for it. The list
     * itself passes downstream unchanged.
     */
    private fun Observable<List<MediaEntity>>.getUpdateRequestingUrlToUrlReady() =
            doOnNext { readyMediaList -> readyMediaList.map {
                it.copy(downloadStatus = MediaEntity.DownloadStatus.UrlReady)
            }.let {
                mediaDaoProvider.updateDownloadStatusAndUrl(it)
            } }

    /**
     * Responses are keyed by multimediaId, so when ids repeat, the last response wins. Entities
     * with no matching response, or with a null URL, are returned as they were. For example,
     * responses {A→url1} and entities A and B give A with url1 and B unchanged.
     */
    private fun List<MediaEntity>.updateMediaEntitiesWithResponse(multimediaResponses: List<MultimediaResponse>): List<MediaEntity> =
            multimediaResponses.associateBy { it.multimediaId }.let { multimediaResponseMap ->
                this.map {
                    multimediaResponseMap[it.multimediaId]?.url?.let { url ->
                        it.copy(downloadUrl = url)
                    } ?: it
                }
            }

    companion object {

        /**
         * Upper bound on the rows in each request cycle, applied after sorting.
         */
        private const val MAX_BATCH = 10
        private const val FONT_TYPE = "font/"
    }
}
