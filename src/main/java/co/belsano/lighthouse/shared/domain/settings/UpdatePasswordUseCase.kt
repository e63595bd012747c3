/*
 * Changes the lock password on request: the first value of the requested pair must match the
 * stored lock password, or a default when none is stored, and the second value becomes the new
 * password. A match is written to the settings database and then reported as success; a mismatch
 * is reported as an error, and both paths emit Unit.
 */
package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider
import co.belsano.lighthouse.util.Optional
import co.belsano.lighthouse.util.optionalNull

import io.reactivex.rxjava3.core.Observable

class UpdatePasswordUseCase(
    private val settingsReduxProvider: SettingsReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider
) : UseCase<Unit>() {

    override val pipeline: Observable<Unit> get() {
        return settingsReduxProvider.watchUpdatePassword
            .let(::getValidCurrentLockPassword)
            .let(::getInformAppState)
    }

    private fun getValidCurrentLockPassword(
        validCurrentLockPassword: Observable<Pair<String, String>>
    ): Observable<Optional<String>> {
        // switchMap with take(1) reads the current settings once per request, so a newer request
        // cancels an unfinished check.
        return validCurrentLockPassword
            .switchMap { lockPassword ->
                settingsDaoProvider.watchSettings
                    .take(1)
                    .map { settings ->
                        settings
                            .lockPassword
                            .let { requestCurrentLockPassword ->
                                // No stored password means the default one is still active
                                if (
                                    (requestCurrentLockPassword ?: DEFAULT_PASSWORD) == lockPassword.first
                                ) {
                                    Optional(lockPassword.second)
                                } else {
                                    // An empty Optional tells the next step the current password
                                    // did not match.
                                    optionalNull
                                }
                            }
                    }
            }
    }

    private fun getInformAppState(informAppState: Observable<Optional<String>>): Observable<Unit> {
        // updatePassword is dispatched only after the database update completes; if the update
        // errors, no success is reported and the error reaches the pipeline.
        return informAppState
            .switchMap { lockPassword ->
                lockPassword.value?.let { requestedLockPassword ->
                    settingsDaoProvider.updateLockPassword(requestedLockPassword)
                        .doOnComplete { settingsReduxProvider.updatePassword() }
                        .andThen(Observable.just(Unit))
                } ?: kotlin.run {
                    settingsReduxProvider.errorUpdatePassword()
                    Observable.just(Unit)
                }
            }
    }

    companion object {
        private const val DEFAULT_PASSWORD = "987654"
    }
}
