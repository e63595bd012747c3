/*
 * Exposes the software-update part of the app store as Rx streams and turns update commands into
 * store actions. Every stream derives from watchSoftwareState, which observes softwareState on the
 * computation thread, drops repeated states and is shared through replayAutoConnect. Each derived
 * stream maps the state to one field or flag and drops repeats again. The command methods only
 * dispatch SoftwareAction values, so their effects come back through these streams as the store
 * state changes.
 */
package co.belsano.lighthouse.shared.redux.providers

import android.net.Uri
import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.SoftwareAction
import co.belsano.lighthouse.shared.redux.states.SoftwareState
import co.belsano.lighthouse.shared.redux.states.SoftwareStatus
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.mapAndFilterOptionalNotNull
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

class DefaultSoftwareReduxProvider(private val appStore: AppStore): SoftwareReduxProvider {

    /**
     * This is the root stream for the rest of the class. Later distinctUntilChanged calls skip
     * repeats of their mapped value, so a new apkPath with an unchanged status emits a state here
     * but nothing from watchSoftwareDownloadedOrFailed.
     */
    private val watchSoftwareState: Observable<SoftwareState> =
        appStore.observe { state -> state.softwareState }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Read from the store at each call; watchSoftwareDownloadedOrFailed streams the same value.
     */
    override val isSoftwareDownloadedOrFailed: Boolean get() =
        appStore.state.softwareState.status == SoftwareStatus.NewSoftwareDownloaded ||
                appStore.state.softwareState.status == SoftwareStatus.FailedDownload

    /**
     * Emits on each change between failed and not failed. The isSoftwareDownloadFailed function
     * returns this same shared instance.
     */
    private val isSoftwareDownloadFailed =
        watchSoftwareState.map { it.status == SoftwareStatus.FailedDownload }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Pairing status with the URL response drops identical repeats before filtering. A URL is
     * emitted only while the status is StartDownload and the response holds a non-null url.
     */
    private val isSoftwareReadyToDownload =
        watchSoftwareState
            .map { Pair(it.status, it.softwareUrlResponse.value) }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { (status) -> status == SoftwareStatus.StartDownload }
            .filterOptionalNotNull { (_, urlResponse) -> urlResponse?.url }

    /**
     * This stream is not shared with replayAutoConnect, so each subscriber runs its own chain. It
     * emits a Uri only while shouldUpdateApp is true and apkPath has a value. The same path with
     * the flag still set does not emit again.
     */
    private val isUpdateAppRequested =
        watchSoftwareState
            .map { Pair(it.shouldUpdateApp, it.apkPath.value) }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filter { it.first }
            .filterOptionalNotNull { it.second }
            .map { Uri.parse(it) }

    override val watchIsNotUpdating =
        watchSoftwareState
            .map {
                // True for the statuses before any download has begun.
                it.status == SoftwareStatus.Unknown ||
                        it.status == SoftwareStatus.SoftwareRequested ||
                        it.status == SoftwareStatus.ErrorSoftwareRequest
            }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Repeats are dropped on the optional wrapper before it is unwrapped. A path that clears and
     * then returns to the same value is emitted again.
     */
    override val watchApkPath: Observable<String> =
        watchSoftwareState
            .map { it.apkPath }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull()

    override val watchAutoStartDownload: Observable<Boolean> =
        watchSoftwareState
            .map { it.shouldAutoStartDownload }
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchSoftwareDownloadedOrFailed: Observable<Boolean> =
        watchSoftwareState
            .map { it.status == SoftwareStatus.NewSoftwareDownloaded || it.status == SoftwareStatus.FailedDownload }
            .distinctUntilChanged()
            .replayAutoConnect()

    override val watchSoftwareRequestedStatus: Observable<Boolean> =
        watchSoftwareState
            .map { it.status == SoftwareStatus.SoftwareRequested }
            .distinctUntilChanged()
            .replayAutoConnect()

    /**
     * Emits only when a URL response exists, and a missing code becomes 0. Repeats are dropped on
     * the whole response, so two different responses with the same code and status emit the same
     * pair twice.
     */
    override val watchSoftwareStatusAndUrl: Observable<Pair<Int, SoftwareStatus>> =
        watchSoftwareState
            .map { Pair(it.softwareUrlResponse.value, it.status) }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filterOptionalNotNull { pair -> pair.first?.let { urlResponse -> Pair(urlResponse.code ?: 0, pair.second) } }

    /**
     * Unlike the streams above, this chain has no distinctUntilChanged step.
     */
    override val watchSoftwareVersionCode: Observable<Int> =
        watchSoftwareState
            .mapAndFilterOptionalNotNull { state -> state.softwareUrlResponse.value?.code }
            .replayAutoConnect()

    override fun isSoftwareDownloadFailed(): Observable<Boolean> = isSoftwareDownloadFailed

    override fun isSoftwareReadyToDownload(): Observable<String> = isSoftwareReadyToDownload

    override fun isUpdateAppRequested(): Observable<Uri> = isUpdateAppRequested

    override fun checkSoftwareWithAutoDownload() = appStore.dispatch(SoftwareAction.CheckSoftware(true))

    override fun cleanSoftware() = appStore.dispatch(SoftwareAction.CleanSoftware)

    override fun completeDownload(path: String) = appStore.dispatch(SoftwareAction.UpdateDownloadCompletedAt(path))

    override fun errorCheckingLatestSoftwareVersion() = appStore.dispatch(SoftwareAction.ErrorCheckSoftware)

    override fun finishDownloadWithFailure() = appStore.dispatch(SoftwareAction.DownloadFailed)

    override fun isUpdateInProgress() = appStore.dispatch(SoftwareAction.IsUpdateInProgress)

    /**
     * Pausing and resuming both dispatch UpdateSoftwareDownloadStatus and differ only in the
     * status passed.
     */
    override fun pauseDownload() = appStore.dispatch(SoftwareAction.UpdateSoftwareDownloadStatus(SoftwareDownloadStatus.Paused))

    override fun startDownload() = appStore.dispatch(SoftwareAction.StartDownload)

    override fun startOrContinueDownload() = appStore.dispatch(SoftwareAction.UpdateSoftwareDownloadStatus(SoftwareDownloadStatus.InProgress))

    override fun updateSoftware() = appStore.dispatch(SoftwareAction.UpdateApp)

    override fun updateSoftwareUrlResponse(softwareUrlResponse: SoftwareUrlResponse) = appStore.dispatch(SoftwareAction.UpdateSoftwareUrlResponse(softwareUrlResponse))
}
