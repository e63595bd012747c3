package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider

import io.reactivex.rxjava3.core.Observable

class CompareTaskVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val taskReduxProvider: TaskReduxProvider
) : UseCase<String>() {
    override val pipeline: Observable<String>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchTaskVersionChanges()
            .compareVersions()

    /**
     * Each authentication emission restarts this watch. takeWhile ends it once the user is logged
     * out, and it stays ended until the next authentication emission. Versions that arrive while a
     * task is being processed are skipped without ending the watch.
     */
    private fun Observable<Unit>.watchTaskVersionChanges() = switchMap {
        beatReduxProvider.watchTaskVersion
            .takeWhile {
                authenticationReduxProvider.isAuthenticated
            }
            .filter { !taskReduxProvider.isTaskBeingProcessed }
    }

    private fun Observable<String>.compareVersions() = doOnNext { newVersion ->
        log.d("🔎🎛 New task version: $newVersion")
        // Every version that gets through starts a task request, including a repeat of the same
        // value.
        taskReduxProvider.startTaskRequesting()
    }
}
