/*
 * Builds one media weight list and publishes it to the media redux state. On each authentication
 * emission, it waits for the content-processing flag to read false, then watches content weights
 * from item views. For each content list, it appends the latest audio item weights. The getters
 * must stay in this order in pipeline, because each one consumes the type that the previous one
 * produces.
 */
package co.belsano.lighthouse.shared.domain.media

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.AudioItemsMediaDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ContentPlaylistReduxProvider
import co.belsano.lighthouse.shared.redux.providers.MediaReduxProvider
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable

class UpdateMediaWeightUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val contentPlaylistReduxProvider: ContentPlaylistReduxProvider,
    private val itemViewsDaoProvider: ItemViewsDaoProvider,
    private val audioItemsMediaDaoProvider: AudioItemsMediaDaoProvider,
    private val mediaReduxProvider: MediaReduxProvider
) : UseCase<List<MediaWeight>>() {

    override val pipeline: Observable<List<MediaWeight>> get() =
        authenticationReduxProvider.watchIsAuthenticated
            .watchContentSavingStatus
            .watchContentMediaWeightList
            .watchAudioMediaWeightList
            .informAppState

    private val Observable<Unit>.watchContentSavingStatus: Observable<Unit> get() =
        switchMap {
            // Each false emission restarts the content weight watch through the next switchMap.
            contentPlaylistReduxProvider.watchIsContentBeingProcessed.filterFalse()
        }

    private val Observable<Unit>.watchContentMediaWeightList: Observable<List<MediaWeight>> get() =
        switchMap {
            // takeWhile reads isAuthenticated on every list, so the watch completes instead of
            // emitting once authentication is gone.
            itemViewsDaoProvider.watchContentMediaWeightList
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private val Observable<List<MediaWeight>>.watchAudioMediaWeightList: Observable<List<MediaWeight>> get() =
        switchMap { contentMediaWeightList ->
            audioItemsMediaDaoProvider.watchAudioMediaWeightList
                .map {
                    // Content weights come first and audio weights after, with no merging, so
                    // sortByWeightAndLength's find picks the content weight for a mediaId present
                    // in both lists.
                    contentMediaWeightList + it
                }
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private val Observable<List<MediaWeight>>.informAppState: Observable<List<MediaWeight>> get() =
        doOnNext {
            // Every combined list reaches redux before it reaches subscribers of the pipeline.
            mediaReduxProvider.updateMediaWeightList(it)
        }
}
