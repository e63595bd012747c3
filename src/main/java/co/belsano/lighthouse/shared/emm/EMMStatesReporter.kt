/*
 * Sends an AppReport as a single informational keyed app state and turns the reporter's
 * asynchronous callback into an RxJava Single.
 */
package co.belsano.lighthouse.shared.emm

import androidx.enterprise.feedback.KeyedAppState
import androidx.enterprise.feedback.KeyedAppStatesReporter
import io.reactivex.rxjava3.core.Single
import kotlin.Result

class EMMStatesReporter(
    private val reporter: KeyedAppStatesReporter
) : StatesReporter {

    override fun send(appReport: AppReport): Single<Result<Unit>> {
        val stateSet: Set<KeyedAppState> = hashSetOf(
            KeyedAppState.builder()
                .setKey(appReport.key)
                .setSeverity(KeyedAppState.SEVERITY_INFO)
                .setMessage(appReport.message)
                .setData(appReport.keyedData)
                .build()
        )
        // Nothing is sent until the Single is subscribed, and each subscription calls setStates
        // again with the same state set.
        return Single.create<Result<Unit>> { emitter ->
            reporter.setStates(
                stateSet
            ) { _, error ->
                if (error == null) {
                    emitter.onSuccess(Result.success(Unit))
                } else {
                    // Errors come out as a failed Result through onSuccess, so subscribers never
                    // receive onError from the reporter.
                    emitter.onSuccess(Result.failure(error))
                }
            }
        }
    }
}
