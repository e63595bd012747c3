package co.belsano.lighthouse.shared.domain.license

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LicenseReduxProvider
import io.reactivex.rxjava3.core.Observable

class CompareLicenseVersionUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val beatReduxProvider: BeatReduxProvider,
  private val licenseReduxProvider: LicenseReduxProvider
) : UseCase<String>() {

  /**
   * The getter builds a new chain on every access rather than caching one.
   */
  override val pipeline: Observable<String>
    get() = compareVersions (
        watchLicenseVersionChanges(authenticationReduxProvider.watchIsAuthenticated)
    )

  /**
   * Start the process to check if we need to request a new license.
   * License versions are only followed while authenticated and no license is being processed.
   */
  private fun watchLicenseVersionChanges(watchLicenseVersionChanges: Observable<Unit>) =
      watchLicenseVersionChanges.switchMap {
        // takeWhile completes this inner stream at the first version that arrives while logged out
        // or while a license is processing. That version is dropped, and nothing more is followed
        // until watchIsAuthenticated emits again and switchMap resubscribes.
        beatReduxProvider.watchLicenseVersion.takeWhile {
          authenticationReduxProvider.isAuthenticated && !licenseReduxProvider.isLicenseBeingProcessed()
        }
      }

  /**
   * Start a license request for each new license version.
   */
  private fun compareVersions(compareVersions: Observable<String>): Observable<String> =
      compareVersions.doOnNext { newVersion ->
        log.d("\uD83D\uDD0E New license version: $newVersion")
        licenseReduxProvider.startLicenseRequesting()
      }

}
