/*
 * Media download actions in a sealed hierarchy: data classes carry a weight list, a request list
 * or a progress value, while data objects signal steps that need no payload.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.domain.media.MediaRequestWithMd5
import co.belsano.lighthouse.shared.redux.states.DownloadProgress
import co.belsano.lighthouse.shared.redux.states.MediaWeight
import co.belsano.lighthouse.util.Action

internal sealed class MediaAction : Action {
    data class UpdateMediaWeightList(val mediaWeightList: List<MediaWeight>) : MediaAction()

    /**
     * As a data object it has a single instance, a readable toString and matching equality.
     */
    data object NextMediaToDownload : MediaAction()

    data object CleaDownloadingMediaList : MediaAction()

    /**
     * Data class equality compares this list element by element, so two actions with equal lists
     * are equal.
     */
    data class UpdateReadyToDownload(val mediaRequestWithMd5: List<MediaRequestWithMd5>) : MediaAction()

    data class UpdateDownloadProgress(val downloadProgress: DownloadProgress) : MediaAction()

    data object CleanDownloadProgress : MediaAction()
}
