package co.belsano.lighthouse

import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Stops the Koin that an earlier test's App started, before Robolectric creates the next test's
 * application: Koin is process-wide, and App starts it in onCreate and still uses it in
 * onTerminate, which Robolectric calls after each test.
 */
class StopKoinBeforeEachApp : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        stopKoin()
    }
}
