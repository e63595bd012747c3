/*
 * A Koin module that binds each preferences provider interface to its default implementation as a
 * singleton, built from the matching repository resolved from the graph.
 */
package co.belsano.lighthouse.shared.persistence.preferences.providers

import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.SharedPreferencesRepository
import org.koin.dsl.module

val preferencesProvidersModule = module {

    single<PrivatePreferencesProvider> { DefaultPrivatePreferencesProvider(get<PrivatePreferencesRepository>()) }

    single<SharedPreferencesProvider> { DefaultSharedPreferencesProvider(get<SharedPreferencesRepository>()) }
}
