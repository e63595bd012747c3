/*
 * Shared string constants for the platform name and the JSON media type.
 */
package co.belsano.lighthouse.shared.network

object HeaderValue {
    const val ANDROID = "Android"
    const val JSON = "application/json"
}
