/*
 * Folds authentication actions into AuthenticationState, moving its status through registration,
 * saving device and password keys, saving settings, authentication and logout. The registration
 * values form a chain: code, then simplified code, then response. Storing one clears every value
 * after it, so a later value from an earlier attempt never sits beside a newer one. CompleteLogout
 * swaps in a default AuthenticationState, discarding every field at once.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.states.AuthenticationState
import co.belsano.lighthouse.shared.redux.states.AuthenticationStatus
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull

/**
 * Any action that is not an AuthenticationAction returns the same state instance, so this reducer
 * can receive a shared action stream alongside other reducers.
 */
val authenticationReducer: (AuthenticationState, Action) -> AuthenticationState = { state, action ->
    when (action) {
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

/**
 * The when has no else, so it must be exhaustive over AuthenticationAction, and a new subtype will
 * not compile until it gets a branch. For example, UpdateAutoRegistrationCode keeps the status but
 * empties the simplified code and response. DeviceAndPasswordKeysSaved drops both codes but keeps
 * the response until CompleteAuthentication clears it. CheckCurrentAuthenticationStatus sets
 * BackupNotFound whatever the current status is.
 */
private fun handle(
    action: AuthenticationAction,
    state: AuthenticationState,
): AuthenticationState =
    when (action) {
        is AuthenticationAction.CheckCurrentAuthenticationStatus -> state.copy(
            status = AuthenticationStatus.BackupNotFound,
        )

        is AuthenticationAction.RequestNewAutoRegistration -> state.copy(
            status = AuthenticationStatus.RegistrationRequested,
            autoRegistrationCode = getOptionalNull(),
            simplifiedCode = getOptionalNull(),
            autoRegistrationResponse = getOptionalNull(),
        )

        is AuthenticationAction.UpdateAutoRegistrationCode -> state.copy(
            autoRegistrationCode = action.code.getOptional(),
            simplifiedCode = getOptionalNull(),
            autoRegistrationResponse = getOptionalNull(),
        )

        is AuthenticationAction.UpdateSimplifiedCode -> state.copy(
            simplifiedCode = action.simplifiedCode.getOptional(),
            autoRegistrationResponse = getOptionalNull(),
        )

        is AuthenticationAction.UpdateAutoRegistrationResponse -> state.copy(
            autoRegistrationResponse = action.autoRegistrationResponse.getOptional(),
        )

        is AuthenticationAction.DeviceAndPasswordKeysSaved -> state.copy(
            status = AuthenticationStatus.DeviceKeysSaved,
            autoRegistrationCode = getOptionalNull(),
            simplifiedCode = getOptionalNull(),
        )

        is AuthenticationAction.SettingsWereSaved -> state.copy(
            status = AuthenticationStatus.SettingSaved,
        )

        is AuthenticationAction.CompleteAuthentication -> state.copy(
            status = AuthenticationStatus.Authenticated,
            autoRegistrationResponse = getOptionalNull(),
        )

        is AuthenticationAction.RequestLogout -> state.copy(
            status = AuthenticationStatus.LogoutRequested,
        )

        is AuthenticationAction.CompleteLogout -> AuthenticationState()
    }
