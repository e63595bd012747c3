/*
 * Registers the four network use cases as Koin singletons and lists them for code holding a Koin
 * scope.
 */
package co.belsano.lighthouse.shared.domain.network

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

val networkUseCaseModule = module {
    single { NetworkReachabilityUseCase(get(), get()) }
    single { NetworkReconnectionUseCase(get(), get(), get()) }
    single { TrackNetworkUnreachabilityUseCase(get(), get()) }
    single { SwitchWifiConnectionInRootUseCase(get(), get(), get(), get()) }
}

/**
 * Each get resolves a singleton from networkUseCaseModule, so repeated calls return the same
 * instances; resolution fails if that module isn't loaded.
 */
fun Scope.networkUseCaseList(): Array<UseCase<*>> = arrayOf(
    get<NetworkReachabilityUseCase>(),
    get<NetworkReconnectionUseCase>(),
    get<TrackNetworkUnreachabilityUseCase>(),
    get<SwitchWifiConnectionInRootUseCase>()
)
