/*
 * Declares one sealed Action case carrying a single event string.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class StorageAction : Action {
    data class ReportStorageEvent(val event: String) : StorageAction()
}
