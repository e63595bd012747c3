/*
 * Wraps possibly-null values in Optional so they can travel through RxJava Observables, which
 * reject null items, then filters or unwraps them downstream. The @JvmName variants give the same
 * wrapping distinct names for Java callers.
 */
package co.belsano.lighthouse.util

import io.reactivex.rxjava3.core.Observable

/**
 * A value that may be absent, for streams and states that can't carry null.
 */
data class Optional<out T>(val value: T?)

val <T> T?.optional: Optional<T> get() = Optional(this)
fun Optional<*>.isNull(): Boolean = value == null
fun Optional<*>.isNotNull(): Boolean = !isNull()

@JvmName("isNullOf")
fun isNull(optional: Optional<*>): Boolean = optional.isNull()

@JvmName("toOptional")
fun <T> T?.getOptional(): Optional<T> = Optional(this)

@JvmName("optionalOf")
fun <T> getOptional(value: T?): Optional<T> = Optional(value)

@JvmName("emptyOptional")
fun <T> getOptionalNull(): Optional<T> = Optional(null)

val optionalNull: Optional<Nothing> = Optional(null)

fun <T> Observable<Optional<T>>.filterOptional(mapper: (T?) -> Boolean): Observable<Optional<T>> =
    filter { mapper(it.value) }

/**
 * Drops empty items first, so the !! after the filter cannot fail.
 */
fun <T> Observable<Optional<T>>.filterOptionalNotNull(): Observable<T & Any> =
    filterOptional { it != null }.map { it.value!! }

/**
 * Maps each item, keeping only non-null results; a mapper returning null drops that item.
 */
fun <T, R : Any> Observable<T>.filterOptionalNotNull(mapper: (T) -> R?): Observable<R> =
    map { mapper(it).optional }.filterOptionalNotNull()

fun <T, R> Observable<Optional<T>>.parseOptional(mapper: (T?) -> R): Observable<R> =
    map { mapper(it.value) }
