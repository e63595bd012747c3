/*
 * Exposes the screen part of the app store's state as streams of single values, and turns screen
 * commands into ScreenAction dispatches on the same store. Each stream reads one value from the
 * state, passes it through subscribeOnComputationThread, drops repeats with distinctUntilChanged
 * and ends with replayAutoConnect. The command methods only dispatch; any change the store makes
 * in response reaches callers through these streams. isScreenStatusUnknown and getScreenState read
 * the current state directly instead of observing it.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ScreenAction
import co.belsano.lighthouse.shared.redux.states.ScreenState
import co.belsano.lighthouse.shared.redux.states.ScreenStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

/**
 * All stream properties except watchIfScreenOff and watchIfScreenOn are built once, when the
 * object is constructed.
 */
class DefaultScreenReduxProvider(val appStore: AppStore) : ScreenReduxProvider {

    /**
     * The lock flag is negated, so true means unlocked. Because of distinctUntilChanged, locked
     * values false, false, true emit only true, then false, and changes to other fields emit
     * nothing.
     */
    override val watchScreenUnlocked: Observable<Boolean> = appStore
        .observe { it.screenState.locked.not() }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * The angle goes through filterOptionalNotNull before distinctUntilChanged, so repeats are
     * compared on the filtered values.
     */
    override val watchHardwareRotationAngle = appStore
        .observe { it.screenState.hardwareRotationAngle }
        .filterOptionalNotNull()
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * The flag is negated, so this emits true while screenOffByTask is false.
     */
    override val watchIfThereAreNoScreenOffByTask = appStore
        .observe { it.screenState.screenOffByTask.not() }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * The value comes from a method on the screen state rather than a stored field.
     */
    override val watchIsNotificationScreenRequested = appStore
        .observe { it.screenState.isNotificationScreenRequested() }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchServerConnectionStatus = appStore
        .observe { it.screenState.serverConnectionStatus }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchInternetConnectionStatus = appStore
        .observe { it.screenState.internetStatus }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchStorageSpaceStatus = appStore
        .observe { it.screenState.storageSpaceStatus }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchNoInternetNotification = appStore
        .observe { it.screenState.noInternetNotification }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchNoServerNotification = appStore
        .observe { it.screenState.serverConnectionNotification }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    override val watchStorageSpaceNotification = appStore
        .observe { it.screenState.storageSpaceNotification }
        .subscribeOnComputationThread()
        .distinctUntilChanged()
        .replayAutoConnect()

    /**
     * Reads the state once, at call time; it does not follow later changes.
     */
    override fun isScreenStatusUnknown() =
        appStore.state.screenState.status == ScreenStatus.Unknown

    // A new stream is built on every access.
    override val watchIfScreenOff: Observable<Boolean>
        get() = appStore
            .observe { it.screenState.status == ScreenStatus.Off }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * The On and Off checks are separate, so a status of Unknown makes both this stream and
     * watchIfScreenOff emit false.
     */
    override val watchIfScreenOn: Observable<Boolean>
        get() = appStore
            .observe { it.screenState.status == ScreenStatus.On }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Returns the screen state held at the moment of access, not a stream.
     */
    override val getScreenState: ScreenState get() = appStore.state.screenState

    override fun turnScreenOn() {
        appStore.dispatch(ScreenAction.TurnScreenOn)
    }

    override fun findDevice() {
        appStore.dispatch(ScreenAction.FindDevice)
    }

    /**
     * The rotation goes into the action unchanged.
     */
    override fun changeOrientation(rotation: Int) {
        appStore.dispatch(ScreenAction.ChangeOrientation(rotation))
    }

    /**
     * Both true and false dispatch ScreenOffTask; the flag travels inside the action.
     */
    override fun turnScreenOff(turnScreenOff: Boolean) {
        appStore.dispatch(ScreenAction.ScreenOffTask(turnScreenOff))
    }

    /**
     * Dispatches the same action as changeOrientation, so the two methods differ only in name.
     */
    override fun restoreScreenOrientationToInitial(rotation: Int) {
        appStore.dispatch(ScreenAction.ChangeOrientation(rotation))
    }

    /**
     * ServerConnectionLost is a different action from NoServerConnection, which noServerConnection
     * dispatches.
     */
    override fun serverConnectionLost() {
        appStore.dispatch(ScreenAction.ServerConnectionLost)
    }

    override fun restoreServerConnectionStatus() {
        appStore.dispatch(ScreenAction.RestoreServerConnectionStatus)
    }

    override fun internetConnectionLost() {
        appStore.dispatch(ScreenAction.InternetConnectionLost)
    }

    override fun restoreInternetConnectionStatus() {
        appStore.dispatch(ScreenAction.RestoreInternetConnectionStatus)
    }

    override fun almostFullCapacity() {
        appStore.dispatch(ScreenAction.AlmostFullCapacity)
    }

    override fun restoreAlmostFullCapacity() {
        appStore.dispatch(ScreenAction.RestoreAlmostFullCapacity)
    }

    /**
     * NoInternetConnection is a different action from InternetConnectionLost, which
     * internetConnectionLost dispatches.
     */
    override fun noInternetConnection() {
        appStore.dispatch(ScreenAction.NoInternetConnection)
    }

    override fun noServerConnection() {
        appStore.dispatch(ScreenAction.NoServerConnection)
    }

    /**
     * LowStorageSpaceNotification is a different action from AlmostFullCapacity, which
     * almostFullCapacity dispatches.
     */
    override fun lowStorageSpaceNotification() {
        appStore.dispatch(ScreenAction.LowStorageSpaceNotification)
    }
}
