/*
 * Sends the device's restrictions to the API after app launches while the user is authenticated.
 * The pipeline chains three steps. Authentication emissions restart a launch watcher, each launch
 * builds the full restriction list from the repository, and each list becomes an update request
 * whose result is mapped to Unit.
 */
package co.belsano.lighthouse.shared.domain.restrictions

import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.shared.device.RestrictionsRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Observable

class UpdateRestrictionsUseCase(
    private val restrictionsRepository: RestrictionsRepository,
    private val apiProvider: ApiProvider,
    private val lifeCycleReduxProvider: LifecycleReduxProvider,
    private val authenticationReduxProvider: AuthenticationReduxProvider
) : UseCase<Unit>(), ErrorHandler {

    /**
     * Being a getter, this builds a new chain on each access, and the extension properties apply
     * in the order data flows through them.
     */
    override val pipeline: Observable<Unit>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchAppLaunch
            .buildRestrictionsRequest
            .updateRestrictions

    // Emits each app launch for as long as the user stays authenticated
    private val Observable<Unit>.watchAppLaunch: Observable<Unit>
        get() = switchMap {
            // switchMap drops the previous watcher when authentication emits again. takeWhile
            // checks isAuthenticated at each launch, so a launch seen while signed out completes
            // this inner stream.
            lifeCycleReduxProvider.watchAppHasLaunched
                .filterTrue()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    private val Observable<Unit>.buildRestrictionsRequest: Observable<List<Restriction>>
        get() = map {
            // The list is rebuilt from the repository on every launch and is not cached here.
            restrictionsRepository.buildAllRestrictions()
        }
            .filterNotEmpty()

    private val Observable<List<Restriction>>.updateRestrictions: Observable<Unit>
        get() = switchMapSingle { restrictions ->
            apiProvider.updateRestrictions(restrictions).ignoreError()
        }
            .toUnit()
}
