/*
 * Decodes TaskParameters in two stages, unwrapping a string and parsing its contents with the next
 * adapter after JsonAdapterFactory. toJson writes nothing.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.TaskParameters
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TaskParametersAdapter(private val factory: JsonAdapterFactory, private val moshi: Moshi) : JsonAdapter<TaskParameters>() {

    // The parameters arrive as a JSON string holding the actual object
    override fun fromJson(reader: JsonReader): TaskParameters? {
        return try {
            // A value that is not a string makes this cast throw. That error, like any parse error
            // below, is caught and turned into null.
            val params = reader.readJsonValue() as String

            // Asking for the adapter after factory avoids getting this adapter back and recursing
            // on the inner string.
            moshi.nextAdapter<TaskParameters>(factory, TaskParameters::class.java, emptySet()).fromJson(params)
        } catch (e: Exception) {
            null
        }
    }

    override fun toJson(writer: JsonWriter, value: TaskParameters?) {

    }
}
