/*
 * Builds the auto-registration request on every call by reading device, identifier, screen,
 * system, restriction and stored-preference data. It packs that data with the caller's marketing
 * name into a SettingsRequest, then wraps the SettingsRequest with the code and the restrictions.
 * Nothing is cached here, so each call queries the repositories again.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.AutoRegistrationRequest
import co.belsano.lighthouse.model.network.SettingsRequest
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.preferences.providers.PrivatePreferencesProvider

class DefaultAutoRegistrationRequestRepository(
    private val deviceRepository: DeviceRepository,
    private val deviceIdentifiersRepository: DeviceIdentifiersRepository,
    private val screenRepository: ScreenRepository,
    private val systemRepository: SystemRepository,
    private val restrictionsRepository: RestrictionsRepository,
    private val privatePreferencesProvider: PrivatePreferencesProvider
) : AutoRegistrationRequestRepository {

    override fun buildAutoRegistrationRequest(
        code: String,
        marketingName: String
    ): AutoRegistrationRequest {
        val restrictions = restrictionsRepository.buildAllRestrictions()
        val screenHeight = screenRepository.size.height
        val screenWidth = screenRepository.size.width
        val deviceName = deviceRepository.deviceFeatures.deviceName
        val brand = deviceRepository.deviceFeatures.brand
        val model = deviceRepository.deviceFeatures.model
        val manufacturer = deviceRepository.deviceFeatures.manufacturer
        // A missing serial becomes the literal string unknown rather than null.
        val serial = deviceIdentifiersRepository.getSerialNumber() ?: "unknown"
        val uuid = privatePreferencesProvider.installationId
        val isRooted = systemRepository.isRooted()
        val platform = systemRepository.getPlatform()
        val versionCode = systemRepository.getAppVersion().code
        val versionName = systemRepository.getAppVersion().name
        // The server protocol, domain and port come from fixed constants, not from the device.
        val protocol = Constants.Api.PROTOCOL.value
        val domain = Constants.Api.DOMAIN
        val port = Constants.Api.PORT
        // With no stored location, both latitude and longitude are null.
        val latitude = privatePreferencesProvider.location?.latitude
        val longitude = privatePreferencesProvider.location?.longitude
        // Network inclusion is always requested.
        val includeNetwork = true
        // The arguments are positional, so their order must follow the SettingsRequest
        // constructor. The caller's marketingName sits between brand and manufacturer, and model
        // comes after manufacturer.
        val settings = SettingsRequest(
            screenHeight,
            screenWidth,
            deviceName,
            brand,
            marketingName,
            manufacturer,
            model,
            serial,
            uuid,
            platform,
            versionCode,
            versionName,
            protocol,
            domain,
            port,
            includeNetwork,
            isRooted,
            latitude,
            longitude
        )
        return AutoRegistrationRequest(code, restrictions, settings)
    }
}
