/*
 * Turns every Boolean from the foreground watch into EnterForeground. A false value maps to the
 * same event as true.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import io.reactivex.rxjava3.functions.Function

@Suppress("ClassName")
internal object EnterForegroundEventMapper : Function<Boolean, NotificationEvent> {

    override fun apply(it: Boolean): NotificationEvent {
        return NotificationEvent.EnterForeground
    }
}
