/*
 * Drives the Compose player end to end under Robolectric. A PlayerHost stores a two-item playlist
 * and gets one extra Koin module whose FirebaseProvider answers true to every remote boolean. The
 * test puts the app on the Progress screen and navigates to the Player route. It then catches the
 * activity that navigation asks to launch, starts that activity by hand, and polls its semantics
 * tree for each item's label in turn.
 */
package co.belsano.lighthouse.player

import android.app.Activity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.allViews
import co.belsano.lighthouse.progress.ProgressActivity
import co.belsano.lighthouse.shared.firebase.DefaultFirebaseProvider
import co.belsano.lighthouse.shared.firebase.FirebaseProvider
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.providers.NavigationReduxProvider
import co.belsano.lighthouse.shared.redux.states.Route
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * With the Compose flag on remotely, the Player route starts the Compose player, which shows the
 * current item, then the next one as the rotation moves on. Compose keeps
 * state in statics (its UI dispatcher, Koin's composition locals) that outlive a Robolectric test,
 * so surefire runs this class in a JVM of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land-mdpi")
class ComposePlayerTest {

    /**
     * Both items last 2000 ms, so the second label should follow the first by about two seconds,
     * well inside runUntil's ten-second default.
     */
    private val host = PlayerHost(Hall.PLAYLIST, ITEMS, emptyMap(), module {
        single<FirebaseProvider> {
            // Every FirebaseProvider member is delegated to the default provider except
            // getRemoteBoolean, which returns true for any key, so each remote flag reads as on.
            object : FirebaseProvider by DefaultFirebaseProvider(androidContext()) {
                override fun getRemoteBoolean(key: String) = true
            }
        }
    })

    @After
    fun tearDown() = host.close()

    @Test
    fun playerRouteShowsEachItemInTurnInTheComposePlayer() {
        // Replaces the Player-only route stack that PlayerHost restored with Progress alone, so
        // the navigate call below is a move from Progress to Player.
        host.store.dispatch(NavigationAction.RestoreRouteStack(linkedSetOf(Route.Progress)))
        host.start(ProgressActivity::class.java)
        host.get<NavigationReduxProvider>().navigate(Route.Player)

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Robolectric records a started activity's intent but does not launch it, so the test
        // waits for the intent to be recorded and starts the activity itself below.
        assertTrue(host.runUntil { app.peekNextStartedActivity() != null })
        val intent = app.nextStartedActivity
        // The route must launch MainActivity, not LegacyPlayerActivity, for the Compose player to
        // be the one shown.
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val player = host.start(MainActivity::class.java, intent)
        assertTrue(host.runUntil { "Welcome" in player.texts() })
        assertTrue(host.runUntil { "Next" in player.texts() })
    }

    /**
     * Compose roots appear among the window's views as ViewRootForTest; each root's unmerged
     * semantics tree is flattened into plain strings, and roots are visited in view order.
     */
    private fun Activity.texts(): List<String> = window.decorView.allViews.filterIsInstance<ViewRootForTest>()
        .flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()

    /**
     * Depth first: a node's own Text values come before its children's, and a node with no Text
     * property contributes an empty list.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::texts)

    private companion object {
        // Two items in Order 1 then 2; the assertions look only for the label Values Welcome and
        // Next.
        const val ITEMS = """{"Items":[{"ItemId":301,"PlaylistId":"hall","Duration":2000,"Order":1,"Play":true,"Custom":true,
            "Stretch":"fill","Controls":{"Width":1600,"Height":600,"Labels":[{"Id":"first","Value":"Welcome","Delay":0}]}},
            {"ItemId":302,"PlaylistId":"hall","Duration":2000,"Order":2,"Play":true,"Custom":true,
            "Stretch":"fill","Controls":{"Width":1600,"Height":600,"Labels":[{"Id":"second","Value":"Next","Delay":0}]}}]}"""
    }
}
