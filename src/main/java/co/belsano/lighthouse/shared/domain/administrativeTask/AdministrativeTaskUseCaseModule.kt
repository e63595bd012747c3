/*
 * Registers ten administrative and scheduled task use cases with Koin and returns them together as
 * one array. Each definition builds its use case once and resolves every constructor argument by
 * parameter type from the loaded modules. The Scope extension reads each singleton back, so this
 * module must be loaded before it runs.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * With createdAtStart false, nothing is built when the module loads; each use case is created on
 * its first lookup, so a missing dependency only shows up then.
 */
val administrativeTaskUseCaseModule: Module = module(createdAtStart = false) {
    single {
        CompareTaskVersionUseCase(
            get(),
            get(),
            get()
        )
    }
    single {
        RequestAndSaveTaskUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        UpdateAdministrativeTaskUseCase(
            get(),
            get(),
            get()
        )
    }
    single {
        CompareScheduleTaskVersionUseCase(
            get(),
            get(),
            get()
        )
    }
    single {
        // Each get() takes its type from the matching constructor parameter, so the number of
        // calls must match the constructor's parameter count.
        RequestAndSaveScheduleTaskUseCase(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        RestoreScheduledTaskUseCase(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        ValidateScheduledTasksRecurrentlyUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        UpdateRecurrentlyScheduledTaskUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        ExecuteScheduledTaskUseCase(
            get(),
            get(),
            get(),
            get()
        )
    }
    single {
        UpdateScheduledAdministrativeTaskUseCase(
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
 * The array is typed as UseCase, so every listed class must implement UseCase to compile; a use
 * case registered above but left out here is not returned.
 */
fun Scope.administrativeTaskUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<CompareTaskVersionUseCase>(),
    get<RequestAndSaveTaskUseCase>(),
    get<UpdateAdministrativeTaskUseCase>(),
    get<CompareScheduleTaskVersionUseCase>(),
    get<RequestAndSaveScheduleTaskUseCase>(),
    get<RestoreScheduledTaskUseCase>(),
    get<ValidateScheduledTasksRecurrentlyUseCase>(),
    get<UpdateRecurrentlyScheduledTaskUseCase>(),
    get<ExecuteScheduledTaskUseCase>(),
    get<UpdateScheduledAdministrativeTaskUseCase>()
)
