/*
 * Hosts the player screen by setting Compose content that wraps DisabledBackHandler and PlayerView
 * in LighthouseTheme; the base class onCreate runs before setContent.
 */
package co.belsano.lighthouse.player

import android.os.Bundle
import androidx.activity.compose.setContent
import co.belsano.lighthouse.CoordinatorActivity
import co.belsano.lighthouse.compose.theme.LighthouseTheme

class MainActivity : CoordinatorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            LighthouseTheme {
                DisabledBackHandler()
                PlayerView()
            }
        }
    }

    // Nothing to bind.
    override fun bindViewModel() = Unit
}
