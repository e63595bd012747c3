/*
 * Declares one String version stream for each resource kind, from audio to tasks, alongside
 * saveBeatResponse, which accepts a whole BeatResponse at once, so each consumer can watch a
 * single version.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.network.BeatResponse

import io.reactivex.rxjava3.core.Observable

interface BeatReduxProvider {

    val watchAudioVersion: Observable<String>
    val watchContentVersion: Observable<String>
    val watchLicenseVersion: Observable<String>
    val watchScheduleAudioPlaylistVersion: Observable<String>
    val watchScheduleContentVersion: Observable<String>
    val watchScheduleTaskVersion: Observable<String>
    val watchSettingsVersion: Observable<String>
    val watchTaskVersion: Observable<String>

    fun saveBeatResponse(response: BeatResponse)
}
