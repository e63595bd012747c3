/*
 * Models an app report as a key, a message and data; Registration fixes the key and message and
 * supplies only the data.
 */
package co.belsano.lighthouse.shared.emm

sealed class AppReport(val key: String, val message: String, val keyedData: String) {

    data class Registration(val data: String) : AppReport(
        key = "lighthouse.registration.installationId",
        message = "Unique identifier for installation",
        keyedData = data
    )
}
