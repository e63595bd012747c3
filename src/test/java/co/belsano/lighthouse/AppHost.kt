package co.belsano.lighthouse

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.Service
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.startup.InitializationProvider
import co.belsano.lighthouse.launch.LaunchActivity
import co.belsano.lighthouse.model.dto.LicenseStatus
import co.belsano.lighthouse.model.dto.Product
import co.belsano.lighthouse.model.mapper.toSettingsEntity
import co.belsano.lighthouse.model.network.License
import co.belsano.lighthouse.model.network.SettingsResponse
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.admin.DeviceAdmin
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.stubs.backend.BackendStandIn
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.Path
import java.time.Duration
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSettings

/**
 * Plays the device around the app under Robolectric, which runs the app's code but not its host:
 * it starts the services and screens the app asks for, closes the screens the app finishes, and
 * completes DownloadManager's downloads from their links. The backend stand-in runs on [folder], or
 * on a copy of it when [copy], at the port of the lighthouse.backend property, which the app is
 * pointed at.
 */
class AppHost(folder: Path, private val copy: Boolean, private val report: (String) -> Unit = {}) : AutoCloseable {

    val data: Path = if (!copy) folder else Files.createTempDirectory("lighthouse-data").also {
        folder.toFile().copyRecursively(it.toFile(), overwrite = true)
    }
    val backend = BackendStandIn.start(data, URI(System.getProperty("lighthouse.backend")).port)
    private val app = RuntimeEnvironment.getApplication().also {
        useNativeGraphicsOnce()
        // Android creates the manifest's content providers as the app starts (androidx.startup's,
        // which starts ProcessLifecycleOwner); Robolectric does not.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${it.packageName}.androidx-startup")
        // A device has a shared storage volume; Robolectric starts with none.
        ShadowEnvironment.addExternalDir("external")
        // The permissions the app asks for are granted, as a person does on its permissions screen.
        shadowOf(it).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MANAGE_EXTERNAL_STORAGE
        )
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(it.packageManager).setCanRequestPackageInstalls(true)
        shadowOf(it.getSystemService(DevicePolicyManager::class.java)).setActiveAdmin(ComponentName(it, DeviceAdmin::class.java))
    }
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val services = mutableListOf<ServiceController<out Service>>()
    private val downloaded = mutableMapOf<Long, Long>()

    /** The screen on top, or the name of a screen asked for that is not in the build. */
    var shown: String? = null
        private set
    val screen: Activity? get() = screens.lastOrNull()?.get()
    val store: AppStore get() = GlobalContext.get().get()

    /** Starts what App asked for at its start, then the launcher screen, as a tap on the icon does. */
    fun launch() {
        act()
        show(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, LaunchActivity::class.java))
    }

    /**
     * Begins behind the licence check, which the stand-in never passes: the device is one that
     * registered earlier (with [key] and [password], the data folder's settings and licence
     * versions) and then held a valid licence, so it does not ask for the licence again. Call
     * before [launch].
     */
    fun registeredEarlier(key: String = "0a1b2c3d", password: String = "f00d") {
        val koin = GlobalContext.get()
        val moshi = Moshi.Builder().build()
        val settings = moshi.adapter(SettingsResponse::class.java).fromJson(data.resolve("settings.json").toFile().readText())!!
        val license = moshi.adapter(License::class.java).fromJson(data.resolve("license.json").toFile().readText())!!
        koin.get<PrivatePreferencesRepository>().apply {
            deviceKey = key
            devicePassword = password
            licenseStatus = LicenseStatus.Active
            // As registration stores them (saveAccountLicense), so the device info counts the licence's days.
            product = license.productType?.let { Product.fromString(it) } ?: Product.None
            licenseExpirationDate = license.expirationDate
        }
        Single.fromCallable {
            koin.get<SettingsDao>().insert(settings.settings!!.toSettingsEntity()).blockingGet()
            koin.get<VersionsDao>().insertVersion(VersionsEntity(VersionsEntity.Type.Settings, settings.settingsVersion.toString()))
            koin.get<VersionsDao>().insertVersion(VersionsEntity(VersionsEntity.Type.License, license.licenseVersion!!))
        }.subscribeOn(Schedulers.io()).blockingGet()
    }

    /** Runs the app for up to [seconds], acting as its host, until [done]; returns whether it got there. */
    fun run(seconds: Long, done: () -> Boolean = { false }): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        do {
            Thread.sleep(STEP)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP))
            act()
            if (done()) return true
        } while (System.currentTimeMillis() < end)
        return false
    }

    /** Lines the backend stand-in received under [name] (beats, settings, registration-requests, ...). */
    fun received(name: String): List<String> =
        data.resolve("received/$name.jsonl").toFile().takeIf { it.exists() }?.readLines() ?: emptyList()

    /** Draws the screen on top into a PNG file; false when no screen is shown. */
    fun picture(file: File): Boolean {
        file.delete()
        val view = screen?.window?.decorView ?: return false
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        return file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    override fun close() {
        screens.asReversed().forEach { end(it) }
        services.asReversed().forEach { it.destroy() }
        backend.stop()
        if (copy) data.toFile().deleteRecursively()
    }

    private fun act() {
        val application = shadowOf(app)
        while (true) {
            val intent = application.nextStartedService ?: break
            val service = Robolectric.buildService(Class.forName(intent.component!!.className) as Class<out Service>, intent)
            services.add(service.create().startCommand(0, services.size + 1))
            report("Service started: ${intent.component!!.shortClassName}")
        }
        while (true) show(application.nextStartedActivity ?: break)
        screens.filter { it.get().isFinishing }.forEach { finished ->
            val uncovered = finished == screens.last()
            end(finished)
            screens.remove(finished)
            if (uncovered) screens.lastOrNull()?.let {
                it.start().resume()
                shown = it.get().javaClass.simpleName
                report("Screen: $shown (again)")
            }
        }
        completeDownloads()
    }

    private fun show(intent: Intent) {
        val name = intent.component?.className ?: run {
            // A system screen (package installer, Wi-Fi settings, a permission page): named by its action.
            shown = intent.action
            report("Screen: $shown (asked for; a system screen)")
            return
        }
        val type = try {
            Class.forName(name) as Class<out Activity>
        } catch (notInTheBuild: ClassNotFoundException) {
            shown = name.substringAfterLast('.')
            report("Screen: $shown (asked for; not in the build)")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            screens.asReversed().forEach { end(it) }
            screens.clear()
        }
        val covered = screens.lastOrNull()
        covered?.pause()
        screens.add(Robolectric.buildActivity(type, intent).setup())
        covered?.stop()
        shown = type.simpleName
        report("Screen: $shown, route stack ${store.state.navigationState.routeStack}")
    }

    private fun end(screen: ActivityController<out Activity>) {
        val state = (screen.get() as LifecycleOwner).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop()
        if (state != Lifecycle.State.DESTROYED) screen.destroy()
    }

    /**
     * DownloadManager does nothing under Robolectric: each download is fetched here and reported
     * running with its bytes for a second (the app polls a download every second), then done; a
     * fetch that fails is reported as a failed download.
     */
    private fun completeDownloads() {
        val manager = shadowOf(app.getSystemService(DownloadManager::class.java))
        for (id in 0L..manager.requestCount) {
            val request = manager.getRequest(id) ?: continue
            val download = shadowOf(request)
            val fetched = downloaded[id]
            if (fetched == null) {
                downloaded[id] = SystemClock.uptimeMillis()
                try {
                    val bytes = URL(download.uri.toString()).readBytes()
                    File(download.destination.path!!).apply { parentFile?.mkdirs() }.writeBytes(bytes)
                    download.totalSize = bytes.size.toLong()
                    download.bytesSoFar = bytes.size.toLong()
                    download.status = DownloadManager.STATUS_RUNNING
                } catch (failed: IOException) {
                    download.status = DownloadManager.STATUS_FAILED
                    report("Download failed: ${download.uri} ($failed)")
                }
            } else if (download.status == DownloadManager.STATUS_RUNNING && SystemClock.uptimeMillis() - fetched >= 1000) {
                download.status = DownloadManager.STATUS_SUCCESSFUL
                report("Downloaded ${download.uri}")
            }
        }
    }

    private companion object {
        const val STEP = 50L
    }
}

/**
 * Robolectric's native graphics, first used on an Rx thread that is then interrupted, can abort the
 * JVM (JniConstants: Class not found: java/nio/DoubleBuffer): the hosts use them once on the test's
 * thread before the app starts.
 */
fun useNativeGraphicsOnce() {
    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
}
