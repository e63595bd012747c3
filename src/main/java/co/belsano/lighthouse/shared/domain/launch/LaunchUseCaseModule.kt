/*
 * Registers the three launch use cases as Koin singletons, with each constructor argument resolved
 * by type from the graph. launchUseCaseList fetches them from a scope.
 */
package co.belsano.lighthouse.shared.domain.launch

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

val launchUseCaseModule: Module = module {
    single {
        LastApplicationStartUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        AutoLaunchUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    single {
        EmergencyResetter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}

/**
 * The array order is AutoLaunchUseCase, then LastApplicationStartUseCase, then EmergencyResetter.
 * Because the definitions are single, repeated calls return the same instances.
 */
fun Scope.launchUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<AutoLaunchUseCase>(),
    get<LastApplicationStartUseCase>(),
    get<EmergencyResetter>()
)
