/*
 * Exposes the software slice of the app store to a view as three streams: the app name, the
 * download status and the APK location as a Uri. Each stream observes one state field, subscribes
 * on the computation thread, drops repeats and unwraps optionals. Two methods send user actions
 * back: one to the store, one to private preferences.
 */
package co.belsano.lighthouse.software

import android.net.Uri
import androidx.lifecycle.ViewModel
import co.belsano.lighthouse.model.dto.SoftwareDownloadStatus
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.SoftwareAction
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable

internal class SoftwareViewModel(
    private val appStore: AppStore,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : ViewModel() {

    private val _softwareName: Observable<String>
    val softwareNameOutput: Observable<String>
        get() = _softwareName

    private val _softwareDownloadStatus: Observable<SoftwareDownloadStatus>
    val softwareDownloadStatusOutput: Observable<SoftwareDownloadStatus>
        get() = _softwareDownloadStatus

    private val _apkPath: Observable<Uri>
    val apkUriOutput: Observable<Uri>
        get() = _apkPath

    init {
        // distinctUntilChanged runs before unwrapping, so repeats are judged on the whole
        // response, not just the name.
        _softwareName = appStore.observe { it.softwareState.softwareUrlResponse }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()
            .filterOptionalNotNull { it.appName }

        _softwareDownloadStatus = appStore.observe { it.softwareState.softwareDownloadStatus }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()

        // The stored path is a string, and Uri.parse turns it into the Uri the view receives.
        _apkPath = appStore.observe { it.softwareState.apkPath }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterOptionalNotNull()
            .filterOptionalNotNull { Uri.parse(it) }
    }

    /**
     * This only dispatches the start action to the store.
     */
    fun downloadLatestVersion() {
        appStore.dispatch(SoftwareAction.StartDownload)
    }

    /**
     * This only writes a preference and dispatches nothing to the store.
     */
    fun manualUpdateStarted() {
        privatePreferencesProvider.saveIsManualUpdateInProgress()
    }
}
