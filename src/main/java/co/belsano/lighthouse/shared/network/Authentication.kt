/*
 * Marks whether an Endpoint uses Canonical authentication or none.
 */
package co.belsano.lighthouse.shared.network

enum class Authentication {
    Canonical, None
}
