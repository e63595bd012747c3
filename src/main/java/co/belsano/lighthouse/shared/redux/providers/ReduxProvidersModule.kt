/*
 * Registers with Koin one instance of each provider interface, built on first request and shared
 * after that. Every constructor takes one argument, which get() resolves by its declared type from
 * the same Koin graph. This module therefore works only when it is loaded alongside a module that
 * supplies that type.
 */
package co.belsano.lighthouse.shared.redux.providers

import org.koin.dsl.module

/**
 * Binds each provider interface to its Default implementation over the one AppStore.
 */
val reduxProvidersModule = module {
    // Each definition is bound to the interface only, so callers must ask for
    // AudioPlayerReduxProvider; asking for the Default class by its own type finds nothing here.
    single<AudioPlayerReduxProvider> { DefaultAudioPlayerReduxProvider(get()) }
    single<AudioPlaylistReduxProvider> { DefaultAudioPlaylistReduxProvider(get()) }
    single<AuthenticationReduxProvider> { DefaultAuthenticationReduxProvider(get()) }
    single<BeatReduxProvider> { DefaultBeatReduxProvider(get()) }
    single<CleanReduxProvider> { DefaultCleanReduxProvider(get()) }
    single<ContentHistoryReduxProvider> { DefaultContentHistoryReduxProvider(get()) }
    single<ContentPlaylistReduxProvider> { DefaultContentPlaylistReduxProvider(get()) }
    single<InteractiveReduxProvider> { DefaultInteractiveReduxProvider(get()) }
    single<LicenseReduxProvider> { DefaultLicenseReduxProvider(get()) }
    single<LifecycleReduxProvider> { DefaultLifecycleReduxProvider(get()) }
    single<MediaReduxProvider> { DefaultMediaReduxProvider(get()) }
    single<NavigationReduxProvider> { DefaultNavigationReduxProvider(get()) }
    single<NetworkReduxProvider> { DefaultNetworkReduxProvider(get()) }
    single<NotificationReduxProvider> { DefaultNotificationReduxProvider(get()) }
    single<PermissionsReduxProvider> { DefaultPermissionsReduxProvider(get()) }
    single<PlayerReduxProvider> { DefaultPlayerReduxProvider(get()) }
    single<ScreenReduxProvider> { DefaultScreenReduxProvider(get()) }
    single<ScreenshotReduxProvider> { DefaultScreenshotReduxProvider(get()) }
    single<SettingsReduxProvider> { DefaultSettingsReduxProvider(get()) }
    single<SoftwareReduxProvider> { DefaultSoftwareReduxProvider(get()) }
    single<StorageReduxProvider> { DefaultStorageReduxProvider(get()) }
    single<TaskReduxProvider> { DefaultTaskReduxProvider(get()) }
    // This provider is bound like the others although its name lacks Redux, so it too must be
    // injected by its interface type.
    single<DeviceProvider> { DefaultDeviceProvider(get()) }
}
