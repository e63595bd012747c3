/*
 * Maps a starting screen orientation and a rotation angle to a resulting orientation.
 */
package co.belsano.lighthouse.shared.device

interface HardwareRotationRepository {
    fun getScreenOrientation(initialOrientation: Int, angle: Int): Int
}
