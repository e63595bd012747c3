/*
 * Koin module that tells the container how to build each device-layer repository, and which
 * implementation backs each interface. Each `single` makes one shared instance per container,
 * built lazily on first request. Each `get()` resolves a constructor argument by its type, from
 * this module or any other loaded module. Declaration order here does not matter, because
 * resolution happens only when an instance is requested. Two bindings pick their implementation by
 * API level, and the logger is a `factory`, so it is rebuilt on every injection.
 */
package co.belsano.lighthouse.shared.device

import android.os.Build
import co.belsano.lighthouse.shared.util.Logger
import co.belsano.lighthouse.shared.util.LoggerInterface
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val deviceModule = module {
    // `androidContext()` only works if the context was supplied when Koin was started; otherwise
    // building this singleton fails.
    single<DeviceRepository> { DefaultDeviceRepository(androidContext()) }

    single<StorageRepository> {
        // VERSION_CODES.O is API 26, so a device on API 25 gets the legacy class. The check runs
        // once, when the singleton is first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DefaultStorageRepository(androidContext())
        } else {
            DefaultStorageRepositoryLegacy(androidContext())
        }
    }

    // FileRepository is declared further down, which is fine: `get()` looks it up only when this
    // singleton is created.
    single<ConfigFileRepository> {
        DefaultConfigFileRepository(
            storageRepository = get(),
            fileRepository = get()
        )
    }

    single<FileRepository> {
        // The type of the positional `get()` is inferred from the constructor's parameter type.
        DefaultFileRepository(get())
    }

    // The `logger` here comes from the `factory` binding below, so this repository holds its own
    // Logger instance.
    single<ConnectivityRepository> {
        DefaultConnectivityRepository(
            context = androidContext(),
            apiProvider = get(),
            logger = get()
        )
    }

    single<SystemRepository> {
        DefaultSystemRepository(androidContext())
    }

    single<BatteryRepository> {
        DefaultBatteryRepository(androidContext())
    }

    single<AutoRegistrationRequestRepository> {
        DefaultAutoRegistrationRequestRepository(
            deviceRepository = get(),
            deviceIdentifiersRepository = get(),
            screenRepository = get(),
            systemRepository = get(),
            restrictionsRepository = get(),
            privatePreferencesProvider = get()
        )
    }

    // Every argument must have a binding in some loaded module. If one is missing, Koin fails the
    // first time this repository is requested, not at startup.
    single<BeatRequestRepository> {
        DefaultBeatRequestRepository(
            dateManager = get(),
            versionsDao = get(),
            deviceRepository = get(),
            deviceIdentifiersRepository = get(),
            systemRepository = get(),
            batteryRepository = get(),
            connectivityRepository = get(),
            screenRepository = get(),
            storageRepository = get(),
            sharedPreferencesRepository = get(),
            privatePreferencesRepository = get(),
            appStore = get()
        )
    }

    single<DateManager> {
        DefaultDateManager()
    }

    single<DeviceIdentifiersRepository> {
        // Same API-26 split as StorageRepository. The identifiers implementation is chosen
        // separately, so both choices always follow the same device API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DefaultDeviceIdentifiersRepository(androidContext())
        } else {
            DefaultDeviceIdentifiersRepositoryLegacy(androidContext())
        }
    }

    single<AudioRepository> {
        DefaultAudioRepository(
            androidContext(),
            get()
        )
    }

    single<RestrictionsRepository> {
        DefaultRestrictionRepository(
            systemRepository = get(),
            storageRepository = get()
        )
    }

    single<HardwareOrientationRepository> {
        DefaultHardwareOrientationRepository(androidContext())
    }

    // Unlike the orientation repository, this one takes no context.
    single<HardwareRotationRepository> {
        DefaultHardwareRotationRepository()
    }

    single<RootRepository> {
        DefaultRootRepository(
            fileRepository = get()
        )
    }

    single<BitmapRepository> {
        DefaultBitmapRepository()
    }

    single<LaunchExternalResourcesRepository> {
        DefaultLaunchExternalResourcesRepository(androidContext())
    }

    single<NotificationRepository> {
        DefaultNotificationRepository(
            crypto = get(),
            dateManager = get()
        )
    }

    single<WallpaperRepository> {
        DefaultWallpaperRepository(androidContext())
    }

    single<PresetSettingsRepository> {
        DefaultPresetSettingsRepository(
            screenRepository = get(),
            restrictionsRepository = get()
        )
    }

    single<InfoDeviceRepository> {
        DefaultInfoDeviceRepository(
            storageRepository = get(),
            systemRepository = get(),
            screenRepository = get(),
            dateManager = get(),
            privatePreferencesRepository = get(),
            networkReduxProvider = get()
        )
    }

    single<MemoryRepository> {
        DefaultMemoryRepository()
    }

    // With `factory`, every injection point gets a new Logger tagged "Lighthouse", rather than one
    // shared instance.
    factory<LoggerInterface> {
        Logger("Lighthouse")
    }

    // All seventeen arguments are resolved by type when this singleton is first requested, so any
    // missing binding only shows up then.
    single<LogRepository> {
        DefaultLogRepository(
            dateManager = get(),
            itemViewsDaoProvider = get(),
            contentPlaylistDaoProvider = get(),
            audioItemsMediaDaoProvider = get(),
            mediaDaoProvider = get(),
            versionsDaoProvider = get(),
            mediaReduxProvider = get(),
            audioPlayerReduxProvider = get(),
            contentPlaylistReduxProvider = get(),
            lifecycleReduxProvider = get(),
            storageReduxProvider = get(),
            navigationReduxProvider = get(),
            permissionsReduxProvider = get(),
            screenReduxProvider = get(),
            playerReduxProvider = get(),
            authenticationReduxProvider = get(),
            systemRepository = get()
        )
    }
}
