/*
 * Base class for background use cases. A subclass supplies `pipeline`, and `start` subscribes to
 * it on the computation thread and ignores emitted values, so only side effects inside the chain
 * matter. Errors end the stream and are passed to FirebaseProvider. `destroy` uses `clear`, which
 * keeps the container usable, so `start` may be called again.
 */
package co.belsano.lighthouse.shared.domain

import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.util.subscribeOnComputationThread
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class UseCase<T> : KoinComponent {

    val log = Logger(this)

    private val firebaseProvider: FirebaseProvider by inject()
    private val disposable = CompositeDisposable()

    fun start() {
        pipeline
            .subscribeOnComputationThread()
            .subscribe(
            {
                /* Intentionally empty. */
            },
            { throwable ->
                firebaseProvider.recordException(throwable)
            })
            .addTo(disposable)
    }

    fun destroy() {
        disposable.clear()
    }

    /**
     * `start` reads this each time, so a getter-based override builds a fresh chain per call.
     */
    abstract val pipeline: Observable<T>
}
