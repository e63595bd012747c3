package co.belsano.lighthouse

import org.koin.dsl.module

/**
 * Provides all reference data to manage the screens of the App
 * @see RootCoordinator
 * @see CoordinatorViewModel
 *
 */
internal val coordinatorModule = module {
    // One instance each, shared by every activity.
    single {
        RootCoordinator()
    }
    single {
        CoordinatorViewModel(get())
    }
}
