/*
 * Clears the software state a fixed delay after it becomes downloaded or failed. Each emission of
 * the downloaded-or-failed flag starts a timer, and when the timer fires while that state still
 * holds, cleanSoftware is called.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

class CleanSoftwareStatusUseCase(
    private val softwareReduxProvider: SoftwareReduxProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = watchSoftwareDownloadedOrFailed
            .startTimer
            .cleanSoftware

    private val watchSoftwareDownloadedOrFailed get() = softwareReduxProvider.watchSoftwareDownloadedOrFailed
        .filterTrue()

    /**
     * switchMap cancels a pending timer when the flag emits again, so repeated emissions restart
     * the delay. If the state is no longer downloaded-or-failed when the timer fires, takeWhile
     * drops the tick and nothing is cleaned.
     */
    private val Observable<Unit>.startTimer get() = switchMap {
        Observable.timer(Constants.Software.DEFAULT_CLEAN_UP_TIME_IN_SECONDS, TimeUnit.SECONDS)
            .take(1)
            .toUnit()
            .takeWhile { softwareReduxProvider.isSoftwareDownloadedOrFailed }
    }

    private val Observable<Unit>.cleanSoftware get() = doOnNext { softwareReduxProvider.cleanSoftware() }
}
