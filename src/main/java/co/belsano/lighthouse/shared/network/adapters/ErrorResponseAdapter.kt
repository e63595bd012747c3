/*
 * Converts a raw error body string into ErrorResponse, or null when it cannot.
 */
package co.belsano.lighthouse.shared.network.adapters

import co.belsano.lighthouse.model.network.ErrorResponse

interface ErrorResponseAdapter {

    fun fromJson(json: String): ErrorResponse?
}
