/*
 * Two singleton Actions with no payload: one requests cleaning, one reports it finished.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class CleanAction : Action {
    object RequestClean : CleanAction()
    object ReportCleaningFinished : CleanAction()
}
