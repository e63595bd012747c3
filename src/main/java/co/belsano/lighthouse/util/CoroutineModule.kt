/*
 * Registers the dispatcher provider as a Koin singleton, created lazily on first request.
 */
package co.belsano.lighthouse.util

import org.koin.dsl.module

val coroutineModule = module(createdAtStart = false) {
    single<DispatcherProvider> { DefaultDispatcherProvider() }
}
