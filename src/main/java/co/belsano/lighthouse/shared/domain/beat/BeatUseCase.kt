/*
 * Sends a beat request to the API on a repeating timer while the user is authenticated, with the
 * period taken from stored settings. Each authentication emission restarts a settings watch, each
 * settings value restarts the timer, and each tick builds a request, sends it, records the last
 * activity time, fetches remote configuration and stores the response. Because every stage uses a
 * switching operator, a newer upstream value cancels the work the older one started.
 */
package co.belsano.lighthouse.shared.domain.beat

import co.belsano.lighthouse.model.network.BeatRequest
import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.shared.device.BeatRequestRepository
import co.belsano.lighthouse.shared.device.DateManager
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.firebase.Message
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.util.ErrorHandler
import co.belsano.lighthouse.util.toUnit

import io.reactivex.rxjava3.core.Observable

import java.util.concurrent.TimeUnit

class BeatUseCase(
    private val authenticationReduxProvider: AuthenticationReduxProvider,
    private val beatReduxProvider: BeatReduxProvider,
    private val settingsDaoProvider: SettingsDaoProvider,
    private val apiProvider: ApiProvider,
    private val beatRequestRepository: BeatRequestRepository,
    private val firebaseProvider: FirebaseProvider,
    private val preferencesProvider: PrivatePreferencesProvider,
    private val dateManager: DateManager
) : UseCase<BeatResponse>(), ErrorHandler {

    /**
     * Converts the stored beat time from seconds to milliseconds, falling back to the default when
     * it is null. Repeats of the same value are dropped so they do not restart the timer, and the
     * inner stream completes at the first setting emitted while signed out.
     */
    private val Observable<Unit>.watchSettings: Observable<Long>
        get() = switchMap {
            settingsDaoProvider
                .watchSettings
                .map {
                    // For example, a beatTime of 30 becomes 30000 ms.
                    it.beatTime?.let { time ->
                        time * 1000L
                    } ?: Constants.Beat.DEFAULT_TIME_IN_MILLISECONDS
                }
                .distinctUntilChanged()
                .takeWhile { authenticationReduxProvider.isAuthenticated }
        }

    /**
     * Fires once immediately and then every period; a new period replaces the old timer.
     */
    private val Observable<Long>.loop: Observable<Unit>
        get() = switchMap { time ->
            Observable.just(Unit)
                .mergeWith(
                    Observable.interval(time, TimeUnit.MILLISECONDS)
                        .takeWhile { authenticationReduxProvider.isAuthenticated }
                        .toUnit()
                )
        }

    private val Observable<Unit>.buildBeatRequest: Observable<BeatRequest>
        get() = map { beatRequestRepository.buildBeatRequest() }

    /**
     * switchMapSingle drops the pending request when a new tick arrives, so overlapping beats are
     * not sent.
     */
    private val Observable<BeatRequest>.beat: Observable<BeatResponse>
        get() = switchMapSingle { beatRequest ->
            apiProvider.beat(beatRequest)
                .ignoreError {
                    firebaseProvider.log(Message.BeatRequestError)
                }
        }
            .doOnNext {
                // Runs only for responses that reach this stage.
                preferencesProvider.saveLastActivity(dateManager.getCurrentDateString())
            }

    private val Observable<BeatResponse>.fetchRemoteConfig: Observable<BeatResponse>
        get() = doOnNext { firebaseProvider.fetchRemoteConfiguration() }

    private val Observable<BeatResponse>.saveBeatResponse: Observable<BeatResponse>
        get() = doOnNext { beatReduxProvider.saveBeatResponse(it) }

    override val pipeline: Observable<BeatResponse>
        get() = authenticationReduxProvider.watchIsAuthenticated
            .watchSettings
            .loop
            .buildBeatRequest
            .beat
            .fetchRemoteConfig
            .saveBeatResponse
}
