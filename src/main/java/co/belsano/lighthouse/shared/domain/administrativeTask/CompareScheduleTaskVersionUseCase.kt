/*
 * Watches the schedule task version while the user is authenticated and asks TaskReduxProvider to
 * delete or re-request the task when it changes. Each authentication signal starts a chain that
 * waits until no schedule task is being processed, then follows version updates. At every stage
 * `switchMap` drops the previous inner stream when a new upstream item arrives. The `takeWhile`
 * guards end inner streams after logout or once processing starts, and a fresh upstream emission
 * is needed to resume.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.TaskReduxProvider
import co.belsano.lighthouse.util.filterFalse
import io.reactivex.rxjava3.core.Observable

class CompareScheduleTaskVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val taskReduxProvider: TaskReduxProvider
) : UseCase<String>() {

    override val pipeline: Observable<String>
        get() =
            authenticationReduxProvider
                .watchIsAuthenticated
                .watchIsProcessNotInProgress()
                .watchScheduleTaskVersionChanges()
                .compareVersions()

    private fun Observable<Unit>.watchIsProcessNotInProgress() =
        switchMap {
            taskReduxProvider
                .watchIsScheduleTaskBeingProcessed
                .filterFalse()
                .takeWhile {
                    // The guard reads current state rather than the emitted flag, so the first
                    // item seen after logout completes this inner stream and is dropped.
                    authenticationReduxProvider.isAuthenticated
                }
        }

    private fun Observable<Unit>.watchScheduleTaskVersionChanges() =
        switchMap {
            beatReduxProvider
                .watchScheduleTaskVersion
                .takeWhile {
                    // After processing begins, the next version item ends this watch, and it
                    // resumes only when the processing flag reports false again.
                    authenticationReduxProvider.isAuthenticated &&
                            !taskReduxProvider.isScheduleTaskBeingProcessed()
                }
        }

    private fun Observable<String>.compareVersions() =
        doOnNext { newVersion ->
            log.d("🔎🌆 New schedule task version: $newVersion")
            // Version "0.0" means the schedule task should be removed
            if (newVersion == "0.0") {
                taskReduxProvider.startScheduleTaskDeletion()
            } else {
                // Any other value, for example "2.1", requests the task again; nothing here drops
                // repeated versions, so each emission triggers an action.
                taskReduxProvider.startScheduleTaskRequesting()
            }
        }
}
