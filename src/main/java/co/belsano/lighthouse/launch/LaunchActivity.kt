/*
 * Shows the AndroidX splash screen, stores the starting orientation in private preferences and
 * dispatches a navigation action that clears the route stack.
 */
package co.belsano.lighthouse.launch

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import co.belsano.lighthouse.CoordinatorActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LaunchActivity : CoordinatorActivity() {

    private val viewModel: LaunchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library expects installSplashScreen to be called before
        // super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        viewModel.setInitialScreenOrientation(resources.configuration.orientation)
        viewModel.cleanRouteStack()
        // Returning false lets the splash dismiss at once.
        splashScreen.setKeepOnScreenCondition { false }
    }

    override fun bindViewModel() {
    }
}
