/*
 * Registers PermissionViewModel with Koin as a factory, so every injection gets a new instance
 * built from the app store, permissions repository and private preferences provider resolved from
 * the container.
 */
package co.belsano.lighthouse.permissions

import co.belsano.lighthouse.shared.permissions.PermissionsRepository
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider
import co.belsano.lighthouse.shared.redux.AppStore
import org.koin.dsl.module

internal val permissionModule = module {
    factory {
        PermissionViewModel(
            appStore = get<AppStore>(),
            permissionsRepository = get<PermissionsRepository>(),
            privatePreferencesProvider = get<PrivatePreferencesProvider>()
        )
    }
}
