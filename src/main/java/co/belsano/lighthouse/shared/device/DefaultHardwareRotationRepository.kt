/*
 * Turns a rotation angle into an ActivityInfo screen-orientation constant. The angle is shifted by
 * 90 degrees when the starting configuration is portrait, then matched against five exact angles.
 */
package co.belsano.lighthouse.shared.device

import android.content.pm.ActivityInfo
import android.content.res.Configuration

class DefaultHardwareRotationRepository(): HardwareRotationRepository {
    override fun getScreenOrientation(initialOrientation: Int, angle: Int): Int {
        // Example: a portrait start at 180 gives 270, which is reverse portrait. A landscape start
        // at 90 stays 90, which is portrait.
        val touchOrientation = if (initialOrientation == Configuration.ORIENTATION_PORTRAIT) angle + 90 else angle

        return when (touchOrientation) {
            ZERO_DEGREES -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            ONE_HUNDRED_AND_EIGHTY_DEGREES -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            TWO_HUNDRED_SEVENTY_DEGREES -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            NINETY_DEGREES -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            THREE_HUNDRED_SIXTY_DEGREES -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> {
                // Angles that hit none of the five values fall back to the starting orientation.
                // For example, a portrait start at 300 becomes 390 and gives portrait.
                when (initialOrientation) {
                    Configuration.ORIENTATION_PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    else -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    companion object {
        private const val NINETY_DEGREES = 90
        private const val ONE_HUNDRED_AND_EIGHTY_DEGREES = 180
        private const val TWO_HUNDRED_SEVENTY_DEGREES = 270
        private const val THREE_HUNDRED_SIXTY_DEGREES = 360
        private const val ZERO_DEGREES = 0
    }
}
