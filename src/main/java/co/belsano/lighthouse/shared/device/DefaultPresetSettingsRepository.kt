/*
 * Produces a default settings record for the device. Two flags come from the restriction list, and
 * the screen width and height come from the screen repository at call time. The other fields are
 * fixed values or constants.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.persistence.SettingsEntity
import co.belsano.lighthouse.shared.environment.Constants
import java.util.concurrent.TimeUnit

internal class DefaultPresetSettingsRepository(
    private val screenRepository: ScreenRepository,
    private val restrictionsRepository: RestrictionsRepository
) : PresetSettingsRepository {

    override fun getLoadDefaultSettings(): SettingsEntity {
        val restrictions = restrictionsRepository.buildAllRestrictions()
        // Lookup is by name. If no restriction has that name, firstOrNull gives null and the
        // matching setting falls back to false.
        val updateSoftware = restrictions.firstOrNull { it.name == "UpdateSoftware" }
        val restartPlayer = restrictions.firstOrNull { it.name == "RestartPlayer" }

        // Arguments are positional, so their order must match the SettingsEntity constructor
        // exactly. Moving one shifts every later field.
        return SettingsEntity(
            "-",
            updateSoftware?.supported ?: false,
            restartPlayer?.supported ?: false,
            Constants.Cleaning.DEFAULT_TIME,
            true,
            15,
            null,
            false,
            false,
            DEVICE_DEFAULT_PASSWORD,
            false,
            TimeUnit.MILLISECONDS.toSeconds(DEFAULT_DATA_INTERVAL).toInt(),
            null,
            null,
            null,
            null,
            false,
            Constants.Cleaning.DEFAULT_TIME,
            false,
            false,
            false,
            false,
            null,
            null,
            screenRepository.size.width,
            screenRepository.size.height,
            null,
            null,
            null,
            0,
            null,
            0,
            null,
            null,
            5,
            Constants.Api.PROTOCOL.value,
            Constants.Api.DOMAIN,
            Constants.Api.PORT,
            null,
            true
        )
    }

    companion object {
        private const val DEVICE_DEFAULT_PASSWORD = "987654"

        /**
         * Held in milliseconds and converted to whole seconds for the settings, so 90_000 becomes
         * 90.
         */
        private const val DEFAULT_DATA_INTERVAL: Long = 90_000L
    }

}
