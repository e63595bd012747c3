/*
 * A takeWhile gate for the turned-on pipeline. It ignores the mapped NotificationEvent and passes
 * only while the use case's provider reports the user is authenticated.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import io.reactivex.rxjava3.functions.Predicate

@Suppress("ClassName")
internal class DeviceTurnedOnAuthenticatedPredicate(
    private val useCase: DeviceTurnedOnNotificationUseCase
) : Predicate<NotificationEvent> {

    override fun test(it: NotificationEvent): Boolean {
        return useCase.authenticationReduxProvider.isAuthenticated
    }
}
