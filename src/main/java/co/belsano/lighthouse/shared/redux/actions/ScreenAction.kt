/*
 * Defines the closed set of screen actions that flow through the redux Action interface; because
 * the class is sealed, a when over ScreenAction can list every case without an else branch. Cases
 * without a payload are data objects: singletons with a readable toString and equality.
 */
package co.belsano.lighthouse.shared.redux.actions

import co.belsano.lighthouse.util.Action

sealed class ScreenAction : Action {
    data object AlmostFullCapacity : ScreenAction()
    /**
     * Orientation is a raw Int with no range check at this point.
     */
    data class ChangeOrientation(val orientation: Int) : ScreenAction()
    data object FindDevice : ScreenAction()
    data object InternetConnectionLost : ScreenAction()
    data object LowStorageSpaceNotification : ScreenAction()
    data object NoInternetConnection : ScreenAction()
    data object NoServerConnection : ScreenAction()
    data object RestoreAlmostFullCapacity : ScreenAction()
    data object RestoreFindDeviceStatus : ScreenAction()
    data object RestoreInternetConnectionStatus : ScreenAction()
    data object RestoreServerConnectionStatus : ScreenAction()
    data class ScreenOffTask(val screenOff: Boolean) : ScreenAction()
    data object ScreenUnLocked : ScreenAction()
    data object ServerConnectionLost : ScreenAction()
    data object TurnScreenOff : ScreenAction()
    data object TurnScreenOn : ScreenAction()
}
