/*
 * Wraps a BeatResponse in a single sealed Action subtype as its payload.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.util.Action

sealed class BeatAction : Action {
    data class SaveBeatResponse(val beatResponse: BeatResponse) : BeatAction()
}
