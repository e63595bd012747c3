/*
 * Registers the two log use cases as Koin singletons and gathers them into one array;
 * logUseCaseList resolves both through get, so this module must be loaded first.
 */
package co.belsano.lighthouse.shared.domain.log

import co.belsano.lighthouse.shared.device.FileRepository
import co.belsano.lighthouse.shared.device.LogRepository
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.persistence.database.providers.AdminTaskDaoProvider
import co.belsano.lighthouse.shared.redux.providers.AuthenticationReduxProvider
import co.belsano.lighthouse.shared.transfers.TransferRepository
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each single yields one shared instance per container; every get must find its dependency in
 * another loaded module, or resolution fails on first use.
 */
val logUseCaseModule = module {
    // REQUEST
    single {
        RequestLogUseCase(
            get<AuthenticationReduxProvider>(),
            get<AdminTaskDaoProvider>()
        )
    }
    // PROCESS
    single {
        ProcessLogUseCase(
            get<AdminTaskDaoProvider>(),
            get<LogRepository>(),
            get<StorageRepository>(),
            get<ApiProvider>(),
            get<TransferRepository>(),
            get<FileRepository>()
        )
    }
}

/**
 * Holds the request use case, then the process use case; UseCase<out Any> lets their differing
 * result types share one array.
 */
fun Scope.logUseCaseList(): Array<UseCase<out Any>> = arrayOf(
    get<RequestLogUseCase>(),
    get<ProcessLogUseCase>()
)
