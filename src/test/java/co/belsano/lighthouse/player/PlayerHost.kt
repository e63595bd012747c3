/*
 * Builds the app's world for a player test and tears it down again. The init block starts Koin,
 * signs the store in, brings it to the foreground on the Player route, writes the media files and
 * stores the playlist, and only then starts the use cases. That order lets the store and
 * StorageRepository come from Koin, and the use cases start with the playlist already in the
 * database. Tests then start activities, poll the main looper with runUntil and may store another
 * version with save. close destroys the activities, stops Koin and resets the RxJava hooks, in
 * that order.
 */
package co.belsano.lighthouse.player

import android.app.Activity
import android.content.Intent
import android.os.Looper
import co.belsano.lighthouse.di.applicationModule
import co.belsano.lighthouse.useNativeGraphicsOnce
import co.belsano.lighthouse.model.mapper.toContainerTemplateViewsEntity
import co.belsano.lighthouse.model.mapper.toContentPlaylistEntity
import co.belsano.lighthouse.model.mapper.toItemViewsEntity
import co.belsano.lighthouse.model.mapper.toMediaEntity
import co.belsano.lighthouse.model.network.ContentItemsResponse
import co.belsano.lighthouse.model.network.ContentPlaylist
import co.belsano.lighthouse.model.persistence.DefaultContentPlaylistEntity
import co.belsano.lighthouse.model.persistence.MediaEntity
import co.belsano.lighthouse.shared.device.StorageRepository
import co.belsano.lighthouse.shared.domain.UseCase
import co.belsano.lighthouse.shared.domain.findDevice.findDeviceUseCaseList
import co.belsano.lighthouse.shared.domain.rotation.rotationUseCaseList
import co.belsano.lighthouse.shared.persistence.database.providers.DefaultPlaylistDaoProvider
import co.belsano.lighthouse.shared.persistence.database.providers.PlaylistItemsViewsDaoProvider
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.actions.AuthenticationAction
import co.belsano.lighthouse.shared.redux.actions.LifecycleAction
import co.belsano.lighthouse.shared.redux.actions.NavigationAction
import co.belsano.lighthouse.shared.redux.states.Route
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The player as the app joins it: Koin with the app's modules, of whose use cases the rotation and
 * find-device ones run; the device signed in, in the foreground, on the Player route; the playlist
 * stored through the app's own mappers and DAOs.
 */
class PlayerHost(
    playlist: String,
    items: String,
    mediaFiles: Map<String, ByteArray>,
    overrides: Module = module { },
) : AutoCloseable {

    // Every activity this host started, kept so close can shut them down newest first.
    private val screens = mutableListOf<ActivityController<out Activity>>()

    init {
        useNativeGraphicsOnce()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // The overrides come after the app's modules and their use-case list, so a test can
            // rebind what the app provides.
            modules(modules + overrides)
        }
        // The three actions go in one dispatch, in this order: signed in, started, then on the
        // Player route.
        store.dispatch(
            AuthenticationAction.CompleteAuthentication,
            LifecycleAction.Start,
            NavigationAction.RestoreRouteStack(linkedSetOf(Route.Player)),
        )
        val mediaPath = get<StorageRepository>().getMediaPath()
        mediaFiles.forEach { (name, bytes) -> File(mediaPath, name).writeBytes(bytes) }
        save(playlist, items)
        // The use-case list is looked up by the player qualifier and each case is started after
        // save, so their first reads find the stored playlist.
        GlobalContext.get().get<List<UseCase<out Any>>>(USE_CASES).forEach { it.start() }
    }

    // A getter, so each read resolves the store from the Koin that is running at that moment.
    val store: AppStore get() = get()

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    // setup() takes the activity through create, start, post-create, resume and visible; the
    // controller is kept for close.
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()

    /** Timers on the computation scheduler run [factor] times faster, so countdowns take less. */
    fun speedUpTimers(factor: Long) = RxJavaPlugins.setComputationSchedulerHandler { FastClock(it, factor) }

    /** Runs the main looper, as the device would, for up to [seconds] until [done]. */
    fun runUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        // done is checked before each step, so a condition that is already true costs no sleep.
        // Each pass sleeps 20 ms of real time, letting background threads run, and then advances
        // the main looper's clock by the same 20 ms.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(STEP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
        }
        // One last check is taken after the loop, so a condition met during the final step still
        // counts.
        return done()
    }

    override fun close() {
        // Each activity is paused, stopped and destroyed before Koin goes away, so teardown work
        // can still resolve its dependencies.
        screens.asReversed().forEach { it.pause().stop().destroy() }
        stopKoin()
        // Undoes speedUpTimers, so the next test gets the plain computation scheduler.
        RxJavaPlugins.reset()
    }

    /** As the default content playlist use case saves it, with every media file downloaded. */
    fun save(playlistJson: String, itemsJson: String) {
        val moshi = Moshi.Builder().build()
        val playlist = moshi.adapter(ContentPlaylist::class.java).fromJson(playlistJson)!!
        val items = moshi.adapter(ContentItemsResponse::class.java).fromJson(itemsJson)!!
        // Media from both the playlist and the items responses is mapped. Null entries and entries
        // the mapper returns null for are dropped, and the rest are copied with downloadStatus
        // Downloaded.
        val media = (playlist.multimedia.orEmpty() + items.multimedia.orEmpty()).mapNotNull {
            it?.toMediaEntity(MediaEntity.MediaType.ContentPlaylist, false)?.copy(downloadStatus = MediaEntity.DownloadStatus.Downloaded)
        }
        // The same media list is passed to the item, media and template mappings. The write runs
        // on the io scheduler and blocks until it completes.
        get<PlaylistItemsViewsDaoProvider>().insertContentChannel(
            playlist.toContentPlaylistEntity(playlist.version!!)!!,
            items.items!!.mapNotNull { it.toItemViewsEntity(media) },
            media,
            playlist.toContainerTemplateViewsEntity(media),
            null
        ).subscribeOn(Schedulers.io()).blockingGet()
        // Marks this playlist id and version as the default playlist, in a second write after the
        // content.
        get<DefaultPlaylistDaoProvider>().insertDefaultPlaylist(DefaultContentPlaylistEntity(playlist.playlistId!!, playlist.version!!))
            .subscribeOn(Schedulers.io()).blockingGet()
    }

    // Wraps the real computation scheduler. now() reports start plus elapsed time times factor,
    // and every delay is divided by factor. With factor 10, a 5 s delay fires after 0.5 s of real
    // time, and by then now() has moved 5 s.
    private class FastClock(private val scheduler: Scheduler, private val factor: Long) : Scheduler() {
        /**
         * The scaled clock starts from the wrapped scheduler's time at creation, so it only runs
         * ahead from that point.
         */
        private val start = scheduler.now(TimeUnit.NANOSECONDS)
        override fun now(unit: TimeUnit) =
            unit.convert(start + (scheduler.now(TimeUnit.NANOSECONDS) - start) * factor, TimeUnit.NANOSECONDS)
        override fun createWorker(): Worker = scheduler.createWorker().let { worker ->
            object : Worker() {
                // Delays are converted to nanoseconds before dividing, so short ones do not round
                // to zero: 1 ms with factor 20 becomes 50000 ns.
                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit) =
                    worker.schedule(run, unit.toNanos(delay) / factor, TimeUnit.NANOSECONDS)
                // Work scheduled on this worker reads the same scaled clock as the scheduler.
                override fun now(unit: TimeUnit) = this@FastClock.now(unit)
                override fun dispose() = worker.dispose()
                override fun isDisposed() = worker.isDisposed
            }
        }
    }

    private companion object {
        /**
         * Milliseconds per runUntil step, used both for the sleep and for the looper advance.
         */
        const val STEP = 20L
        val USE_CASES = named("player")

        val modules: List<Module> = applicationModule + module {
            // One list per Koin start, so init starts the same use-case instances that Koin holds.
            single(USE_CASES) { (rotationUseCaseList() + findDeviceUseCaseList()).toList() }
        }
    }
}
