/*
 * Immutable snapshot of authentication progress: a status that starts at Unknown, plus two
 * optional codes and an optional auto-registration response, each defaulting to optionalNull.
 */
package co.belsano.lighthouse.shared.redux.states

import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

data class AuthenticationState(
    val status: AuthenticationStatus = AuthenticationStatus.Unknown,
    val autoRegistrationCode: Optional<String> = optionalNull,
    val simplifiedCode: Optional<String> = optionalNull,
    val autoRegistrationResponse: Optional<AutoRegistrationResponse> = optionalNull
)
