/*
 * Extension functions over RxJava 3 types that pin work to io, computation or Android main
 * threads, reshape streams (unit items, collection emptiness, boolean filters, previous-item
 * pairs), retry with a fallback value and thin out bursts. Each subscribeOn variant chains into
 * the matching observeOn variant, so the source and downstream delivery share one scheduler. The
 * main-thread subscribers add their subscription to the caller's CompositeDisposable and share one
 * private error logger unless handlers are given.
 */
package co.belsano.lighthouse.util

import co.belsano.lighthouse.shared.util.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * observeOn only moves delivery of later items; the source still runs wherever it was subscribed.
 */
fun <T> Observable<T>.observeOnIoThread() = observeOn(Schedulers.io())

fun <T> Single<T>.observeOnIoThread() = observeOn(Schedulers.io())

fun <T> Flowable<T>.observeOnIoThread() = observeOn(Schedulers.io())

fun <T> Maybe<T>.observeOnIoThread() = observeOn(Schedulers.io())

fun Completable.observeOnIoThread() = observeOn(Schedulers.io())

/**
 * The trailing observeOn keeps downstream operators on io even if an upstream operator switches
 * threads.
 */
fun <T> Observable<T>.subscribeOnIoThread() =
    subscribeOn(Schedulers.io()).observeOnIoThread()

fun <T> Single<T>.subscribeOnIoThread() =
    subscribeOn(Schedulers.io()).observeOnIoThread()

fun <T> Flowable<T>.subscribeOnIoThread() =
    subscribeOn(Schedulers.io()).observeOnIoThread()

fun <T> Maybe<T>.subscribeOnIoThread() =
    subscribeOn(Schedulers.io()).observeOnIoThread()

fun Completable.subscribeOnIoThread() =
    subscribeOn(Schedulers.io()).observeOnIoThread()

/**
 * The computation scheduler is a bounded pool sized to the processor count, suited to CPU work
 * rather than blocking calls.
 */
fun <T> Observable<T>.observeOnComputationThread() = observeOn(Schedulers.computation())

fun <T> Single<T>.observeOnComputationThread() = observeOn(Schedulers.computation())

fun <T> Flowable<T>.observeOnComputationThread() = observeOn(Schedulers.computation())

fun <T> Maybe<T>.observeOnComputationThread() = observeOn(Schedulers.computation())

fun Completable.observeOnComputationThread() = observeOn(Schedulers.computation())

fun <T> Observable<T>.subscribeOnComputationThread() =
    subscribeOn(Schedulers.computation()).observeOnComputationThread()

fun <T> Single<T>.subscribeOnComputationThread() =
    subscribeOn(Schedulers.computation()).observeOnComputationThread()

fun <T> Flowable<T>.subscribeOnComputationThread() =
    subscribeOn(Schedulers.computation()).observeOnComputationThread()

fun <T> Maybe<T>.subscribeOnComputationThread() =
    subscribeOn(Schedulers.computation()).observeOnComputationThread()

fun Completable.subscribeOnComputationThread() =
    subscribeOn(Schedulers.computation()).observeOnComputationThread()

/**
 * Each item becomes Unit, keeping timing and count but dropping the value.
 */
fun <T> Observable<T>.toUnit(): Observable<Unit> = map { }

fun <T> Single<T>.toUnit(): Single<Unit> = map { }

fun <T, R : Collection<T>> Observable<R>.filterNotEmpty(): Observable<R> = filter { !it.isEmpty() }

fun <T, R : Collection<T>> Observable<R>.isNotEmpty(): Observable<Boolean> = map { !it.isEmpty() }

fun <T, R : Collection<T>> Observable<R>.filterEmpty(): Observable<R> = filter { it.isEmpty() }

// Emits (previous, current); the first item is paired with itself.
fun <T> Observable<T>.pairWithPrevious(distinct: Boolean = false) = map { it to it }
    .scan { acc, curr -> acc.second to curr.second }
    .compose<Pair<T, T>> { obs -> if (distinct) obs.filter { (a, b) -> a != b } else obs }

/**
 * Only true items pass, each as Unit.
 */
fun Observable<Boolean>.filterTrue(): Observable<Unit> = filter { it }.toUnit()

fun Observable<Boolean>.filterFalse(): Observable<Unit> = filter { !it }.toUnit()

fun Observable<Boolean>.toggle(): Observable<Boolean> = map { !it }

/**
 * Errors trigger delayed resubscription until the retry budget runs out; the final error is
 * swallowed and replaced by fallback, after which the stream completes.
 */
fun <T : Any> Flowable<T>.retryOrFallback(times: Int, delay: Long, timeUnit: TimeUnit, fallback: T) =
    retryWhen { flowable ->
        val counter = AtomicInteger()
        // The counter is created inside the handler, so each subscription gets its own retry
        // budget.
        flowable.flatMap {
            // getAndIncrement returns the old count: with times = 2, errors at counts 0 and 1 wait
            // and retry, the third error (count 2) passes through; times = 0 retries never.
            if (counter.getAndIncrement() == times) {
                Flowable.error<Long>(it)
            } else {
                // The timer's single tick after delay is what makes retryWhen resubscribe.
                Flowable.timer(delay, timeUnit)
            }
        }
    }.onErrorResumeNext { Flowable.just(fallback) }

// Emits the first item of each interval and the last one after it settles, skipping repeats.
fun <T> Observable<T>.filterByTimeInterval(interval: Long, timeUnit: TimeUnit): Observable<T> = publish {
    // publish shares one upstream subscription between both branches.
    val observable1 = it.throttleFirst(interval, timeUnit, Schedulers.io())
    val observable2 = it.debounce(interval, timeUnit, Schedulers.io())
    // With interval 300 ms, A at 0 and B at 100 yield A at 0 and B at 400; a lone A reaches both
    // branches and distinctUntilChanged drops the repeat.
    Observable.merge(observable1, observable2).distinctUntilChanged()
}

/**
 * Upstream connects on the first subscriber and stays connected; later subscribers get the latest
 * item at once.
 */
fun <T> Observable<T>.replayAutoConnect(): Observable<T> = replay(1).autoConnect()

fun <T, R : Any> Observable<T>.mapAndFilterOptionalNotNull(
    mapper: (T) -> R?
): Observable<R> = map { mapper(it).optional }
    .distinctUntilChanged()
    .filterOptionalNotNull()

/**
 * Delivers on the Android main thread and keeps the subscription in [disposable]; errors are logged.
 */
fun <T : Any> Observable<T>.subscribeOnMainThread(disposable: CompositeDisposable, onNext: (T) -> Unit = {}) {
    // The returned Disposable lives in the composite, so clearing it cancels delivery.
    disposable.add(observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, ::logMainThreadError))
}

/**
 * As above, with the caller's own error and completion handlers.
 */
fun <T : Any> Observable<T>.subscribeOnMainThread(
    disposable: CompositeDisposable,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onComplete: () -> Unit,
) {
    disposable.add(observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, onComplete))
}

fun <T : Any> Single<T>.subscribeOnMainThread(disposable: CompositeDisposable, onSuccess: (T) -> Unit = {}) {
    disposable.add(observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, ::logMainThreadError))
}

fun Completable.subscribeOnMainThread(disposable: CompositeDisposable, onComplete: () -> Unit = {}) {
    disposable.add(observeOn(AndroidSchedulers.mainThread()).subscribe(onComplete, ::logMainThreadError))
}

/**
 * Builds a new Logger tagged MainThread on every error.
 */
private fun logMainThreadError(throwable: Throwable) = Logger("MainThread").e("Main thread subscription failed", throwable)
