/*
 * Parses an error body string into ErrorResponse with Moshi, turning any exception during parsing
 * into null.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.ErrorResponse
import com.squareup.moshi.Moshi

class DefaultErrorResponseAdapter(val moshi: Moshi) : ErrorResponseAdapter {

    override fun fromJson(json: String): ErrorResponse? {
        var result: ErrorResponse?

        result = try {
            // Any failure, whether malformed JSON or a shape mismatch, is caught, so callers only
            // ever see a result or null.
            moshi.adapter(ErrorResponse::class.java).fromJson(json)
        } catch (e: Exception) {
            null
        }

        return result
    }

}
