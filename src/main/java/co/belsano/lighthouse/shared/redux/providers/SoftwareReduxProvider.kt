/*
 * Declares the software-update contract. Streams report the version code, status, download flags,
 * auto-start and the downloaded APK path. Commands move a download through start, pause, continue,
 * completion with a path, failure and cleanup. Most commands return Unit, so their results arrive
 * through the streams.
 */
package co.belsano.lighthouse.shared.redux.providers

import android.net.Uri

import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.shared.redux.states.SoftwareStatus

import io.reactivex.rxjava3.core.Observable

import kotlin.Pair

interface SoftwareReduxProvider {
    val watchSoftwareStatusAndUrl: Observable<Pair<Int, SoftwareStatus>>
    val watchSoftwareVersionCode: Observable<Int>
    val watchSoftwareRequestedStatus: Observable<Boolean>
    val watchIsNotUpdating : Observable<Boolean>
    val watchSoftwareDownloadedOrFailed : Observable<Boolean>
    val isSoftwareDownloadedOrFailed : Boolean
    val watchAutoStartDownload: Observable<Boolean>
    val watchApkPath: Observable<String>
    fun updateSoftwareUrlResponse(softwareUrlResponse: SoftwareUrlResponse)
    fun errorCheckingLatestSoftwareVersion()
    fun startDownload()
    fun pauseDownload()
    fun updateSoftware()
    fun startOrContinueDownload()
    fun cleanSoftware()
    fun completeDownload(apkPath: String)
    /**
     * Unlike the Unit commands, these three return their own Observable, giving the ready download
     * location, the failure flag and the Uri for an update request.
     */
    fun isSoftwareReadyToDownload(): Observable<String>
    fun finishDownloadWithFailure()
    fun isSoftwareDownloadFailed(): Observable<Boolean>
    fun isUpdateAppRequested(): Observable<Uri>
    fun isUpdateInProgress()
    fun checkSoftwareWithAutoDownload()
}
