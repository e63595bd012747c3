/*
 * Turns the stored beat response into one stream per resource version. saveBeatResponse dispatches
 * a response into the AppStore, and a single shared observation of the stored response feeds every
 * watch property. Each watcher pairs a version with its changed flag, drops repeated pairs, keeps
 * only pairs flagged as changed and emits the version text. Two watchers are built once at
 * construction; the others are rebuilt on each read of their getter.
 */
package co.belsano.lighthouse.shared.redux.providers

import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.BeatAction
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class DefaultBeatReduxProvider(
    private val appStore: AppStore,
) : BeatReduxProvider {
    override fun saveBeatResponse(response: BeatResponse) {
        appStore.dispatch(BeatAction.SaveBeatResponse(response))
    }

    /**
     * Declared above watchLicenseVersion and watchSettingsVersion because Kotlin runs property
     * initializers in declaration order. If it moved below them, their chains would read it before
     * it is set. Getter-based watchers read it only on access, after construction.
     */
    private val beatResponse: Observable<Optional<BeatResponse>> = appStore.observe { it.beatState.beatResponse }
        .subscribeOnComputationThread()
        .replayAutoConnect()
    /**
     * As a getter, each read builds a new chain on top of the shared beatResponse instead of
     * returning one stored instance.
     */
    override val watchAudioVersion: Observable<String>
        get() = beatResponse
            .map {
                val beatResponse = it.value
                // Example: the pairs ("7", true), ("7", true), ("8", false), ("8", true) emit "7"
                // once, skip the false pair, then emit "8". distinctUntilChanged compares the
                // whole pair with the previous one, so an equal version under a new flag still
                // passes.
                Pair(
                    beatResponse?.audioVersion?.getOptional(),
                    beatResponse?.audioChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
    override val watchContentVersion: Observable<String>
        get() = beatResponse
            .map {
                // A null response yields a null version and a false flag, so the filter drops it.
                val beatResponse = it.value
                Pair(
                    beatResponse?.contentVersion?.getOptional(),
                    beatResponse?.contentChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
    /**
     * Built once at construction, so every reader shares this single chain.
     */
    override val watchLicenseVersion: Observable<String> = beatResponse
        .map {
            val beatResponse = it.value
            Pair(
                beatResponse?.licenseVersion?.getOptional(),
                beatResponse?.licenseChanged ?: false,
            )
        }
        .distinctUntilChanged()
        .replayAutoConnect()
        .filter { it.second }
        .filterOptionalNotNull { it.first?.value }
    override val watchSettingsVersion: Observable<String> = beatResponse
        .map {
            val beatResponse = it.value
            // settingsVersion is turned into text first, and getOptional is called on that
            // possibly null string itself. The first component is therefore never null, which is
            // why the last step reads it without a safe call.
            Pair(
                beatResponse?.settingsVersion?.toString().getOptional(),
                beatResponse?.settingsChanged ?: false,
            )
        }
        .distinctUntilChanged()
        .replayAutoConnect()
        .filter { it.second }
        .filterOptionalNotNull { it.first.value }
    override val watchScheduleContentVersion: Observable<String>
        get() = beatResponse
            .map {
                // Same pairing as watchContentVersion, applied to the scheduled content fields.
                val beatResponse = it.value
                Pair(
                    beatResponse?.scheduledContentVersion?.getOptional(),
                    beatResponse?.scheduledContentChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
    override val watchScheduleAudioPlaylistVersion: Observable<String>
        get() = beatResponse
            .map {
                // Only a true scheduledAudioChanged flag lets the scheduled audio version through.
                val beatResponse = it.value
                Pair(
                    beatResponse?.scheduledAudioVersion?.getOptional(),
                    beatResponse?.scheduledAudioChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
    override val watchScheduleTaskVersion: Observable<String>
        get() = beatResponse
            .map {
                // A missing scheduledTasksChanged counts as false, so no version is emitted.
                val beatResponse = it.value
                Pair(
                    beatResponse?.scheduledTasksVersion?.getOptional(),
                    beatResponse?.scheduledTasksChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
    override val watchTaskVersion: Observable<String>
        get() = beatResponse
            .map {
                // taskChanged gates emission of taskVersion in the same way as the watchers above.
                val beatResponse = it.value
                Pair(
                    beatResponse?.taskVersion?.getOptional(),
                    beatResponse?.taskChanged ?: false,
                )
            }
            .distinctUntilChanged()
            .replayAutoConnect()
            .filter { it.second }
            .filterOptionalNotNull { it.first?.value }
}
