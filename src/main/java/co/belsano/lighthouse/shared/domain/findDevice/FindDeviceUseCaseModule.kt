/*
 * Registers one shared FindDeviceUseCase in Koin, resolving its three providers from the
 * container, and exposes it as a one-element array.
 */
package co.belsano.lighthouse.shared.domain.findDevice

import org.koin.core.scope.Scope
import org.koin.dsl.module

val findDeviceUseCaseModule = module {
  single {
    FindDeviceUseCase(
      authenticationReduxProvider = get(),
      adminTaskDaoProvider = get(),
      screenReduxProvider = get()
    )
  }
}

fun Scope.findDeviceUseCaseList(): Array<FindDeviceUseCase> {
  return arrayOf(
    get<FindDeviceUseCase>()
  )
}
