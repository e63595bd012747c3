/*
 * Turns device status into store actions and boolean streams. turnedOn dispatches an
 * UpdateDeviceStatus action with TurnedOn. The two watch streams map every store state to whether
 * the status equals TurnedOn or TurnedOff, drop consecutive repeats, and go through
 * replayAutoConnect.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.DeviceAction
import co.belsano.lighthouse.shared.redux.states.DeviceStatus
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultDeviceProvider(
    val appStore: AppStore
) : DeviceProvider {

    override fun turnedOn() {
        appStore.dispatch(
            DeviceAction.UpdateDeviceStatus(
                deviceStatus = DeviceStatus.TurnedOn
            )
        )
    }

    override val watchIsTurnedOn: Observable<Boolean> =
        appStore
            .observe { state -> state.deviceState.status == DeviceStatus.TurnedOn }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * This compares against TurnedOff directly rather than negating watchIsTurnedOn, so the two
     * streams are opposites only if DeviceStatus has no other values.
     */
    override val watchIsTurnedOff: Observable<Boolean> =
        appStore
            .observe { state -> state.deviceState.status == DeviceStatus.TurnedOff }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
}
