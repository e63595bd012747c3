/*
 * Authentication stages a state can hold; declaration order fixes each ordinal.
 */
package co.belsano.lighthouse.shared.redux.states

enum class AuthenticationStatus {
    Unknown,
    BackupNotFound,
    RegistrationRequested,
    DeviceKeysSaved,
    SettingSaved,
    Authenticated,
    LogoutRequested
}
