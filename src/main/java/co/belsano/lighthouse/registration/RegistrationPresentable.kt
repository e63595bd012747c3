/*
 * Describes the three registration screen states: ready with a code and quick link, loading, or no
 * internet.
 */
package co.belsano.lighthouse.registration

sealed class RegistrationPresentable {
    data class ReadyToRegister(
        val code: String,
        val quickUrl: String
    ) : RegistrationPresentable()

    data object Loading : RegistrationPresentable()

    data object NoInternet : RegistrationPresentable()
}
