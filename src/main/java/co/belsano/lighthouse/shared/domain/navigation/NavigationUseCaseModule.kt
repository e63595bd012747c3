/*
 * Registers six navigation use cases as Koin singletons and lists them as one array.
 */
package co.belsano.lighthouse.shared.domain.navigation

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module
import java.io.Serializable

/**
 * Each get() resolves a constructor argument by type on first request, so those dependencies need
 * a loaded module.
 */
val navigationUseCaseModule = module {
  single<InformationNavigationUseCase> { InformationNavigationUseCase(get(), get(), get(), get()) }
  single<LaunchNavigationUseCase> { LaunchNavigationUseCase(get(), get(), get()) }
  single<LoadingNavigationUseCase> { LoadingNavigationUseCase(get(), get(), get(), get(), get()) }
  single<PlayerNavigationUseCase> { PlayerNavigationUseCase(get(), get(), get()) }
  single<ProgressNavigationUseCase> { ProgressNavigationUseCase(get(), get()) }
  single<RegistrationNavigationUseCase> { RegistrationNavigationUseCase(get(), get(), get()) }
}

/**
 * Always returns null, typed as the caller's T.
 */
fun <T> noNavigationRequired(): T? = null

/**
 * Needs this module loaded; singletons mean repeated calls return the same instances.
 */
fun Scope.navigationUseCaseList(): Array<UseCase<out Serializable>> =
  arrayOf(
    get<InformationNavigationUseCase>(),
    get<LaunchNavigationUseCase>(),
    get<LoadingNavigationUseCase>(),
    get<PlayerNavigationUseCase>(),
    get<ProgressNavigationUseCase>(),
    get<RegistrationNavigationUseCase>(),
  )
