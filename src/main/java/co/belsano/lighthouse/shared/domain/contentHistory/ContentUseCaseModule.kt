/*
 * Registers six content-history use cases with Koin as singletons and gives a way to fetch all of
 * them from a scope as one array. Each constructor argument is resolved by type from the
 * container. The use cases are built lazily, the first time they are requested.
 */
package co.belsano.lighthouse.shared.domain.contentHistory

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Because createdAtStart is false, loading the module builds nothing. Each single is created on
 * its first request and then reused.
 */
val contentHistoryUseCaseModule = module(createdAtStart = false) {
    single {
        // Every get() needs exactly one matching binding in the loaded modules, or creating this
        // use case fails at the moment it is resolved.
        CleanContentHistoryUseCase(
            playerReduxProvider = get(),
            settingsDaoProvider = get(),
            contentHistoryReduxProvider = get(),
            contentHistoryDaoProvider = get(),
            dateManager = get()
        )
    }
    single {
        DeleteSynchronizedContentHistoryUseCase(
            contentHistoryDaoProvider = get()
        )
    }
    single {
        HandleSingleItemChannelContentHistoryUseCase(
            settingsDaoProvider = get(),
            playerReduxProvider = get(),
            contentHistoryReduxProvider = get(),
            contentHistoryDaoProvider = get(),
            dateManager = get()
        )
    }
    single {
        SyncContentHistoryUseCase(
            settingsDaoProvider = get(),
            contentHistoryDaoProvider = get()
        )
    }
    single {
        UploadContentHistoryUseCase(
            apiProvider = get(),
            contentHistoryDaoProvider = get()
        )
    }
    single {
        WriteContentHistoryUseCase(
            settingsDaoProvider = get(),
            playerReduxProvider = get(),
            contentHistoryReduxProvider = get(),
            contentHistoryDaoProvider = get(),
            dateManager = get()
        )
    }
}

/**
 * Calling this forces creation of any of the six singletons not yet built, and returns them in the
 * order listed.
 */
fun Scope.contentHistoryUseCaseList(): Array<UseCase<out Any>> {
    return arrayOf(
        get<CleanContentHistoryUseCase>(),
        get<DeleteSynchronizedContentHistoryUseCase>(),
        get<HandleSingleItemChannelContentHistoryUseCase>(),
        get<SyncContentHistoryUseCase>(),
        get<UploadContentHistoryUseCase>(),
        get<WriteContentHistoryUseCase>()
    )
}
