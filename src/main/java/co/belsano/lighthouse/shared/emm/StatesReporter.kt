/*
 * Sends an AppReport and completes with a Result that holds either success or the failure.
 */
package co.belsano.lighthouse.shared.emm

import io.reactivex.rxjava3.core.Single
import kotlin.Result

interface StatesReporter {

    fun send(appReport: AppReport): Single<Result<Unit>>
}
