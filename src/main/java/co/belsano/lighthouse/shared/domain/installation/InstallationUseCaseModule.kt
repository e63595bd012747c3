/*
 * Registers the installation use cases as Koin singletons and gathers them into one array resolved
 * from a Koin scope.
 */
package co.belsano.lighthouse.shared.domain.installation

import co.belsano.lighthouse.shared.domain.UseCase

import org.koin.core.scope.Scope
import org.koin.dsl.module

val installationUseCaseModule = module {

    // Each constructor argument is resolved by type with get(), so every dependency must be
    // declared in a loaded module or creation fails.
    single {
        GenerateInstallationIdUseCase(
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get(),
            permissionsReduxProvider = get(),
            crypto = get(),
            configFileRepository = get()
        )
    }

    single {
        SaveConfigFileUseCase(
            permissionsReduxProvider = get(),
            privatePreferencesProvider = get(),
            configFileRepository = get()
        )
    }

    single {
        SendInstallationIdToEMMUseCase(
            privatePreferencesProvider = get(),
            statesReporter = get()
        )
    }

    single {
        SendInstallationIdToFirebaseUseCase(
            privatePreferencesProvider = get(),
            firebaseProvider = get()
        )
    }

}

/**
 * Each get returns the single instance declared above; UseCase<out Any> lets use cases with
 * different result types share one array.
 */
fun Scope.installationUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<GenerateInstallationIdUseCase>(),
    get<SaveConfigFileUseCase>(),
    get<SendInstallationIdToEMMUseCase>(),
    get<SendInstallationIdToFirebaseUseCase>(),
)
