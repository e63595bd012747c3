/*
 * A takeWhile gate for the foreground pipeline. It ignores the event and passes only while the use
 * case's provider reports the user is authenticated at that moment.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import io.reactivex.rxjava3.functions.Predicate

@Suppress("ClassName")
internal class EnterForegroundAuthenticatedPredicate(
    private val useCase: EnterForegroundNotificationUseCase
) : Predicate<NotificationEvent> {

    override fun test(it: NotificationEvent): Boolean {
        return useCase.authenticationReduxProvider.isAuthenticated
    }
}
