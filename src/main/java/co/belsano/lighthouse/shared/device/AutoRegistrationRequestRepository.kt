/*
 * Contract for building an auto-registration request from a code and a marketing name.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.AutoRegistrationRequest

interface AutoRegistrationRequestRepository {
    fun buildAutoRegistrationRequest(
        code: String,
        marketingName: String
    ): AutoRegistrationRequest
}
