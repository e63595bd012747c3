/*
 * Exposes the screenshot part of the app store as shared streams and turns caller requests into
 * store actions. Each watch stream maps the store state to one value, subscribes on the
 * computation thread, skips consecutive equal values, shares and replays through
 * replayAutoConnect, and then passes on only the values that are present. The methods send a
 * single ScreenshotAction, except one, which reads the current status synchronously. Callers
 * dispatch actions, the store's state changes, and the streams emit the new derived values.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.ScreenshotAction
import co.belsano.lighthouse.shared.redux.states.MultipartStatus
import co.belsano.lighthouse.shared.redux.states.ScreenshotMultipartParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotParameters
import co.belsano.lighthouse.shared.redux.states.ScreenshotStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

/**
 * Default implementation of [ScreenshotReduxProvider] interface.
 *
 * @param appStore Application store.
 */
internal class DefaultScreenshotReduxProvider(private val appStore: AppStore) : ScreenshotReduxProvider {
    /**
     * Emits the taskId and multipartId of the first active multipart while confirmMultipart is
     * Completed. The duplicate check runs on the status and list pair before filtering, so a
     * repeated Completed state with the same list does not emit again.
     */
    override val watchConfirmMultipart =
        appStore.observe { it.screenshotState.confirmMultipart to it.screenshotState.activesMultipart }
            .subscribeOnComputationThread().distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.first == MultipartStatus.Completed }
            .filterOptionalNotNull {
                // An absent or empty actives list gives null, so that state emits nothing.
                val currentPart = it.second.value?.firstOrNull() ?: return@filterOptionalNotNull null

                currentPart.taskId to currentPart.multipartId
            }
    override val watchCurrentMultipart =
        appStore.observe { it.screenshotState.currentMultipart }
            .subscribeOnComputationThread().distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()
    /**
     * Only a ScreenshotRequested status yields parameters; any other status maps to an empty
     * optional, so leaving a request and then returning to equal parameters emits them again.
     */
    override val watchScreenshotParameters =
        appStore.observe { state ->
            val status = state.screenshotState.status.value

            (status as? ScreenshotStatus.ScreenshotRequested)?.screenshotParameters.getOptional()
        }
            .subscribeOnComputationThread().distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()
    override val watchScreenshotPath =
        appStore.observe { state ->
            val status = state.screenshotState.status.value

            (status as? ScreenshotStatus.ScreenshotReadyToUpload)?.screenshotPath.getOptional()
        }
            .subscribeOnComputationThread().distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()
    /**
     * Builds one list with the ready-to-upload path first and then each active multipart's
     * pathPart in order; for example, path "a" with parts "p1" and "p2" gives ["a", "p1", "p2"].
     */
    override val watchScreenshotPaths: Observable<List<String>> =
        appStore.observe { state ->
            val status = state.screenshotState.status.value
            val screenshotPath = (status as? ScreenshotStatus.ScreenshotReadyToUpload)?.screenshotPath
            val activesMultipart = state.screenshotState.activesMultipart.value

            screenshotPath to activesMultipart
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull {
                // Without a ready-to-upload path nothing is emitted, even when active multiparts
                // exist.
                val initialPath = it.first ?: return@filterOptionalNotNull null
                val multiparts = it.second?.map { multipart -> multipart.pathPart }
                val pathList = mutableListOf(initialPath).apply {
                    // When the actives list is absent, the list holds only the main path.
                    multiparts?.let { multiparts -> addAll(multiparts) }
                }

                if (pathList.isEmpty()) {
                    return@filterOptionalNotNull null
                }

                pathList
            }
    override val watchScreenshotPathSaved =
        appStore.observe { state ->
            val status = state.screenshotState.status.value

            (status as? ScreenshotStatus.ScreenshotSaved)?.screenshotPath.getOptional()
        }
            .subscribeOnComputationThread().distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    /**
     * Reads the store once at call time, so the result reflects only the status at that moment.
     */
    override fun isScreenshotReadyToUpload() =
        appStore.state.screenshotState.status.value is ScreenshotStatus.ScreenshotReadyToUpload

    override fun clearScreenshot() =
        appStore.dispatch(ScreenshotAction.ClearScreenshot)

    override fun takeScreenshot(screenshotParameters: ScreenshotParameters) =
        appStore.dispatch(ScreenshotAction.TakeScreenshot(screenshotParameters))

    override fun validateAudioChannel(screenshotPath: String) =
        appStore.dispatch(ScreenshotAction.ValidateAudioChannel(screenshotPath))

    override fun updateActivesMultipart(screenshotsMultipart: List<ScreenshotMultipartParameters>) =
        appStore.dispatch(ScreenshotAction.UpdateActivesMultipart(screenshotsMultipart))

    /**
     * Carries no payload, so the store's own state decides which multipart comes next.
     */
    override fun nextMultipart() =
        appStore.dispatch(ScreenshotAction.NextMultipart)

    override fun failMultipart() =
        appStore.dispatch(ScreenshotAction.MultiPartFailed)

    override fun saveScreenshot(screenshotPath: String) =
        appStore.dispatch(ScreenshotAction.SaveScreenshot(screenshotPath))
}
