/*
 * Resolves LabelAdapter from Koin with the label, device and screen modules. It checks that
 * evaluateDynamicKeys replaces keys written between double colons with device values and leaves
 * unknown keys as written.
 */
package co.belsano.lighthouse.shared.label

import android.os.Build
import co.belsano.lighthouse.shared.device.ScreenRepository
import co.belsano.lighthouse.shared.device.deviceModule
import co.belsano.lighthouse.shared.screen.screenModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LabelAdapterTest {

    private val koin = startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(labelModule, deviceModule, screenModule)
    }.koin

    @After
    fun tearDown() = stopKoin()

    @Test
    fun knownKeysAreReplacedAndOthersKept() {
        // The size comes from the app's own ScreenRepository, so the expected text matches
        // whatever display Robolectric reports.
        val size = koin.get<ScreenRepository>().size

        val text = koin.get<LabelAdapter>()
            .evaluateDynamicKeys("::model:: (::manufacturer::) on ::platform::, ::width::x::height:: ::colour:: ::model2::")

        assertEquals(
            "${Build.MODEL} (${Build.MANUFACTURER}) on Android, ${size.width}x${size.height} ::colour:: ::model2::",
            text
        )
    }
}
