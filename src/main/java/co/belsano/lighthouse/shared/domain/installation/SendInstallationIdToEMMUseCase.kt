/*
 * Reports each installation id to the EMM side as a registration report and emits the result of
 * each send.
 */
package co.belsano.lighthouse.shared.domain.installation

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.emm.AppReport
import co.belsano.lighthouse.shared.emm.StatesReporter
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import io.reactivex.rxjava3.core.Observable

class SendInstallationIdToEMMUseCase(
    private val privatePreferencesProvider: PrivatePreferencesProvider,
    private val statesReporter: StatesReporter
) : UseCase<Result<Unit>>() {

    /**
     * switchMapSingle drops a pending send when a newer id arrives, so only the latest id's result
     * is emitted.
     */
    override val pipeline: Observable<Result<Unit>>
        get() = privatePreferencesProvider.watchInstallationId
            .switchMapSingle {
                val report = AppReport.Registration(it)
                statesReporter.send(report)
            }
}
