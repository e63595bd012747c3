/*
 * Ties each registration outcome to a fixed integer code held in value.
 */
package co.belsano.lighthouse.model.network

enum class RegistrationState(val value: Int) {
    Pending(0),
    Successful(1),
    Expired(2),
    Rejected(3)
}
