/*
 * Groups the four coroutine dispatchers so implementations can supply other dispatchers than the
 * defaults.
 */
package co.belsano.lighthouse.util

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
