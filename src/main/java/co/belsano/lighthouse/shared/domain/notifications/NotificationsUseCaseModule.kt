/*
 * Registers the notification use cases with Koin and offers a way to gather them all from a scope.
 * The module builds each use case lazily as a singleton, and Koin fills its constructor arguments
 * by type. notificationUseCaseList then resolves those same singletons into one array, so a new
 * use case must be added in both places.
 */
package co.belsano.lighthouse.shared.domain.notifications

import co.belsano.lighthouse.shared.domain.UseCase
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each get() is resolved by the parameter's type when the singleton is first requested, so every
 * dependency must be defined in a loaded module or Koin throws at that point.
 */
val notificationsUseCaseModule = module {
    single { DeviceTurnedOffNotificationUseCase(get(), get(), get(), get(), get()) }
    single { DeviceTurnedOnNotificationUseCase(get(), get(), get(), get()) }
    single { EnterForegroundNotificationUseCase(get(), get(), get(), get()) }
    single { ExitForegroundNotificationUseCase(get(), get(), get(), get()) }
    single { InternetNotificationUseCase(get(), get(), get(), get()) }
    single { LocalRestartNotificationUseCase(get(), get(), get(), get(), get()) }
    single { NoContentNotificationUseCase(get(), get(), get(), get(), get()) }
    single { NotEnoughMemoryNotificationUseCase(get(), get(), get(), get()) }
    single { SaveAdminTaskFromPushNotificationUseCase(get(), get(), get()) }
    single { SaveAudioErrorNotificationUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { SaveDownloadErrorNotificationUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { SaveNotificationsProgressUseCase(get(), get(), get(), get(), get(), get()) }
    single { SaveUpgradeNotificationUseCase(get(), get(), get(), get(), get(), get()) }
    single { SaveUpdatePushNotificationUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { UpgradeInstalledNotificationUseCase(get(), get(), get(), get(), get(), get(), get()) }
    single { UploadNotificationsUseCase(get(), get(), get()) }
}

/**
 * The out Any projection lets use cases with different result types share one array. Repeated
 * calls return the same instances, because the definitions are singletons.
 */
fun Scope.notificationUseCaseList(): Array<UseCase<out Any>> = arrayOf<UseCase<out Any>>(
    get<DeviceTurnedOffNotificationUseCase>(),
    get<DeviceTurnedOnNotificationUseCase>(),
    get<EnterForegroundNotificationUseCase>(),
    get<ExitForegroundNotificationUseCase>(),
    get<InternetNotificationUseCase>(),
    get<LocalRestartNotificationUseCase>(),
    get<NoContentNotificationUseCase>(),
    get<NotEnoughMemoryNotificationUseCase>(),
    get<SaveAdminTaskFromPushNotificationUseCase>(),
    get<SaveAudioErrorNotificationUseCase>(),
    get<SaveDownloadErrorNotificationUseCase>(),
    get<SaveNotificationsProgressUseCase>(),
    get<SaveUpgradeNotificationUseCase>(),
    get<SaveUpdatePushNotificationUseCase>(),
    get<UpgradeInstalledNotificationUseCase>(),
    get<UploadNotificationsUseCase>()
)
