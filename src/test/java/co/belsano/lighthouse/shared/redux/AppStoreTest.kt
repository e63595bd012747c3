package co.belsano.lighthouse.shared.redux

import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.model.network.BeatResponse
import co.belsano.lighthouse.shared.redux.actions.AudioPlayerAction
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.ContentPlaylistAction
import co.belsano.lighthouse.shared.redux.actions.LicenseAction
import co.belsano.lighthouse.shared.redux.actions.LifecycleAction
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.actions.NetworkAction
import co.belsano.lighthouse.shared.redux.actions.ScreenAction
import co.belsano.lighthouse.shared.redux.providers.DefaultAuthenticationReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DefaultBeatReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DefaultLifecycleReduxProvider
import co.belsano.lighthouse.shared.redux.providers.DefaultNavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.AudioItemInfo
import co.belsano.lighthouse.shared.redux.states.LicenseState
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.shared.redux.states.Route
import co.belsano.lighthouse.shared.redux.states.SavingStatus
import co.belsano.lighthouse.shared.redux.states.ScreenStatus
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The store as the use cases and screens use it: actions through the providers and the root
 * reducer, state read back and watched.
 */
class AppStoreTest {

    private val store = DefaultAppStore()

    @Test
    fun navigationFollowsTheRouteStack() {
        val navigation = DefaultNavigationReduxProvider(store)
        store.dispatch(NavigationAction.CleanRouteStack)
        navigation.navigate(Route.Loading)
        navigation.navigate(Route.Player)
        assertEquals(listOf(Route.Player), store.state.navigationState.routeStack.toList())

        navigation.navigateKeepingCurrentRoute(Route.Settings)
        assertEquals(listOf(Route.Player, Route.Settings), store.state.navigationState.routeStack.toList())

        store.dispatch(NavigationAction.Close)
        assertEquals(listOf(Route.Player), store.state.navigationState.routeStack.toList())

        store.dispatch(NavigationAction.RestoreRouteStack(linkedSetOf(Route.Player, Route.Progress, Route.Settings)))
        // Navigating to a route further down the stack puts it on top.
        navigation.navigate(Route.Player)
        assertEquals(listOf(Route.Progress, Route.Player), store.state.navigationState.routeStack.toList())
    }

    @Test
    fun logoutResetsTheSessionSlicesAndKeepsTheDeviceOnes() {
        val reachability = NetworkReachability(isInternetReachable = true, isServerReachable = true)
        store.dispatch(
            LicenseAction.StartLicenseRequesting,
            NavigationAction.RestoreRouteStack(linkedSetOf(Route.Player)),
            LifecycleAction.Start,
            NetworkAction.UpdateNetworkReachability(reachability),
            ScreenAction.TurnScreenOff,
        )

        store.dispatch(AuthenticationAction.CompleteLogout)

        assertEquals(LicenseState(), store.state.licenseState)
        assertEquals(listOf(Route.Launch), store.state.navigationState.routeStack.toList())
        assertEquals(LifecycleState.Status.Foreground, store.state.lifecycleState.status)
        assertEquals(reachability, store.state.networkState.reachability.value)
        assertEquals(ScreenStatus.Off, store.state.screenState.status)
    }

    @Test
    fun aCompletedLogoutIsNotRequestedAgainToALaterWatcher() {
        val authentication = DefaultAuthenticationReduxProvider(store)
        val requests = authentication.watchIfLogoutRequested.test()
        val statuses = authentication.watchAuthenticationStatus.test()

        authentication.requestLogout()
        requests.awaitCount(1)
        authentication.dispatchCompleteLogout()
        statuses.awaitCount(3)

        // As the logout job subscribes again when its service starts again.
        val later = authentication.watchIfLogoutRequested.test()
        later.await(200, TimeUnit.MILLISECONDS)
        later.assertNoValues()
        requests.assertValueCount(1)
    }

    @Test
    fun beatResponseRaisesVersionFlagsAndAStartedRequestClearsItsOwn() {
        val beat = DefaultBeatReduxProvider(store)
        val contentVersions = beat.watchContentVersion.test()
        beat.saveBeatResponse(
            BeatResponse(contentChanged = true, contentVersion = "5", settingsChanged = true, settingsVersion = 9)
        )
        contentVersions.awaitCount(1)
        contentVersions.assertValuesOnly("5")

        store.dispatch(ContentPlaylistAction.StartContentPlaylistRequesting)

        val response = store.state.beatState.beatResponse.value!!
        assertEquals(false, response.contentChanged)
        assertEquals(null, response.contentVersion)
        assertEquals(true, response.settingsChanged)
        assertEquals(9, response.settingsVersion)
        assertEquals(SavingStatus.RequestingInProgress, store.state.contentPlaylistState.contentSavingStatus)
    }

    @Test
    fun theAudioItemVolumeIsKeptInPercentForEachTrack() {
        // As PlayableItemsHelper hands the tracks to MediaPlayer: volumes of 90 and 35 over 100.
        val tracks = listOf(90, 35).mapIndexed { id, volume -> AudioItemInfo(7, id, "/media/a$id", volume.toFloat() / 100, 1000L) }

        store.dispatch(AudioPlayerAction.UpdateActiveAudioItems(tracks))
        assertEquals(90, store.state.audioPlayerState.actualItemVolume.value)
        store.dispatch(AudioPlayerAction.NextAudioTrack)
        assertEquals(35, store.state.audioPlayerState.actualItemVolume.value)
    }

    @Test
    fun providerStreamEmitsOnlyOnChange() {
        val foreground = DefaultLifecycleReduxProvider(store).watchIsRunningInForeground.test()
        foreground.awaitCount(1)

        store.dispatch(LifecycleAction.Start)
        store.dispatch(ScreenAction.FindDevice)
        store.dispatch(LifecycleAction.Start)
        store.dispatch(LifecycleAction.Stop)

        foreground.awaitCount(3)
        assertTrue(foreground.await(200, TimeUnit.MILLISECONDS).not())
        foreground.assertValuesOnly(false, true, false)
    }
}
