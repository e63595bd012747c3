/*
 * Builds the Koin module that pulls in every use-case folder's module and registers one
 * UseCaseFactory holding all of their use cases. The foreground service injects that factory,
 * calls start on it in its onCreate and destroy on it in its onDestroy. The includes list and the
 * factory's argument list name the same folders in the same order. A new folder therefore needs an
 * entry in both: its module in includes, and its list in the factory call. Otherwise it is either
 * not loaded here or never started with the rest.
 */
package co.belsano.lighthouse.shared.domain

import co.belsano.lighthouse.shared.domain.administrativeTask.administrativeTaskUseCaseList
import co.belsano.lighthouse.shared.domain.administrativeTask.administrativeTaskUseCaseModule
import co.belsano.lighthouse.shared.domain.audioPlayback.audioUseCaseList
import co.belsano.lighthouse.shared.domain.audioPlayback.audioUseCaseModule
import co.belsano.lighthouse.shared.domain.audioPlaylist.audioPlaylistUseCaseList
import co.belsano.lighthouse.shared.domain.audioPlaylist.audioPlaylistUseCaseModule
import co.belsano.lighthouse.shared.domain.authentication.authenticationCaseList
import co.belsano.lighthouse.shared.domain.authentication.authenticationCaseModule
import co.belsano.lighthouse.shared.domain.beat.beatUseCaseList
import co.belsano.lighthouse.shared.domain.beat.beatUseCaseModule
import co.belsano.lighthouse.shared.domain.clean.cleanUseCaseList
import co.belsano.lighthouse.shared.domain.clean.cleanUseCaseModule
import co.belsano.lighthouse.shared.domain.contentHistory.contentHistoryUseCaseList
import co.belsano.lighthouse.shared.domain.contentHistory.contentHistoryUseCaseModule
import co.belsano.lighthouse.shared.domain.contentPlaylist.contentPlaylistUseCaseList
import co.belsano.lighthouse.shared.domain.contentPlaylist.contentPlaylistUseCaseModule
import co.belsano.lighthouse.shared.domain.findDevice.findDeviceUseCaseList
import co.belsano.lighthouse.shared.domain.findDevice.findDeviceUseCaseModule
import co.belsano.lighthouse.shared.domain.firebase.firebaseUseCaseList
import co.belsano.lighthouse.shared.domain.firebase.firebaseUseCaseModule
import co.belsano.lighthouse.shared.domain.installation.installationUseCaseList
import co.belsano.lighthouse.shared.domain.installation.installationUseCaseModule
import co.belsano.lighthouse.shared.domain.interaction.interactionUseCaseList
import co.belsano.lighthouse.shared.domain.interaction.interactionUseCaseModule
import co.belsano.lighthouse.shared.domain.interactionHistory.interactionHistoryUseCaseList
import co.belsano.lighthouse.shared.domain.interactionHistory.interactionHistoryUseCaseModule
import co.belsano.lighthouse.shared.domain.launch.launchUseCaseList
import co.belsano.lighthouse.shared.domain.launch.launchUseCaseModule
import co.belsano.lighthouse.shared.domain.license.licenseUseCaseList
import co.belsano.lighthouse.shared.domain.license.licenseUseCaseModule
import co.belsano.lighthouse.shared.domain.log.logUseCaseList
import co.belsano.lighthouse.shared.domain.log.logUseCaseModule
import co.belsano.lighthouse.shared.domain.logout.logoutUseCaseList
import co.belsano.lighthouse.shared.domain.logout.logoutUseCaseModule
import co.belsano.lighthouse.shared.domain.media.mediaUseCaseList
import co.belsano.lighthouse.shared.domain.media.mediaUseCaseModule
import co.belsano.lighthouse.shared.domain.navigation.navigationUseCaseList
import co.belsano.lighthouse.shared.domain.navigation.navigationUseCaseModule
import co.belsano.lighthouse.shared.domain.network.networkUseCaseList
import co.belsano.lighthouse.shared.domain.network.networkUseCaseModule
import co.belsano.lighthouse.shared.domain.notifications.notificationUseCaseList
import co.belsano.lighthouse.shared.domain.notifications.notificationsUseCaseModule
import co.belsano.lighthouse.shared.domain.permissions.permissionUseCaseList
import co.belsano.lighthouse.shared.domain.permissions.permissionUseCaseModule
import co.belsano.lighthouse.shared.domain.restart.restartUseCaseList
import co.belsano.lighthouse.shared.domain.restart.restartUseCaseModule
import co.belsano.lighthouse.shared.domain.restrictions.restrictionsUseCaseList
import co.belsano.lighthouse.shared.domain.restrictions.restrictionsUseCaseModule
import co.belsano.lighthouse.shared.domain.rotation.rotationUseCaseList
import co.belsano.lighthouse.shared.domain.rotation.rotationUseCaseModule
import co.belsano.lighthouse.shared.domain.screen.screenUseCaseList
import co.belsano.lighthouse.shared.domain.screen.screenUseCaseModule
import co.belsano.lighthouse.shared.domain.screenshot.screenshotUseCaseList
import co.belsano.lighthouse.shared.domain.screenshot.screenshotUseCaseModule
import co.belsano.lighthouse.shared.domain.settings.settingsUseCaseList
import co.belsano.lighthouse.shared.domain.settings.settingsUseCaseModule
import co.belsano.lighthouse.shared.domain.showApp.showAppUseCaseList
import co.belsano.lighthouse.shared.domain.showApp.showAppUseCaseModule
import co.belsano.lighthouse.shared.domain.software.softwareUseCaseList
import co.belsano.lighthouse.shared.domain.software.softwareUseCaseModule
import co.belsano.lighthouse.shared.domain.storage.storageUseCaseList
import co.belsano.lighthouse.shared.domain.storage.storageUseCaseModule
import co.belsano.lighthouse.shared.domain.wallpaper.wallpaperUseCaseList
import co.belsano.lighthouse.shared.domain.wallpaper.wallpaperUseCaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every folder's use-case module, and the one UseCaseFactory that starts all their use cases.
 */
val useCaseModule: Module = module {
    // Only modules listed here are loaded together with useCaseModule. A folder module left out of
    // this list is missing its definitions when its use cases are resolved, unless some other
    // module loads it. Listing a module here merges its definitions into this one, so loading
    // useCaseModule alone is enough to load all of them.
    includes(
        administrativeTaskUseCaseModule,
        audioUseCaseModule,
        audioPlaylistUseCaseModule,
        authenticationCaseModule,
        beatUseCaseModule,
        cleanUseCaseModule,
        contentHistoryUseCaseModule,
        contentPlaylistUseCaseModule,
        findDeviceUseCaseModule,
        firebaseUseCaseModule,
        installationUseCaseModule,
        interactionUseCaseModule,
        interactionHistoryUseCaseModule,
        launchUseCaseModule,
        licenseUseCaseModule,
        logUseCaseModule,
        logoutUseCaseModule,
        mediaUseCaseModule,
        navigationUseCaseModule,
        networkUseCaseModule,
        notificationsUseCaseModule,
        permissionUseCaseModule,
        restartUseCaseModule,
        restrictionsUseCaseModule,
        rotationUseCaseModule,
        screenUseCaseModule,
        screenshotUseCaseModule,
        settingsUseCaseModule,
        showAppUseCaseModule,
        softwareUseCaseModule,
        storageUseCaseModule,
        wallpaperUseCaseModule
    )

    // single gives one factory per Koin container, and that is the instance the foreground
    // service's inject resolves. Its lambda runs when the factory is first requested, not when the
    // module loads, so the list functions below also run once, at that moment.
    single {
        // Each UseCaseList function returns an array, and the spread operator lays the elements of
        // all of them one after another into the constructor's vararg. The factory therefore
        // receives a single flat array in the order written here. For example, if the first two
        // lists held 3 and 2 use cases, those would become elements 0 to 2 and 3 to 4. An empty
        // list adds nothing. Once spread, which folder a use case came from is no longer recorded.
        UseCaseFactory(
            *administrativeTaskUseCaseList(),
            *audioUseCaseList(),
            *audioPlaylistUseCaseList(),
            *authenticationCaseList(),
            *beatUseCaseList(),
            *cleanUseCaseList(),
            *contentHistoryUseCaseList(),
            *contentPlaylistUseCaseList(),
            *findDeviceUseCaseList(),
            *firebaseUseCaseList(),
            *installationUseCaseList(),
            *interactionUseCaseList(),
            *interactionHistoryUseCaseList(),
            *launchUseCaseList(),
            *licenseUseCaseList(),
            *logUseCaseList(),
            *logoutUseCaseList(),
            *mediaUseCaseList(),
            *navigationUseCaseList(),
            *networkUseCaseList(),
            *notificationUseCaseList(),
            *permissionUseCaseList(),
            *restartUseCaseList(),
            *restrictionsUseCaseList(),
            *rotationUseCaseList(),
            *screenUseCaseList(),
            *screenshotUseCaseList(),
            *settingsUseCaseList(),
            *showAppUseCaseList(),
            *softwareUseCaseList(),
            *storageUseCaseList(),
            *wallpaperUseCaseList()
        )
    }
}
