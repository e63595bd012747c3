package co.belsano.lighthouse.shared.redux

import co.belsano.lighthouse.shared.redux.reducers.audioPlayerReducer
import co.belsano.lighthouse.shared.redux.reducers.audioPlaylistReducer
import co.belsano.lighthouse.shared.redux.reducers.authenticationReducer
import co.belsano.lighthouse.shared.redux.reducers.beatReducer
import co.belsano.lighthouse.shared.redux.reducers.cleanReducer
import co.belsano.lighthouse.shared.redux.reducers.contentHistoryReducer
import co.belsano.lighthouse.shared.redux.reducers.contentPlaylistReducer
import co.belsano.lighthouse.shared.redux.reducers.deviceReducer
import co.belsano.lighthouse.shared.redux.reducers.interactionReducer
import co.belsano.lighthouse.shared.redux.reducers.licenseReducer
import co.belsano.lighthouse.shared.redux.reducers.lifecycleReducer
import co.belsano.lighthouse.shared.redux.reducers.mediaReducer
import co.belsano.lighthouse.shared.redux.reducers.navigationReducer
import co.belsano.lighthouse.shared.redux.reducers.networkReducer
import co.belsano.lighthouse.shared.redux.reducers.permissionsReducer
import co.belsano.lighthouse.shared.redux.reducers.playerReducer
import co.belsano.lighthouse.shared.redux.reducers.pushNotificationReducer
import co.belsano.lighthouse.shared.redux.reducers.screenReducer
import co.belsano.lighthouse.shared.redux.reducers.screenshotReducer
import co.belsano.lighthouse.shared.redux.reducers.settingsReducer
import co.belsano.lighthouse.shared.redux.reducers.softwareReducer
import co.belsano.lighthouse.shared.redux.reducers.storageReducer
import co.belsano.lighthouse.shared.redux.reducers.taskReducer
import co.belsano.lighthouse.util.Action

/**
 * The root reducer: every action goes through each slice's reducer, which returns its slice
 * unchanged for actions it doesn't handle.
 */
val appReducer: (AppState, Action) -> AppState = { state, action ->
    DefaultAppState(
        licenseState = licenseReducer(state.licenseState, action),
        lifecycleState = lifecycleReducer(state.lifecycleState, action),
        navigationState = navigationReducer(state.navigationState, action),
        authenticationState = authenticationReducer(state.authenticationState, action),
        permissionsState = permissionsReducer(state.permissionsState, action),
        beatState = beatReducer(state.beatState, action),
        networkState = networkReducer(state.networkState, action),
        playerState = playerReducer(state.playerState, action),
        audioPlayerState = audioPlayerReducer(state.audioPlayerState, action),
        audioPlaylistState = audioPlaylistReducer(state.audioPlaylistState, action),
        softwareState = softwareReducer(state.softwareState, action),
        contentHistoryState = contentHistoryReducer(state.contentHistoryState, action),
        contentPlaylistState = contentPlaylistReducer(state.contentPlaylistState, action),
        settingsState = settingsReducer(state.settingsState, action),
        mediaState = mediaReducer(state.mediaState, action),
        screenshotState = screenshotReducer(state.screenshotState, action),
        screenState = screenReducer(state.screenState, action),
        cleanState = cleanReducer(state.cleanState, action),
        interactionState = interactionReducer(state.interactionState, action),
        storageState = storageReducer(state.storageState, action),
        pushNotificationState = pushNotificationReducer(state.pushNotificationState, action),
        deviceState = deviceReducer(state.deviceState, action),
        taskState = taskReducer(state.taskState, action)
    )
}
