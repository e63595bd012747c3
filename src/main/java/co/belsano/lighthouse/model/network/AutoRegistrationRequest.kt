/*
 * Carries a registration code with its restrictions and settings as a JSON body; all three fields
 * are required and non-null.
 */
package co.belsano.lighthouse.model.network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AutoRegistrationRequest(
    @Json(name = "RegistrationCode")
    val registrationCode: String,

    @Json(name = "Restrictions")
    val restrictions: List<Restriction>,

    @Json(name = "Settings")
    val settings: SettingsRequest
)
