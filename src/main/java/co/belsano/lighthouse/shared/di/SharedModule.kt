/*
 * Builds the app's Koin dependency graph as one list. A local module registers the shared
 * AppStore, and each `plus` appends one feature or provider module in the order written. The
 * result is a List<Module> rather than a single Module, so whatever loads it must accept a list. A
 * new feature module joins the graph only if it is appended to this chain.
 */
package co.belsano.lighthouse.shared.di

import co.belsano.lighthouse.shared.device.deviceModule
import co.belsano.lighthouse.shared.domain.useCaseModule
import co.belsano.lighthouse.shared.emm.emmModule
import co.belsano.lighthouse.shared.firebase.firebaseModule
import co.belsano.lighthouse.shared.label.labelModule
import co.belsano.lighthouse.shared.location.locationModule
import co.belsano.lighthouse.shared.network.networkModule
import co.belsano.lighthouse.shared.permissions.permissionsModule
import co.belsano.lighthouse.shared.persistence.persistenceModule
import co.belsano.lighthouse.shared.persistence.database.providers.daoProvidersModule
import co.belsano.lighthouse.shared.persistence.preferences.providers.preferencesProvidersModule
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.DefaultAppStore
import co.belsano.lighthouse.shared.redux.providers.reduxProvidersModule
import co.belsano.lighthouse.shared.scheduling.schedulingModule
import co.belsano.lighthouse.shared.screen.screenModule
import co.belsano.lighthouse.shared.transfers.transferModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin's Module.plus(Module) turns the first module into a two-item list, and every later `plus`
 * is the standard List.plus that returns a new, longer list.
 */
val sharedModule: List<Module> = module {
    // `single` keeps one DefaultAppStore, created when first requested, and hands that same
    // instance to every component that asks for AppStore.
    single<AppStore> { DefaultAppStore() }
}.plus(networkModule)
    .plus(persistenceModule)
    .plus(permissionsModule)
    .plus(useCaseModule)
    .plus(deviceModule)
    .plus(transferModule)
    .plus(labelModule)
    .plus(locationModule)
    .plus(screenModule)
    .plus(firebaseModule)
    .plus(schedulingModule)
    .plus(emmModule)
    .plus(reduxProvidersModule)
    .plus(daoProvidersModule)
    .plus(preferencesProvidersModule)
