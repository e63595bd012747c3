/*
 * Forwards device motion to the app store while the service runs. The sensor library's movement
 * detector calls back when the device moves and when it becomes still. Each callback dispatches
 * Move or PutDown. Detection starts in onCreate and stops in onDestroy, so the service's lifetime
 * bounds when actions can be sent.
 */
package co.belsano.lighthouse.services

import android.app.Service
import android.content.Intent
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.InteractionAction
import co.belsano.lighthouse.shared.util.Logger
import com.github.nisrulz.sensey.MovementDetector
import com.github.nisrulz.sensey.Sensey
import io.reactivex.rxjava3.disposables.CompositeDisposable
import org.koin.android.ext.android.inject

class MotionBackgroundService : Service(), MovementDetector.MovementListener {
    private val appStore: AppStore by inject()
    private val log: Logger = Logger(this)
    private val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        log.i("\uD83C\uDF43 Motion service has been CREATED")
        startMovementDetection()
    }

    override fun onDestroy() {
        log.i("\uD83C\uDF43 Motion service has been DESTROYED")
        stopMovementDetection()
        disposable.clear()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): Nothing? = null

    /**
     * START_STICKY asks the system to recreate the service after it is killed, and onCreate then
     * restarts detection.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    // MovementDetector.MovementListener methods
    override fun onStationary() {
        log.i("\uD83C\uDF43 Device has been put down")
        appStore.dispatch(InteractionAction.PutDown)
    }

    override fun onMovement() {
        log.i("\uD83C\uDF43 Device is moving")
        appStore.dispatch(InteractionAction.Move)
    }

    // Private members
    private fun startMovementDetection() {
        // Sampling period 2
        Sensey.getInstance().init(this, 2)
        // init must run before detection starts. This service serves as both the context and the
        // listener, and the threshold and stationary delay come from Constants.
        Sensey.getInstance().startMovementDetection(
            Constants.Motion.MOVEMENT_THRESHOLD,
            Constants.Motion.TIME_BEFORE_DECLARING_STATIONARY,
            this
        )
    }

    /**
     * The listener is removed before the library instance is stopped, so no callback reaches a
     * destroyed service.
     */
    private fun stopMovementDetection() {
        Sensey.getInstance().stopMovementDetection(this)
        Sensey.getInstance().stop()
    }
}
