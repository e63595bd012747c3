package co.belsano.lighthouse.util

import io.reactivex.rxjava3.core.Observable

val <T> T.optional: Optional<T> get() = Optional(this)
val <T> Optional<T>.isNull: Boolean get() = value == null
val <T> Optional<T>.isNotNull: Boolean get() = !isNull

val optionalNull: Optional<Any?> = Optional(null)

fun <T> Observable<Optional<T>>.filterOptional(mapper: (T?) -> Boolean): Observable<Optional<T>> =
    filter { mapper(it.value) }

/**
 * Empty items are dropped first, so the !! cannot throw.
 */
fun <T> Observable<Optional<T>>.filterOptionalNotNull(): Observable<T> =
    filterOptional { it != null }.map { it.value!! }

/**
 * Items for which mapper returns null are dropped.
 */
fun <T, R> Observable<T>.filterOptionalNotNull(mapper: (T) -> R): Observable<R> =
    map { mapper(it).optional }.filterOptionalNotNull()

/**
 * Empty items still pass through, with mapper receiving null.
 */
fun <T, R> Observable<Optional<T>>.parseOptional(mapper: (T?) -> R): Observable<R> =
    map { mapper(it.value) }
