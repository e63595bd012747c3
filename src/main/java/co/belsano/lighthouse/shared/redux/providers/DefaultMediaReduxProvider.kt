/*
 * Connects the media download part of the store to its callers in both directions: watch
 * properties turn store slices into streams, and the update and clean functions dispatch
 * MediaAction values back into the store. The three plain watch streams share one shape: observe a
 * slice, skip consecutive equal values, then filterOptionalNotNull so only present values reach
 * subscribers. watchFilteredDownloadProgress builds on watchDownloadProgress. When progress
 * reaches the hundred-percent constant it dispatches CleanDownloadProgress itself, which changes
 * the very state that stream observes.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.domain.media.MediaRequestWithMd5
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.MediaAction
import co.belsano.lighthouse.shared.redux.states.DownloadProgress
import co.belsano.lighthouse.shared.redux.states.MediaState
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import co.belsano.lighthouse.util.filterByTimeInterval
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.roundHalfUp
import co.belsano.lighthouse.util.subscribeOnComputationThread
import java.util.concurrent.TimeUnit

class DefaultMediaReduxProvider (private val appStore: AppStore) : MediaReduxProvider {
    /**
     * distinctUntilChanged runs before the not-null filter, so repeats are compared on the
     * optional wrapper, empty values included.
     */
    override val watchDownloadProgress =
            appStore.observe { it.mediaState.downloadProgress }
                    .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

override val watchMediaWeightList =
			appStore.observe { it.mediaState.mediaWeightList }
                    .subscribeOnComputationThread()
			.distinctUntilChanged()
			.replayAutoConnect()
			.filterOptionalNotNull()

	override val watchCurrentDownloadingMedia =
			appStore.observe { it.mediaState.currentDownloadingMedia }
                    .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    /**
     * Gives null when the current downloading media holds no value, instead of failing.
     */
    override val getCurrentDownloadingMediaName: String?
        get() {
            return appStore.state.mediaState.currentDownloadingMedia.value?.multimediaId
        }


    /**
     * Drops any progress whose rounded percentage falls outside the inclusive range from the zero
     * to the hundred percent constant, then limits what passes using the five-seconds constant as
     * the interval.
     */
    override val watchFilteredDownloadProgress =
			watchDownloadProgress
					.filter {
						(it.generalProgressPercentage.roundHalfUp() in Constants.DownloadProgress.ZERO_PERCENT_PROGRESS..Constants.DownloadProgress.HUNDRED_PERCENT_PROGRESS)
					}
					.doOnNext {
						// A finished download clears the stored progress
						if (it.generalProgressPercentage.roundHalfUp() == Constants.DownloadProgress.HUNDRED_PERCENT_PROGRESS) {
							// This runs before the time-interval filter, so the cleanup is
							// dispatched even when the completing emission is itself held back by
							// that filter.
							cleanDownloadProgress()
						}
					}
					.filterByTimeInterval(interval = Constants.DownloadProgress.FIVE_SECONDS, timeUnit = TimeUnit.SECONDS)



	/**
	 * Each update function wraps its argument in the matching MediaAction and dispatches it; the
	 * resulting state change is applied by the store, not here.
	 */
	override fun updateDownloadProgress(downloadProgress: DownloadProgress) {
		appStore.dispatch(
				MediaAction.UpdateDownloadProgress(
						downloadProgress = downloadProgress
				)
		)
	}

	override fun updateMediaWeightList(mediaWeightList: List<MediaWeight>) {
		appStore.dispatch(
				MediaAction.UpdateMediaWeightList(
						mediaWeightList = mediaWeightList
				)
		)
	}

	override fun updateReadyToDownloadMediaList(readyToDownloadList: List<MediaRequestWithMd5>) {
		appStore.dispatch(
				MediaAction.UpdateReadyToDownload(
						mediaRequestWithMd5 = readyToDownloadList
				)
		)
	}

	/**
	 * The action carries no data, so the choice of the next media depends entirely on how the
	 * store handles it.
	 */
	override fun nextMediaToDownload() =
            appStore.dispatch(
                    MediaAction.NextMediaToDownload
            )


	override fun cleanDownloadingMediaList() =
            appStore.dispatch(
                    MediaAction.CleaDownloadingMediaList
            )

	/**
	 * Also called from watchFilteredDownloadProgress once a download completes.
	 */
	override fun cleanDownloadProgress() =
            appStore.dispatch(
                    MediaAction.CleanDownloadProgress
            )

	/**
	 * Snapshot of the media slice at each access.
	 */
	override val getMediaState: MediaState
		get() = appStore.state.mediaState
}
