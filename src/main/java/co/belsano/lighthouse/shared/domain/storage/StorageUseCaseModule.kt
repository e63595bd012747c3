/*
 * Registers the storage update use case as a Koin singleton and returns it, resolved, in a
 * one-element array.
 */
package co.belsano.lighthouse.shared.domain.storage

import org.koin.core.scope.Scope
import org.koin.dsl.module

val storageUseCaseModule = module {

    single { UpdateStorageLocationsUseCase(get(), get(), get(), get()) }
}

fun Scope.storageUseCaseList(): Array<UpdateStorageLocationsUseCase> =
    arrayOf(get<UpdateStorageLocationsUseCase>())
