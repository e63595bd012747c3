package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.getOptionalNull

/**
 * Both fields start as getOptionalNull() until a value is supplied.
 */
data class NetworkState(
    val reachability: Optional<NetworkReachability?> = getOptionalNull(),
    val shouldForceReconnection: Optional<Boolean> = getOptionalNull()
)
