/*
 * Reduces the screenshot slice of the store. Screenshot actions move one status through requested,
 * saved and ready-to-upload. They also drive a multipart upload by holding the list of active
 * parts, the part now being sent and a confirmation status. A completed logout replaces the whole
 * slice with defaults, and any other action returns the state unchanged.
 */
package co.belsano.lighthouse.shared.redux.reducers

import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.ScreenshotAction
import co.belsano.lighthouse.shared.redux.states.MultipartStatus
import co.belsano.lighthouse.shared.redux.states.ScreenshotState
import co.belsano.lighthouse.shared.redux.states.ScreenshotStatus
import co.belsano.lighthouse.util.Action
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.getOptionalNull
import co.belsano.lighthouse.util.nextItem

val screenshotReducer: (ScreenshotState, Action) -> ScreenshotState = { state, action ->
    when (action) {
        is ScreenshotAction -> handle(action, state)
        is AuthenticationAction -> handle(action, state)
        else -> state
    }
}

private fun handle(action: ScreenshotAction, state: ScreenshotState): ScreenshotState = when (action) {
    is ScreenshotAction.TakeScreenshot ->
        state.copy(status = ScreenshotStatus.ScreenshotRequested(action.parameters).getOptional())
    is ScreenshotAction.SaveScreenshot ->
        state.copy(status = ScreenshotStatus.ScreenshotSaved(action.screenshotPath).getOptional())
    is ScreenshotAction.ValidateAudioChannel ->
        state.copy(status = ScreenshotStatus.ScreenshotReadyToUpload(action.screenshotPath).getOptional())
    is ScreenshotAction.ClearScreenshot ->
        state.copy(
            status = getOptionalNull(),
            currentMultipart = getOptionalNull(),
            activesMultipart = getOptionalNull(),
            confirmMultipart = MultipartStatus.Unknown
        )
    is ScreenshotAction.UpdateActivesMultipart ->
        state.copy(
            currentMultipart = action.screenshotsMultipart.first().getOptional(),
            activesMultipart = action.screenshotsMultipart.getOptional(),
            confirmMultipart = MultipartStatus.InProgress
        )
    // Advances the upload one part at a time. With parts [a, b, c] and current c, c equals the
    // last part, so current becomes null and the status Completed. With current a, the item after
    // a is taken and the status stays InProgress. If no list is active and no part is current,
    // both sides of the comparison are null, so this case also counts as Completed.
    ScreenshotAction.NextMultipart -> {
        val currentPart = state.currentMultipart.value
        val activesMultipart = state.activesMultipart.value
        // The last part completes the upload; otherwise advance to the following part
        val (currentMultipart, multipartStatus) =
            if (currentPart == activesMultipart?.lastOrNull()) Pair(
                null,
                MultipartStatus.Completed
            ) else Pair(
                activesMultipart?.nextItem(currentPart), MultipartStatus.InProgress
            )

        // The active list is left as it is, so later NextMultipart actions can keep walking it.
        state.copy(
            currentMultipart = currentMultipart.getOptional(),
            confirmMultipart = multipartStatus
        )
    }
    // Only the confirmation status changes; the list and the current part stay in place.
    ScreenshotAction.MultiPartFailed ->
        state.copy(confirmMultipart = MultipartStatus.Failed)
}

/**
 * A completed logout drops the status and all multipart fields by building a fresh
 * ScreenshotState; any other authentication action keeps the state.
 */
private fun handle(action: AuthenticationAction, state: ScreenshotState): ScreenshotState = when (action) {
    is AuthenticationAction.CompleteLogout -> ScreenshotState()
    else -> state
}
