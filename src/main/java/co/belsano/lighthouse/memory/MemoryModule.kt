package co.belsano.lighthouse.memory

import org.koin.dsl.module

/**
 * A Koin module that provides dependencies for memory management.
 * This module includes the `MemoryManager` singleton, which handles memory-related events and optimizations.
 *
 * Usage:
 * Add this module to your Koin configuration to make `MemoryManager` available throughout your application.
 *
 * Example:
 * ```
 * startKoin {
 *     androidContext(this@Application)
 *     modules(memoryModule)
 * }
 * ```
 */
val memoryModule = module {
    // One shared instance, so all injectors share the pressure flag; one caller's check clears it
    // for everyone.
    single<MemoryManager> { DefaultMemoryManager() }
}
