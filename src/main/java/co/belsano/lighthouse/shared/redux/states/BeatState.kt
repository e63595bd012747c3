/*
 * Wraps one optional BeatResponse; a default instance holds optionalNull until a response is set.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class BeatState(
    val beatResponse: Optional<BeatResponse> = optionalNull
)
