/*
 * Registers seven settings use cases in a Koin module, each as a singleton built from redux,
 * network, database, preferences and Firebase dependencies that the container resolves. The Scope
 * extension below resolves the same seven types into one array typed as UseCase. The module itself
 * binds none of those dependencies, so the modules that do must be loaded into the same Koin
 * application before any use case is requested.
 */
package co.belsano.lighthouse.shared.domain.settings

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.persistence.database.providers.DownloadScheduleDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.VersionsDaoProvider
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.BeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SettingsReduxProvider

import org.koin.core.scope.Scope
import org.koin.dsl.module

val settingsUseCaseModule = module {
    // Koin runs each single block the first time that type is requested and returns that same
    // instance afterwards. A get<T>() with no binding for T throws then, not when the module
    // loads.
    single {
        CompareSettingsVersionUseCase(
            get<AuthenticationReduxProvider>(),
            get<BeatReduxProvider>(),
            get<SettingsReduxProvider>()
        )
    }
    single {
        DeviceAccountRequestUseCase(
            get<AuthenticationReduxProvider>(),
            get<NavigationReduxProvider>(),
            get<ApiProvider>(),
            get<FirebaseProvider>(),
            get<PrivatePreferencesProvider>()
        )
    }
    // Arguments are positional, so the order of the get calls must match the constructor's
    // parameter order. The explicit type argument names the binding to look up.
    single {
        RequestAndSaveSettingsUseCase(
            get<SettingsReduxProvider>(),
            get<ApiProvider>(),
            get<SettingsDaoProvider>(),
            get<DownloadScheduleDaoProvider>(),
            get<VersionsDaoProvider>()
        )
    }
    // This one receives AppStore, VersionsDao and SettingsDao directly rather than provider types,
    // so those exact types must be bound in the container.
    single {
        SynchronizeSettingsRemotelyUseCase(
            get<AppStore>(),
            get<VersionsDao>(),
            get<SettingsDao>(),
            get<ApiProvider>()
        )
    }
    single {
        UpdateMaintenanceModeUseCase(
            get<SettingsDaoProvider>(),
            get<SettingsReduxProvider>()
        )
    }
    single {
        UpdatePasswordUseCase(
            get<SettingsReduxProvider>(),
            get<SettingsDaoProvider>()
        )
    }
    single {
        ValidateConfigurationPasswordUseCase(
            get<NavigationReduxProvider>(),
            get<PrivatePreferencesProvider>(),
            get<SettingsDaoProvider>(),
            get<SettingsReduxProvider>()
        )
    }
}

/** Resolves every settings use case registered in [settingsUseCaseModule]. */
fun Scope.settingsUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<CompareSettingsVersionUseCase>(),
    get<DeviceAccountRequestUseCase>(),
    get<RequestAndSaveSettingsUseCase>(),
    get<SynchronizeSettingsRemotelyUseCase>(),
    get<UpdateMaintenanceModeUseCase>(),
    get<UpdatePasswordUseCase>(),
    get<ValidateConfigurationPasswordUseCase>()
)
