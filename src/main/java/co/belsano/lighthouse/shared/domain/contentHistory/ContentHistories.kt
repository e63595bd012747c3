/*
 * Holds an optional pending content history alongside a required new one, passed as one value.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.shared.redux.states.ContentHistory

internal data class ContentHistories(
    val pendingContentHistory: ContentHistory?,
    val newContentHistory: ContentHistory
)
