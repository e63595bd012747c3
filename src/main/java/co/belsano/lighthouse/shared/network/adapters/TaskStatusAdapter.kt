/*
 * Writes an UpdateTaskRequest.TaskStatus as its value field for outgoing requests. fromJson
 * returns null without reading, so statuses cannot be decoded through this adapter.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.UpdateTaskRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class TaskStatusAdapter : JsonAdapter<UpdateTaskRequest.TaskStatus>() {

    override fun fromJson(reader: JsonReader): UpdateTaskRequest.TaskStatus? {
        return null
    }

    override fun toJson(writer: JsonWriter, value: UpdateTaskRequest.TaskStatus?) {
        value?.let {
            writer.value(it.value)
        }
    }

}
