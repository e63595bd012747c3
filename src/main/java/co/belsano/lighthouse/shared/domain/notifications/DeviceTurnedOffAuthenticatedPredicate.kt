/*
 * A takeWhile gate that ignores its Unit item and passes only while the use case's provider
 * reports the user authenticated.
 */
package co.belsano.lighthouse.shared.domain.notifications

import io.reactivex.rxjava3.functions.Predicate

@Suppress("ClassName")
internal class DeviceTurnedOffAuthenticatedPredicate(
    private val useCase: DeviceTurnedOffNotificationUseCase
) : Predicate<Unit> {

    override fun test(it: Unit): Boolean {
        return useCase.authenticationReduxProvider.isAuthenticated
    }
}
