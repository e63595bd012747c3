/*
 * Registers thirteen screen and circle-notification use cases as Koin singletons and gathers them
 * into one array of UseCase<*>. The module only says how to build each object, and nothing is
 * built until something resolves it. screenUseCaseList resolves every registered use case from a
 * Scope, so this module must be loaded into that Koin context first.
 */
package co.belsano.lighthouse.shared.domain.screen

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.screen.notification.NoInternetCircleNotificationUseCase
import co.belsano.lighthouse.shared.domain.screen.notification.NoServerCircleNotificationUseCase
import co.belsano.lighthouse.shared.domain.screen.notification.StorageCapacityCircleNotificationUseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With createdAtStart = false, each singleton is built on its first lookup, not when Koin starts,
 * and that one instance is reused for every later lookup.
 */
val screenUseCaseModule = module(createdAtStart = false) {
    single<FinishScreenOffUseCase> { FinishScreenOffUseCase(get(), get(), get()) }
    single<FinishScreenOnUseCase> { FinishScreenOnUseCase(get(), get(), get()) }
    single<HardwareRotationUseCase> { HardwareRotationUseCase(get(), get(), get(), get()) }
    // Each get() resolves one constructor argument by its parameter type, so these five
    // dependencies must be registered in a loaded module.
    single<RequestDeviceScreenOffUseCase> { RequestDeviceScreenOffUseCase(get(), get(), get(), get(), get()) }
    single<RequestDeviceScreenOnUseCase> { RequestDeviceScreenOnUseCase(get(), get(), get(), get()) }
    single<RequestTvScreenOffUseCase> { RequestTvScreenOffUseCase(get(), get(), get(), get()) }
    single<RequestTvScreenOnUseCase> { RequestTvScreenOnUseCase(get(), get(), get(), get()) }
    single<RestoreScreenOrientationToInitialUseCase> { RestoreScreenOrientationToInitialUseCase(get(), get(), get()) }
    single<SetInitialScreenStateUseCase> { SetInitialScreenStateUseCase(get(), get(), get(), get()) }
    single<KeepScreenAwakeUseCase> { KeepScreenAwakeUseCase(get(), get(), get(), get()) }
    single<NoInternetCircleNotificationUseCase> { NoInternetCircleNotificationUseCase(get(), get(), get(), get()) }
    single<NoServerCircleNotificationUseCase> { NoServerCircleNotificationUseCase(get(), get(), get(), get()) }
    single<StorageCapacityCircleNotificationUseCase> { StorageCapacityCircleNotificationUseCase(get(), get(), get(), get()) }
}

/**
 * Building this array creates all thirteen singletons at once, and any type listed here but not
 * registered makes the call throw.
 */
fun Scope.screenUseCaseList() = arrayOf<UseCase<*>>(
        get<FinishScreenOffUseCase>(),
        get<FinishScreenOnUseCase>(),
        get<HardwareRotationUseCase>(),
        get<RequestDeviceScreenOffUseCase>(),
        get<RequestDeviceScreenOnUseCase>(),
        get<RequestTvScreenOffUseCase>(),
        get<RequestTvScreenOnUseCase>(),
        get<RestoreScreenOrientationToInitialUseCase>(),
        get<SetInitialScreenStateUseCase>(),
        get<KeepScreenAwakeUseCase>(),
        get<NoInternetCircleNotificationUseCase>(),
        get<NoServerCircleNotificationUseCase>(),
        get<StorageCapacityCircleNotificationUseCase>()
)
