/*
 * Moves the license savingStatus between RequestingInProgress, Pending and SavingDataCompleted as
 * LicenseAction values arrive. CompleteLogout rebuilds a default LicenseState. All other actions
 * leave the state unchanged, since the reducer forwards only the two action types that have
 * handlers.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.LicenseAction
import co.belsano.lighthouse.shared.redux.states.LicenseState
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.util.Action

val licenseReducer: (LicenseState, Action) -> LicenseState = { state, action ->
    var newState = state
    if (action is LicenseAction) {
        newState = handle(action, newState)
    }
    else if (action is AuthenticationAction) {
        newState = handle(action, newState)
    }

    newState
}

private fun handle(action: LicenseAction, state: LicenseState): LicenseState {
    return when (action) {
        // These branches compare the action by equality rather than by type, so each one matches
        // only that exact LicenseAction value.
        LicenseAction.StartLicenseRequesting -> state.copy(savingStatus = SavingStatus.RequestingInProgress)
        LicenseAction.RestoreToPendingStatus -> state.copy(savingStatus = SavingStatus.Pending)
        LicenseAction.CompleteLicenseSaving -> state.copy(savingStatus = SavingStatus.SavingDataCompleted)
    }
}

/**
 * Only CompleteLogout resets the license state; other authentication actions keep it.
 */
private fun handle(action: AuthenticationAction, state: LicenseState): LicenseState {
    if (action is AuthenticationAction.CompleteLogout) {
        return LicenseState()
    }
    return state
}
