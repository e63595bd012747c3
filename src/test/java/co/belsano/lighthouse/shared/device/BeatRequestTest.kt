/*
 * Builds a beat request from a Koin graph made of the device, screen, persistence, network,
 * redux-provider and firebase modules plus a plain DefaultAppStore. The test checks the beat
 * against a stored content version, seeded preferences, the started lifecycle and a sticky battery
 * broadcast. Database work runs on a separate thread. A second broadcast and a second build show
 * that the charging state is read again for each beat.
 */
package co.belsano.lighthouse.shared.device

import android.content.Intent
import android.os.BatteryManager
import co.belsano.lighthouse.model.dto.LocationMethod
import co.belsano.lighthouse.model.network.BeatRequest
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.firebase.firebaseModule
import co.belsano.lighthouse.shared.network.networkModule
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.persistence.persistenceModule
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.DefaultAppStore
import co.belsano.lighthouse.shared.redux.actions.LifecycleAction
import co.belsano.lighthouse.shared.redux.providers.reduxProvidersModule
import co.belsano.lighthouse.shared.screen.screenModule
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BeatRequestTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Koin starts as the test instance is created and stops in tearDown, so each test gets its own
     * graph.
     */
    private val koin = startKoin {
        androidContext(context)
        modules(
            module { single<AppStore> { DefaultAppStore() } },
            deviceModule, screenModule, persistenceModule, networkModule, reduxProvidersModule, firebaseModule
        )
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun beatCarriesVersionsDeviceStateAndPreferences() {
        // Only a Content version row is stored, with the value 12.
        offMainThread { koin.get<VersionsDao>().insertVersion(VersionsEntity(VersionsEntity.Type.Content, "12")) }
        koin.get<PrivatePreferencesRepository>().apply {
            installationId = "installation-1"
            latitude = 4.6
            locationMethod = LocationMethod.Gps
        }
        // Started, so runningInForeground is reported as "true".
        koin.get<AppStore>().dispatch(LifecycleAction.Start)
        val beats = koin.get<BeatRequestRepository>()

        // Charging on AC, at level 80 of scale 100.
        batteryChanged(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC)
        val beat = offMainThread { beats.buildBeatRequest() }
        assertEquals("12", beat.contentVersion)
        // No Audio row is stored, and the beat reports 0.0 for it.
        assertEquals("0.0", beat.audioVersion)
        // The manifest's version code and name
        assertEquals("60", beat.softwareVersion)
        assertEquals("4.0.5.5", beat.deviceSummary.softwareVersion)
        assertEquals("installation-1", beat.deviceSummary.installationId)
        assertEquals("4.6", beat.deviceSummary.positionLatitude)
        assertEquals("Gps", beat.deviceSummary.positionMethod)
        assertEquals("true", beat.deviceSummary.runningInForeground)
        assertEquals("AC", beat.deviceSummary.stateCharging)
        assertEquals("Android", beat.deviceSummary.platform)
        // The Moshi adapter must write the software version under the key SoftwareVersion.
        assertTrue(
            koin.get<Moshi>().adapter(BeatRequest::class.java).toJson(beat).contains("\"SoftwareVersion\":\"60\"")
        )

        // Each beat reads the battery as it is then.
        batteryChanged(BatteryManager.BATTERY_STATUS_DISCHARGING, 0)
        // Discharging with plugged 0 is reported as None.
        assertEquals("None", offMainThread { beats.buildBeatRequest() }.deviceSummary.stateCharging)
    }

    // As the beat use case runs: Room refuses the main thread.
    private fun <T> offMainThread(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * The broadcast is sticky, so a later registration with a null receiver still returns it; each
     * call replaces the one before.
     */
    private fun batteryChanged(status: Int, plugged: Int) = context.sendStickyBroadcast(
        Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_STATUS, status)
            .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80)
            .putExtra(BatteryManager.EXTRA_SCALE, 100)
    )
}
