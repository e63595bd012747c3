/*
 * Fetches the latest software version from the API whenever a software request is flagged and
 * stores the response in the software state. Each request flag feeds one API call. Failures go
 * through ignoreError from ErrorHandler with a block that logs and reports them. Successful
 * responses are written to the state and also emitted as the pipeline's output.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.model.network.SoftwareUrlResponse
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterTrue
import io.reactivex.rxjava3.core.Observable

class RequestSoftwareUseCase(
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val apiProvider: ApiProvider,
    private val firebaseProvider: FirebaseProvider
) : UseCase<SoftwareUrlResponse>(), ErrorHandler {

    override val pipeline: Observable<SoftwareUrlResponse>
        get() = watchSoftwareRequestedStatus
            .requestSoftware
            .updateSoftwareUrlResponse

    private val watchSoftwareRequestedStatus get() = softwareReduxProvider.watchSoftwareRequestedStatus
        .filterTrue()

    /**
     * A new request flag arriving while a call is in flight discards the earlier call's result.
     */
    private val Observable<Unit>.requestSoftware get() = switchMapSingle {
        apiProvider.getLastSoftwareVersion()
            .ignoreError {
                firebaseProvider.log(Message.SoftwareRequestError)
                softwareReduxProvider.errorCheckingLatestSoftwareVersion()
            }
    }

    /**
     * The response is stored before it is passed downstream, so subscribers see the state already
     * updated.
     */
    private val Observable<SoftwareUrlResponse>.updateSoftwareUrlResponse get() = doOnNext {
        softwareReduxProvider.updateSoftwareUrlResponse(it)
    }

}
