/*
 * Exposes screen size, checks for on, locked, secure and awake states, and lock and unlock
 * actions.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.ScreenSize

interface ScreenRepository {
    val size: ScreenSize
    fun isScreenOn(): Boolean
    fun isScreenLocked(): Boolean
    fun isDeviceSecure(): Boolean
    fun isScreenAwake(): Boolean
    fun lockScreen(): Boolean
    fun unlockScreen()
}
