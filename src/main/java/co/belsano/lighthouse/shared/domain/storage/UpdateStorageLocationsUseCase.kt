/*
 * Sends the device's restrictions to the server while the user is authenticated. Authentication
 * emissions switch onto the storage state's latest-event flag. Each true value rebuilds the
 * restriction list from the repository and drops empty lists. It then sends the list through the
 * API, with the call's error passed through ignoreError and its result reduced to Unit.
 */
package co.belsano.lighthouse.shared.domain.storage

import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.shared.device.RestrictionsRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.StorageReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

class UpdateStorageLocationsUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val storageReduxProvider: StorageReduxProvider,
    private val restrictionsRepository: RestrictionsRepository,
    private val apiProvider: ApiProvider
) : UseCase<Unit>(), ErrorHandler {

    override val pipeline: Observable<Unit> get() =
        authenticationReduxProvider.watchAuthentication
            .getWatchStorageState()
            .getBuildRestrictionsRequest()
            .getUpdateRestrictions()

    private fun Observable<Boolean>.getWatchStorageState(): Observable<Unit> =
        switchMap { isAuthenticated ->
            // switchMap drops the previous storage watch whenever authentication emits again, so a
            // logout leaves none running.
            if (isAuthenticated) storageReduxProvider.watchDoesLatestEventExist.filterTrue() else Observable.empty()
        }

    /**
     * The list is rebuilt on every trigger, so each request carries all restrictions as built at
     * that moment; an empty list sends nothing.
     */
    private fun Observable<Unit>.getBuildRestrictionsRequest(): Observable<List<Restriction>> =
        map { restrictionsRepository.buildAllRestrictions() }.filterNotEmpty()

    /**
     * switchMapSingle drops a pending request once a newer list arrives, so only the latest
     * restrictions are awaited.
     */
    private fun Observable<List<Restriction>>.getUpdateRestrictions(): Observable<Unit> =
        switchMapSingle { restrictions ->
            apiProvider.updateRestrictions(restrictions).ignoreError().toUnit()
        }
}
