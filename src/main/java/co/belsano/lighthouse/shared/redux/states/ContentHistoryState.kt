/*
 * Holds at most one ContentHistory entry, defaulting to optionalNull.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class ContentHistoryState(
    val contentHistory: Optional<ContentHistory> = optionalNull
)
