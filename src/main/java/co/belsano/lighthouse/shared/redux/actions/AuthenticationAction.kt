/*
 * Defines the closed set of authentication actions as Action subtypes. The data classes carry a
 * registration response or a code string, and the singleton objects are signals with no payload.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.util.Action

/**
 * Because the class is sealed, a when over it can be exhaustive, so adding a subtype forces every
 * such when to handle it.
 */
sealed class AuthenticationAction : Action {
    data class UpdateAutoRegistrationResponse(
        val autoRegistrationResponse: AutoRegistrationResponse
    ) : AuthenticationAction()
    data class UpdateAutoRegistrationCode(val code: String) : AuthenticationAction()
    data class UpdateSimplifiedCode(val simplifiedCode: String) : AuthenticationAction()
    object CheckCurrentAuthenticationStatus : AuthenticationAction()
    object RequestNewAutoRegistration : AuthenticationAction()
    object CompleteAuthentication : AuthenticationAction()
    object RequestLogout : AuthenticationAction()
    object CompleteLogout : AuthenticationAction()
    object DeviceAndPasswordKeysSaved : AuthenticationAction()
    object SettingsWereSaved : AuthenticationAction()
}
