/*
 * Repeatedly tries to register this device with the server. Each auto-registration code from the
 * authentication state is paired with the device's marketing name and turned into a request every
 * five seconds while permissions allow and the code stays set. Requests are sent with at most one
 * in flight, and each response then updates the authentication state according to its registration
 * state.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.model.network.AutoRegistrationRequest
import co.belsano.lighthouse.model.network.AutoRegistrationResponse
import co.belsano.lighthouse.model.network.RegistrationState
import co.belsano.lighthouse.shared.device.AutoRegistrationRequestRepository
import co.belsano.lighthouse.shared.device.DeviceRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.PermissionsReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * This [UseCase] is responsible to check if an auto registration has been requested,
 * then it checks if permissions are granted in order for it to run afterwards.
 * After that it tries from time to time to register the current device in the server.
 */
class AutoRegistrationUseCase(
  private val authenticationReduxProvider: AuthenticationReduxProvider,
  private val deviceRepository: DeviceRepository,
  private val permissionsReduxProvider: PermissionsReduxProvider,
  private val autoRegistrationRequestRepository: AutoRegistrationRequestRepository,
  private val apiProvider: ApiProvider,
  private val firebaseProvider: FirebaseProvider
) : UseCase<AutoRegistrationResponse>(), ErrorHandler {

  override val pipeline: Observable<AutoRegistrationResponse> get() =
    getRequestAutoRegistration(
      getLoop(
        getGetMarketingName(
          authenticationReduxProvider.watchAutoRegistrationCode
        )
      )
    )
      .let { getHandleAutoRegistrationResponse(it) }

  /**
   * switchMapSingle drops a marketing-name lookup that is still pending when a newer code arrives,
   * so each code is paired only with the name read after it.
   */
  private fun getGetMarketingName(codes: Observable<String>) = codes.switchMapSingle { autoRegistrationCode ->
    deviceRepository.marketingName
      .subscribeOnComputationThread()
      .map { marketingName -> autoRegistrationCode to marketingName }
  }

  private fun
    getLoop(codes: Observable<Pair<String, String>>) = codes.switchMap { (code, marketingName) ->
    // Toggled off while a request is in flight and back on when it finishes
    var canMakeRequest = true
    // Ticks arriving while a request is in flight or permissions are missing are dropped, not
    // queued. The first tick that passes the filter after the code becomes null completes the
    // loop.
    Observable
      .interval(
        5000L,
        TimeUnit.MILLISECONDS,
        Schedulers.io()
      )
      .filter { canMakeRequest && permissionsReduxProvider.areAllGrantedOrDevicePolicyManagerMissing }
      .takeWhile { authenticationReduxProvider.isAutoRegistrationCodeNotNull }
      .map {
        // The lambda flips canMakeRequest instead of setting it, so it must run exactly twice per
        // request: once before sending (to false) and once when the call ends (back to true).
        autoRegistrationRequestRepository.buildAutoRegistrationRequest(code, marketingName)
          .run { this to { canMakeRequest = !canMakeRequest } }
      }
  }

  private fun
    getRequestAutoRegistration(requests: Observable<Pair<AutoRegistrationRequest, () -> Unit>>) =
    requests.switchMapSingle { (request, function) ->
      function()
      // doFinally runs on success, error or disposal, so the flag is restored in each case. For
      // example, a request sent at 5 s that takes 7 s causes the 10 s tick to be filtered out, and
      // the next request goes out on the 15 s tick.
      apiProvider.autoRegistration(request)
        .doFinally(function)
        .ignoreError {
          firebaseProvider.log(Message.AutoRegistrationRequestError)
        }
    }

  private fun
    getHandleAutoRegistrationResponse(responses: Observable<AutoRegistrationResponse>): Observable<AutoRegistrationResponse> =
    responses.doOnNext { response ->
      when (response.registrationState) {
        // A Pending response without a simplified code, or any state not listed here, changes
        // nothing.
        RegistrationState.Pending.value -> response.simplifiedCode?.apply {
          authenticationReduxProvider.updateSimplifiedCode(this)
        }
        RegistrationState.Successful.value -> authenticationReduxProvider.updateAutoRegistrationResponse(
          response
        )
        RegistrationState.Expired.value, RegistrationState.Rejected.value -> {
          firebaseProvider.log(Message.AutoRegistrationCodeExpiredOrRejected)
          authenticationReduxProvider.dispatchRequestNewAutoRegistration()
        }
      }
    }
}
