/*
 * Actions that set a pending ContentHistory or clear it; clearing is a singleton with no payload.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.shared.redux.states.ContentHistory
import co.belsano.lighthouse.util.Action

sealed class ContentHistoryAction : Action {
    data class SetPendingContentHistory(
        val contentHistory: ContentHistory
    ) : ContentHistoryAction()

    object CleanPendingContentHistory : ContentHistoryAction()
}
