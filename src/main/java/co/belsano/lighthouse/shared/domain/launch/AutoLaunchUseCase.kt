/*
 * Navigates to the launch route when auto-launch becomes possible. Five boolean streams are
 * combined into one flag: the auto-launch setting, running in background, not interacting, not
 * updating and screen unlocked. Each time that flag changes from false to true, the pipeline calls
 * navigate with Route.Launch once.
 */
package co.belsano.lighthouse.shared.domain.launch

import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.persistence.database.providers.SettingsDaoProvider
import co.belsano.lighthouse.shared.redux.providers.InteractiveReduxProvider
import co.belsano.lighthouse.shared.redux.providers.LifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.ScreenReduxProvider
import co.belsano.lighthouse.shared.redux.providers.SoftwareReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.subscribeOnComputationThread

import io.reactivex.rxjava3.core.Observable

class AutoLaunchUseCase(
    private val settingsDaoProvider: SettingsDaoProvider,
    private val lifecycleReduxProvider: LifecycleReduxProvider,
    private val interactiveReduxProvider: InteractiveReduxProvider,
    private val softwareReduxProvider: SoftwareReduxProvider,
    private val navigationReduxProvider: NavigationReduxProvider,
    private val screenReduxProvider: ScreenReduxProvider
) : UseCase<Unit>() {

    override val pipeline get() = getWatchPlayerAutoLaunch().getHandleNavigationAction()

    private fun getWatchPlayerAutoLaunch() = with(settingsDaoProvider) {
        // combineLatest emits only after every source has emitted at least once. It then
        // recomputes the AND on each change, so a single false from any source blocks the launch.
        Observable.combineLatest(
            watchAutoLaunch,
            lifecycleReduxProvider.watchIsRunningInBackground,
            interactiveReduxProvider.watchIsNotInteracting,
            softwareReduxProvider.watchIsNotUpdating,
            screenReduxProvider.watchScreenUnlocked
        ) { isAutoLaunch, isRunningInBackground,
            isNotInteracting, isNotUpdating, isScreenUnlocked ->
            isAutoLaunch &&
                isRunningInBackground &&
                isNotInteracting &&
                isNotUpdating &&
                isScreenUnlocked
        }
            .subscribeOnComputationThread()
            .distinctUntilChanged()
            .filterTrue()
    }

    /**
     * The navigation is a side effect inside map, so it runs once per emission that reaches here
     * and only while the pipeline is subscribed.
     */
    private fun Observable<Unit>.getHandleNavigationAction() = map {
        navigationReduxProvider.navigate(Route.Launch)
    }
}
