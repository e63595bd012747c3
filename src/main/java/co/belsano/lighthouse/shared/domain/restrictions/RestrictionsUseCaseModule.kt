/*
 * Registers UpdateRestrictionsUseCase as a Koin singleton built from four injected dependencies,
 * and exposes it in an array.
 */
package co.belsano.lighthouse.shared.domain.restrictions

import org.koin.core.scope.Scope
import org.koin.dsl.module

val restrictionsUseCaseModule =
    module { single { UpdateRestrictionsUseCase(get(), get(), get(), get()) } }

fun Scope.restrictionsUseCaseList() = arrayOf(get<UpdateRestrictionsUseCase>())
