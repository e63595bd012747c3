/*
 * Registers the four license use cases as Koin singletons, each constructor dependency resolved by
 * type through get(), and gathers those same instances into an array.
 */
package co.belsano.lighthouse.shared.domain.license

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val licenseUseCaseModule = module {
  single { CompareLicenseVersionUseCase(get(), get(), get()) }
  single { RequestAndSaveLicenseUseCase(get(), get(), get(), get()) }
  single { ValidateLicenseStateUseCase(get(), get(), get()) }
  single { RestoreReproductionStateUseCase(get(), get(), get()) }
}

/**
 * Resolving requires licenseUseCaseModule to be loaded.
 */
fun Scope.licenseUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<CompareLicenseVersionUseCase>(),
    get<RequestAndSaveLicenseUseCase>(),
    get<RestoreReproductionStateUseCase>(),
    get<ValidateLicenseStateUseCase>()
)
