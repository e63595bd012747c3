/*
 * Registers twelve software use cases as Koin singletons and gathers them into one array. Each
 * constructor argument is resolved by type from the same container, so every dependency type needs
 * a loaded definition. The module must be loaded before softwareUseCaseList is called.
 */
package co.belsano.lighthouse.shared.domain.software

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val softwareUseCaseModule = module {
    single {
        // Koin fills each get() by the type of the matching constructor parameter, so adding a
        // parameter needs another get() here.
        CheckSoftwareAutoUpdateUseCase(get(), get(), get(), get(), get())
    }

    single {
        CheckSoftwareForNoRootUseCase(get(), get(), get(), get())
    }

    single {
        CheckSoftwareFromAdminTaskUseCase(get(), get(), get(), get())
    }

    single {
        CleanSoftwareStatusUseCase(get())
    }

    single {
        CleanPreferencesBackupAfterUpdateUseCase(get(), get(), get())
    }

    single {
        CompareSoftwareVersionUseCase(get(), get(), get())
    }

    single {
        SoftwareDownloadUseCase(get(), get(), get(), get())
    }

    single {
        RequestSoftwareUseCase(get(), get(), get())
    }

    single {
        RestorePreferencesAfterUpgradeUseCase(get(), get(), get(), get())
    }

    single {
        // Each of these eight arguments is looked up by type alone, so parameters of the same type
        // receive the same definition.
        UpgradeSoftwareUseCase(get(), get(), get(), get(), get(), get(), get(), get())
    }

    single {
        CompleteUpdateSoftwareFromAdminTaskUseCase(get(), get())
    }

    single {
        FinishFailedUpdateSoftwareFromAdminTaskUseCase(get(), get(), get(), get())
    }
}

/**
 * Returns the module's shared singleton instances in registration order, and Koin throws if any
 * definition is missing.
 */
fun Scope.softwareUseCaseList(): Array<UseCase<*>> =
    arrayOf(
        get<CheckSoftwareAutoUpdateUseCase>(),
        get<CheckSoftwareForNoRootUseCase>(),
        get<CheckSoftwareFromAdminTaskUseCase>(),
        get<CleanSoftwareStatusUseCase>(),
        get<CleanPreferencesBackupAfterUpdateUseCase>(),
        get<CompareSoftwareVersionUseCase>(),
        get<SoftwareDownloadUseCase>(),
        get<RequestSoftwareUseCase>(),
        get<RestorePreferencesAfterUpgradeUseCase>(),
        get<UpgradeSoftwareUseCase>(),
        get<CompleteUpdateSoftwareFromAdminTaskUseCase>(),
        get<FinishFailedUpdateSoftwareFromAdminTaskUseCase>()
    )
