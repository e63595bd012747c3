/*
 * Starts a software download when the published version code is higher than the installed app's,
 * but only while authenticated and with auto-start download enabled. Each authentication emission
 * switches to the auto-start flag, and each enabling of that flag switches to the version code
 * stream. A version that passes the check calls startDownload as a side effect.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.device.SystemRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable

class CompareSoftwareVersionUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val systemRepository: SystemRepository
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .shouldAutoStartDownload
            .validateVersion
            .startDownload

    /**
     * A new authentication emission drops the previous auto-start subscription, so only the latest
     * one stays live.
     */
    private val Observable<Unit>.shouldAutoStartDownload get() = switchMap {
        softwareReduxProvider.watchAutoStartDownload.filterTrue()
    }

    /**
     * Only a version code above the installed app's triggers a download. A version arriving while
     * signed out ends the current subscription, and the next authentication emission starts a new
     * one.
     */
    private val Observable<Unit>.validateVersion get() = switchMap {
            softwareReduxProvider.watchSoftwareVersionCode
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }
        .filter { systemRepository.getAppVersion().code < it }
        .toUnit()

    /**
     * This runs once for every passing version code, so a repeated higher code calls startDownload
     * again.
     */
    private val Observable<Unit>.startDownload get() = doOnNext { softwareReduxProvider.startDownload() }
}
