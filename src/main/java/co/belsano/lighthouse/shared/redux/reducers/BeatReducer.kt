/*
 * Keeps the latest beat response and lowers each of its changed flags, nulling the paired version,
 * once the matching feature starts or finishes fetching. This keeps a change from being acted on
 * twice. beatReducer sends each action family to an overloaded handle function. Only
 * SaveBeatResponse writes a new response; every other branch copies the stored one with one flag
 * and version pair reset. Logout restores the default BeatState.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AudioPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.BeatAction
import co.belsano.lighthouse.shared.redux.actions.ContentPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.LicenseAction
import co.belsano.lighthouse.shared.redux.actions.SettingsAction
import co.belsano.lighthouse.shared.redux.actions.TaskAction
import co.belsano.lighthouse.shared.redux.states.BeatState
import co.belsano.lighthouse.shared.redux.states.ChannelStatus
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional

/**
 * The when is a statement with no else, so actions of any other family leave newState as oldState,
 * and the same instance is returned.
 */
val beatReducer: (BeatState, Action) -> BeatState = { oldState, action ->
    var newState = oldState

    when (action) {
        is BeatAction -> newState = handle(action, newState)
        is AudioPlaylistAction -> newState = handle(action, newState)
        is AuthenticationAction -> newState = handle(action, newState)
        is ContentPlaylistAction -> newState = handle(action, newState)
        is LicenseAction -> newState = handle(action, newState)
        is SettingsAction -> newState = handle(action, newState)
        is TaskAction -> newState = handle(action, newState)
    }

    newState
}

/**
 * Replaces the stored response as a whole, so every changed flag and version comes from the new
 * beat, including any that earlier start actions had cleared.
 */
private fun handle(
    action: BeatAction,
    state: BeatState,
): BeatState =
    when (action) {
        is BeatAction.SaveBeatResponse -> state.copy(
            beatResponse = action.beatResponse.getOptional(),
        )
    }

/**
 * Each branch edits the stored response through value?.copy. If no response is stored, the safe
 * call gives null, which is wrapped again, so no response is created. Example: audioChanged true
 * with a version set becomes false with a null version, and all other fields are kept. The
 * scheduled audio start, completion and deletion start all clear the scheduled pair.
 */
private fun handle(
    action: AudioPlaylistAction,
    state: BeatState,
): BeatState =
    when (action) {
        is AudioPlaylistAction.StartAudioContentRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                audioChanged = false,
                audioVersion = null,
            )
                .getOptional(),
        )

        is AudioPlaylistAction.CompleteAudioContentSaving -> when (action.channelStatus) {
            // The flags were already cleared at the start. This second clear drops a change that a
            // beat saved during the request raised again, but only when the status is NoChannel.
            // With any other status that newer flag survives.
            ChannelStatus.NoChannel -> state.copy(
                beatResponse = state.beatResponse.value?.copy(
                    audioChanged = false,
                    audioVersion = null,
                )
                    .getOptional(),
            )

            else -> state
        }

        is AudioPlaylistAction.StartScheduledAudioContentRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledAudioChanged = false,
                scheduledAudioVersion = null,
            )
                .getOptional(),
        )

        is AudioPlaylistAction.CompleteScheduledAudioContentSaving -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledAudioChanged = false,
                scheduledAudioVersion = null,
            )
                .getOptional(),
        )

        is AudioPlaylistAction.StartScheduledAudioContentDeletion -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledAudioChanged = false,
                scheduledAudioVersion = null,
            )
                .getOptional(),
        )

        else -> state
    }

/**
 * Logout discards the stored response; every other authentication action leaves beat state
 * untouched.
 */
private fun handle(
    action: AuthenticationAction,
    state: BeatState,
): BeatState =
    when (action) {
        is AuthenticationAction.CompleteLogout -> BeatState()
        else -> state
    }

/**
 * Scheduled content follows a different order from scheduled audio: its pair is cleared when
 * requesting starts, when saving completes and when deletion completes, not when deletion starts.
 */
private fun handle(
    action: ContentPlaylistAction,
    state: BeatState,
): BeatState =
    when (action) {
        // Starting a deletion clears them too, as the scheduled audio deletion does, so the
        // version that started it is not read again once the deletion ends.
        is ContentPlaylistAction.StartContentPlaylistRequesting,
        is ContentPlaylistAction.StartContentPlaylistDeletion -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                contentChanged = false,
                contentVersion = null,
            )
                .getOptional(),
        )

        is ContentPlaylistAction.CompleteContentSaving -> when (action.channelStatus) {
            // As with audio, only a NoChannel completion clears a content change raised during the
            // request; other statuses keep it.
            ChannelStatus.NoChannel -> state.copy(
                beatResponse = state.beatResponse.value?.copy(
                    contentChanged = false,
                    contentVersion = null,
                )
                    .getOptional(),
            )

            else -> state
        }

        is ContentPlaylistAction.StartScheduleContentPlaylistRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledContentChanged = false,
                scheduledContentVersion = null,
            )
                .getOptional(),
        )

        is ContentPlaylistAction.CompleteScheduleContentPlaylistSaving -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledContentChanged = false,
                scheduledContentVersion = null,
            )
                .getOptional(),
        )

        is ContentPlaylistAction.CompleteScheduleContentPlaylistDeletion -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledContentChanged = false,
                scheduledContentVersion = null,
            )
                .getOptional(),
        )

        else -> state
    }

/**
 * Only the start of a settings request clears the pair, so a settings change saved by a beat
 * during the request stays set afterwards.
 */
private fun handle(
    action: SettingsAction,
    state: BeatState,
): BeatState =
    when (action) {
        is SettingsAction.StartSettingsRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                settingsChanged = false,
                settingsVersion = null,
            )
                .getOptional(),
        )

        else -> state
    }

/**
 * Licenses likewise clear only at the start of a request; no completion branch touches the pair.
 */
private fun handle(
    action: LicenseAction,
    state: BeatState,
): BeatState =
    when (action) {
        is LicenseAction.StartLicenseRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                licenseChanged = false,
                licenseVersion = null,
            )
                .getOptional(),
        )

        else -> state
    }

/**
 * StartTaskRequesting clears the task pair. The other three branches all clear the scheduled tasks
 * pair instead: starting a scheduled request, completing task saving and starting a scheduled
 * deletion.
 */
private fun handle(
    action: TaskAction,
    state: BeatState,
): BeatState =
    when (action) {
        is TaskAction.StartTaskRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                taskChanged = false,
                taskVersion = null,
            )
                .getOptional(),
        )

        is TaskAction.StartScheduleTaskRequesting -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledTasksChanged = false,
                scheduledTasksVersion = null,
            )
                .getOptional(),
        )

        is TaskAction.CompleteTaskSaving -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledTasksChanged = false,
                scheduledTasksVersion = null,
            )
                .getOptional(),
        )

        is TaskAction.StartScheduleTaskDeletion -> state.copy(
            beatResponse = state.beatResponse.value?.copy(
                scheduledTasksChanged = false,
                scheduledTasksVersion = null,
            )
                .getOptional(),
        )

        else -> state
    }
