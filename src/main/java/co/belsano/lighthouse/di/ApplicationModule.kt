package co.belsano.lighthouse.di

import co.belsano.lighthouse.compose.dialog.UpdateDialogViewModel
import co.belsano.lighthouse.coordinatorModule
import co.belsano.lighthouse.information.informationModule
import co.belsano.lighthouse.launch.launchModule
import co.belsano.lighthouse.license.licenseExpiredModule
import co.belsano.lighthouse.loading.loadingModule
import co.belsano.lighthouse.memory.memoryModule
import co.belsano.lighthouse.permissions.permissionModule
import co.belsano.lighthouse.player.playerModule
import co.belsano.lighthouse.player.views.DefaultVideoCache
import co.belsano.lighthouse.player.views.VideoCache
import co.belsano.lighthouse.progress.progressModule
import co.belsano.lighthouse.registration.registrationModule
import co.belsano.lighthouse.settings.settingsModule
import co.belsano.lighthouse.shared.di.sharedModule
import co.belsano.lighthouse.util.DialogDispatcher
import co.belsano.lighthouse.util.coroutineModule
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * What the screens inject and no other module binds.
 */
private val uiModule = module {
    single { DialogDispatcher() }
    single<VideoCache> { DefaultVideoCache() }
    viewModel { UpdateDialogViewModel(get(), get()) }
}

/**
 * Every module the app starts Koin with: the shared layers, then the screens'.
 */
val applicationModule: List<Module> = sharedModule + listOf(
    coordinatorModule,
    launchModule,
    loadingModule,
    registrationModule,
    informationModule,
    licenseExpiredModule,
    progressModule,
    settingsModule,
    permissionModule,
    playerModule,
    memoryModule,
    coroutineModule,
    uiModule,
)
