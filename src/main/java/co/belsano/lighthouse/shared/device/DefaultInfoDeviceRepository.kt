/*
 * Builds an InfoDevice snapshot from network, preference, date, storage, screen and system
 * sources. Every call reads all sources again. The date helpers work from stored time strings, and
 * the method declares ParseException for them.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.InfoDevice
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.redux.providers.NetworkReduxProvider
import co.belsano.lighthouse.util.extractOsName
import java.text.ParseException

class DefaultInfoDeviceRepository(
    private val storageRepository: StorageRepository,
    private val systemRepository: SystemRepository,
    private val screenRepository: ScreenRepository,
    private val dateManager: DateManager,
    private val privatePreferencesRepository: PrivatePreferencesRepository,
    private val networkReduxProvider: NetworkReduxProvider
) : InfoDeviceRepository {
    @Throws(ParseException::class)
    override fun getInfoDevice(): InfoDevice {
        val isNetworkAvailable = networkReduxProvider.reachability.isInternetReachable
        // The same lastActivity string feeds this value, the fifteen-minute check and
        // elapsedTimeLastEvent.
        val elapsedTimeLastActivity = dateManager.calculateTimeDifferenceInMinutesFromTimeString(
            privatePreferencesRepository.lastActivity
        )
        val isPlayingOutsideOfValidTimeRange = dateManager.isMinorThanFifteenMinutes(
            privatePreferencesRepository.lastActivity
        )
        val elapsedTimeLastEvent = dateManager.calculateTimeDifferenceInMinutesFromTimeString(
            privatePreferencesRepository.lastActivity
        )
        val typeOfLicense = privatePreferencesRepository.licenseType.key
        val daysToExpire = dateManager.calculateDaysUntil(
            privatePreferencesRepository.licenseExpirationDate
        )
        // The storage sizes are passed as formatted strings, while the percentage below stays a
        // raw value.
        val freeStorage = storageRepository.formatStorageSize(storageRepository.getGetAvailableStorage())
        val totalStorage = storageRepository.formatStorageSize(storageRepository.getGetTotalStorage())
        // Produces text such as "1920 x 1080".
        val screenSize = "${screenRepository.size.width} x ${screenRepository.size.height}"
        val osVersion = systemRepository.getOsVersion().name.extractOsName()
        val appVersion = systemRepository.getAppVersion().name
        val percentageFreeStorage = storageRepository.getGetPercentageAvailableStorage()

        // Arguments are positional. daysToExpire comes before typeOfLicense here, unlike the order
        // they are computed above, so this order must match the InfoDevice constructor.
        return InfoDevice(
            isNetworkAvailable,
            elapsedTimeLastActivity,
            isPlayingOutsideOfValidTimeRange,
            elapsedTimeLastEvent,
            daysToExpire,
            typeOfLicense,
            freeStorage,
            totalStorage,
            percentageFreeStorage,
            screenSize,
            osVersion,
            appVersion
        )
    }
}
