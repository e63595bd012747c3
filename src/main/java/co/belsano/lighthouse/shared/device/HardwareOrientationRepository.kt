/*
 * Reports the device's current orientation, or null when none is known.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.Orientation

interface HardwareOrientationRepository {
    fun getCurrentDeviceOrientation(): Orientation?
}
