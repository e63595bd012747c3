/*
 * Converts the Unit emitted after filterTrue into the constant DeviceTurnedOn event. The input is
 * not read.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.model.dto.NotificationEvent
import io.reactivex.rxjava3.functions.Function

@Suppress("ClassName", "KDocMissingDocumentation")
internal object DeviceTurnedOnEventMapper : Function<Unit, NotificationEvent> {

    override fun apply(it: Unit): NotificationEvent {
        return NotificationEvent.DeviceTurnedOn
    }
}
