package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

/**
 * The state that keeps track of the latest storage event.
 */
data class StorageState(
    val latestEvent: Optional<String> = optionalNull
)
