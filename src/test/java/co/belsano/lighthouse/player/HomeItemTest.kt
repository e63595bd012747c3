/*
 * Checks that PlayerAction.HomeItemRequested sends the legacy player to the item flagged Home.
 * After a newer playlist version moves that flag, a later request must follow it. Every item lasts
 * 600000 ms (ten minutes), so within runUntil's ten seconds only the requests change the current
 * item.
 */
package co.belsano.lighthouse.player

import co.belsano.lighthouse.shared.persistence.database.providers.ItemViewsDaoProvider
import co.belsano.lighthouse.shared.redux.actions.PlayerAction
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Home interaction's request on the legacy player, whose items last long enough that only
 * requests move it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w960dp-h540dp-land-mdpi")
class HomeItemTest {

    private val host = PlayerHost(Hall.PLAYLIST, items(home = 302), emptyMap())

    @After
    fun tearDown() = host.close()

    /**
     * Builds items 301 to 303, each with Order equal to its id; only the one equal to home gets
     * Home true, so home = 302 gives false, true, false.
     */
    private fun items(home: Int) = (301..303).joinToString(",", """{"Items":[""", "]}") {
        """{"ItemId":$it,"PlaylistId":"hall","Duration":600000,"Order":$it,"Play":true,"Home":${it == home},"Custom":true,
            "Stretch":"fill","Controls":{"Width":1600,"Height":600,"Labels":[{"Id":"l$it","X":0,"Y":0,"Value":"$it"}]}}"""
    }

    @Test
    fun homeGoesToTheHomeItemOfThePlaylistVersionStored() {
        host.start(LegacyPlayerActivity::class.java)
        // Re-reads the store on each call and gives null while no item is current.
        val current = { host.store.state.playerState.currentItem.value?.itemId }
        // 301 is first by Order, so it is the item playing before any request.
        assertTrue(host.runUntil { current() == 301 })
        host.store.dispatch(PlayerAction.HomeItemRequested)
        assertTrue(host.runUntil { current() == 302 })

        // A new version moves Home; the request after it waits until the database reports the change.
        host.save(Hall.PLAYLIST.replace("\"Version\":\"1\"", "\"Version\":\"2\""), items(home = 303))
        assertTrue(host.runUntil { host.get<ItemViewsDaoProvider>().getHomeItemId.blockingFirst() == 303 })
        host.store.dispatch(PlayerAction.HomeItemRequested)

        assertTrue(host.runUntil { current() == 303 })
    }
}
