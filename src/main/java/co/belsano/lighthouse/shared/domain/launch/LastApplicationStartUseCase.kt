/*
 * Each time the lifecycle stream signals the app is in the foreground, the pipeline triggers a
 * remote configuration fetch, reads the current date as a string and stores it as the last launch
 * date. The fetch and the save are side effects in doOnNext, so only the date string flows
 * downstream to subscribers.
 */
package co.belsano.lighthouse.shared.domain.launch

import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.SharedPreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable
import kotlin.Unit

class LastApplicationStartUseCase(
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val dateManager: DateManager,
    private val firebaseProvider: FirebaseProvider,
    private val sharedPreferencesProvider: SharedPreferencesProvider
) : UseCase<String>() {
    /**
     * The getter builds a new chain on every read, and the steps run in this order: fetch, date
     * lookup, save.
     */
    override val pipeline: Observable<String> get() =
        lifecycleReduxProvider
            .watchIsRunningInForeground
            .getFetchRemoteConfig()
            .getGetCurrentDate()
            .getSetLastStartApplicationDate()

    /**
     * filterTrue turns the Boolean stream into Unit signals, so no foreground flag reaches later
     * steps; each signal fires the fetch before passing on.
     */
    private fun Observable<Boolean>.getFetchRemoteConfig(): Observable<Unit> =
        filterTrue()
            .doOnNext {
                firebaseProvider
                    .fetchRemoteConfiguration()
            }

    private fun Observable<Unit>.getGetCurrentDate(): Observable<String> =
        map {
            dateManager
                .getCurrentDateString()
        }

    /**
     * The same string that is saved is emitted again, so subscribers receive the stored date.
     */
    private fun Observable<String>.getSetLastStartApplicationDate(): Observable<String> =
        doOnNext {
            sharedPreferencesProvider
                .saveLastLaunchDate(it)
        }
}
