/*
 * Adds RxJava error-handling extensions to any class that implements this interface. Each
 * ignoreError variant logs the error with println and may run a callback. It then swaps the failed
 * stream for one that never emits, completes or errors, so subscribers just stop receiving events.
 * retryOnHttpException passes its settings to the private retry helper. That helper counts
 * failures for each subscription and resubscribes after a fixed delay while the predicate accepts
 * the error and retries remain.
 */
package co.belsano.lighthouse.shared.util

import co.belsano.lighthouse.shared.environment.Constants
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import retrofit2.HttpException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

interface ErrorHandler {

    /** Ignore any error */
    fun Completable.ignoreError(): Completable {
        return doOnError { println("❌ Ignoring error on pipeline: $it") }
            .onErrorResumeNext { Completable.never() }
    }

    /** Ignore any error and handle it */
    fun <T : Any> Flowable<T>.ignoreError(handle: ((Throwable) -> Unit)? = null): Flowable<T> {
        return doOnError { throwable ->
            println("❌ Ignoring error on pipeline: $throwable")
            handle?.invoke(throwable)
        }.onErrorResumeNext { Flowable.never() }
    }

    /** Ignore any error and handle it */
    fun <T : Any> Single<T>.ignoreError(handle: (() -> Unit)? = null): Single<T> {
        return doOnError {
            println("❌ Ignoring error on pipeline: $it")
            handle?.invoke()
        }.onErrorResumeNext { Single.never() }
    }

    /** Retry this [Single] on [HttpException] */
    fun <T : Any> Single<T>.retryOnHttpException(): Single<T> {
        val maxRetries = Constants.Api.RETRY_COUNT
        val duration: Long = Constants.Api.RETRY_DELAY_IN_SECONDS
        val timeUnit: TimeUnit = TimeUnit.SECONDS

        // Only an HttpException whose status code is not in the no-retry list is retried; any
        // other throwable fails at once.
        return retry(maxRetries, duration, timeUnit) { throwable ->
            if (throwable is HttpException) {
                throwable.code() !in Constants.Api.NO_RETRY_STATUS_CODES
            } else false
        }
    }

    /** Retry this [Single] on [Throwable] if the [predicate] returns true */
    private fun <T : Any> Single<T>.retry(
        times: Int,
        delay: Long,
        timeUnit: TimeUnit,
        predicate: (Throwable) -> Boolean
    ): Single<T> {
        // The counter is created inside the retryWhen handler, so each subscription counts its own
        // failures. With times 3, errors one to three each wait for the delay and resubscribe when
        // the timer fires. The fourth error is passed on downstream.
        return retryWhen { observable ->
            var counter = AtomicInteger()
            observable.flatMap { throwable ->
                if (counter.getAndIncrement() != times && predicate(throwable)) {
                    Flowable.timer(delay, timeUnit)
                } else {
                    Flowable.error(throwable)
                }
            }
        }
    }
}
