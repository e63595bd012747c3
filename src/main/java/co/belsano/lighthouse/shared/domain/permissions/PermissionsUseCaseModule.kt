/*
 * Registers the permissions use case as a Koin singleton and exposes it in an array resolved from
 * a scope.
 */
package co.belsano.lighthouse.shared.domain.permissions

import org.koin.core.scope.Scope
import org.koin.dsl.module

val permissionUseCaseModule = module {
    single { CheckPermissionsStatusesUseCase(get(), get()) }
}

/**
 * Because the use case is declared with single, every call returns the same instance.
 */
fun Scope.permissionUseCaseList(): Array<CheckPermissionsStatusesUseCase> {
    return arrayOf(get())
}
