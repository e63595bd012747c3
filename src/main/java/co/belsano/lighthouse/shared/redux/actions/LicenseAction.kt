/*
 * Payload-free license actions, each a singleton object in a sealed hierarchy, so a `when` over
 * them can be exhaustive.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

internal sealed class LicenseAction : Action {
    object StartLicenseRequesting : LicenseAction()

    object CompleteLicenseSaving : LicenseAction()

    object RestoreToPendingStatus : LicenseAction()
}
