/*
 * Reduces media download state. Media actions update the download progress, the weight list and
 * the download queue, and a completed logout resets everything to a fresh MediaState; any other
 * action returns the state unchanged. The queue and the current item move together:
 * UpdateReadyToDownload sets both, and NextMediaToDownload advances the current item through that
 * same list.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.MediaAction
import co.belsano.lighthouse.shared.redux.states.MediaState
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.nextItemOrNull
import co.belsano.lighthouse.util.optional
import co.belsano.lighthouse.util.optionalNull

val mediaReducer: (MediaState, Action) -> MediaState = { state, action ->
  when (action) {
    is MediaAction -> handle(action, state)
    is AuthenticationAction -> handle(action, state)
    else -> state
  }
}

/**
 * Each branch returns a copy rather than changing the incoming state. A progress update also turns
 * the notification on, and cleaning the progress turns it off.
 */
private fun handle(action: MediaAction, state: MediaState): MediaState = when (action) {
  is MediaAction.UpdateDownloadProgress -> state.copy(
      action.downloadProgress.optional,
      showNotification = true
  )
  is MediaAction.UpdateMediaWeightList -> state.copy(mediaWeightList = action.mediaWeightList.optional)
  is MediaAction.CleanDownloadProgress -> state.copy(downloadProgress = optionalNull, showNotification = false)
  // Clears the queue and current item but leaves download progress and showNotification
  // untouched.
  MediaAction.CleaDownloadingMediaList -> state.copy(
      readyToDownload = optionalNull,
      currentDownloadingMedia = optionalNull
  )
  MediaAction.NextMediaToDownload -> {
    // If nothing is queued, the safe call yields null and the current item is cleared. Otherwise
    // nextItemOrNull picks the next item from the queue relative to the one now downloading.
    val next = state.readyToDownload.value?.nextItemOrNull(state.currentDownloadingMedia.value)
    state.copy(currentDownloadingMedia = next.optional)
  }
  is MediaAction.UpdateReadyToDownload -> {
    // The first entry becomes the current item at once, so a list [a, b, c] makes a current. An
    // empty list leaves no current item.
    state.copy(
        currentDownloadingMedia = action.mediaRequestWithMd5.firstOrNull().optional,
        readyToDownload = action.mediaRequestWithMd5.optional
    )
  }
}

/**
 * A completed logout drops the queue, progress and weight list by returning a default MediaState.
 */
private fun handle(action: AuthenticationAction, state: MediaState): MediaState = when (action) {
  is AuthenticationAction.CompleteLogout -> MediaState()
  else -> state
}
