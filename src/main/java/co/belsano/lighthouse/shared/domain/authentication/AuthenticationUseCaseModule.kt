/*
 * Registers six authentication use cases as Koin singletons and offers a Scope extension that
 * fetches all six as one array. Koin fills each constructor argument with get(), matched by the
 * declared parameter type. Load this module, along with modules that provide those dependencies,
 * before calling authenticationCaseList, or resolution fails.
 */
package co.belsano.lighthouse.shared.domain.authentication

import co.belsano.lighthouse.shared.domain.UseCase

import org.koin.core.scope.Scope
import org.koin.dsl.module

val authenticationCaseModule = module {

    // Because single builds the object lazily on first request and then reuses it, every consumer
    // shares one instance.
    single {
        AutoRegistrationUseCase(
            authenticationReduxProvider = get(),
            deviceRepository = get(),
            permissionsReduxProvider = get(),
            autoRegistrationRequestRepository = get(),
            apiProvider = get(),
            firebaseProvider = get()
        )
    }

    single {
        CreateAutoRegistrationCodeUseCase(
            authenticationReduxProvider = get(),
            crypto = get()
        )
    }

    single {
        DefineAuthenticationStatusUseCase(
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get()
        )
    }

    single {
        SaveDeviceKeysUseCase(
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get()
        )
    }

    single {
        SaveInitialSettingsUseCase(
            authenticationReduxProvider = get(),
            settingsDaoProvider = get(),
            downloadScheduleDaoProvider = get(),
            versionsDaoProvider = get(),
            presetSettingsRepository = get()
        )
    }

    single {
        SaveInitialLicenseUseCase(
            authenticationReduxProvider = get(),
            privatePreferencesProvider = get(),
            versionsDaoProvider = get()
        )
    }
}

/**
 * The array keeps the declaration order shown here, and each entry is resolved by its type.
 */
fun Scope.authenticationCaseList() = arrayOf<UseCase<*>>(
    get<AutoRegistrationUseCase>(),
    get<CreateAutoRegistrationCodeUseCase>(),
    get<DefineAuthenticationStatusUseCase>(),
    get<SaveDeviceKeysUseCase>(),
    get<SaveInitialSettingsUseCase>(),
    get<SaveInitialLicenseUseCase>()
)
