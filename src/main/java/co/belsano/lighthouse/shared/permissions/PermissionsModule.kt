/*
 * Binds a single shared AndroidPermissionsRepository and resolves its SystemRepository from the
 * Koin graph.
 */
package co.belsano.lighthouse.shared.permissions

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val permissionsModule = module {
    single<PermissionsRepository> {
        AndroidPermissionsRepository(androidContext(), get())
    }
}
