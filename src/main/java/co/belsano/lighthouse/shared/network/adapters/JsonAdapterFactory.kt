/*
 * A Moshi factory that supplies custom adapters for five model types and returns null for every
 * other type, so Moshi moves on to its next factory. The two parameter adapters receive this
 * factory instance. They pass it to moshi.nextAdapter to reach the default adapter without getting
 * their own adapter back.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.dto.NotificationEvent
import co.belsano.lighthouse.model.network.NotificationEventParameters
import co.belsano.lighthouse.model.network.Restriction
import co.belsano.lighthouse.model.network.TaskParameters
import co.belsano.lighthouse.model.network.UpdateTaskRequest
import com.fasterxml.jackson.databind.ObjectMapper
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class JsonAdapterFactory constructor(
    private val objectMapper: ObjectMapper
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Matching is exact Class equality, so annotations are ignored and parameterized types or
        // subclasses fall through to null.
        return when (type) {
            TaskParameters::class.java -> TaskParametersAdapter(this@JsonAdapterFactory, moshi)
            UpdateTaskRequest.TaskStatus::class.java -> TaskStatusAdapter()
            Restriction.RestrictionType::class.java -> RestrictionTypeAdapter()
            NotificationEvent::class.java -> NotificationEventAdapter()
            NotificationEventParameters::class.java -> NotificationEventParametersAdapter(this@JsonAdapterFactory, moshi)
            else -> null
        }
    }
}
