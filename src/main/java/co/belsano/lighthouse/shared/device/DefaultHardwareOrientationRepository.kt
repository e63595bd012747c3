/*
 * Maps the resource configuration's orientation to the app's Orientation type. Any value other
 * than portrait or landscape, such as undefined, gives null.
 */
package co.belsano.lighthouse.shared.device

import android.content.Context
import android.content.res.Configuration
import co.belsano.lighthouse.model.dto.Orientation

class DefaultHardwareOrientationRepository(
    val context: Context
) : HardwareOrientationRepository {
    override fun getCurrentDeviceOrientation(): Orientation? {
        return when (context.resources.configuration.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> Orientation.Portrait
            Configuration.ORIENTATION_LANDSCAPE -> Orientation.Landscape
            else -> null
        }
    }
}
