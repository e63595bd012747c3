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
        val isNetworkAvailable = networkReduxProvider.getReachability().isInternetReachable
        val elapsedTimeLastActivity = dateManager.calculateTimeDifferenceInMinutesFromTimeString(
            privatePreferencesRepository.getLastActivity()
        )
        val isPlayingOutsideOfValidTimeRange = dateManager.isMinorThanFifteenMinutes(
            privatePreferencesRepository.getLastActivity()
        )
        val elapsedTimeLastEvent = dateManager.calculateTimeDifferenceInMinutesFromTimeString(
            privatePreferencesRepository.getLastActivity()
        )
        val typeOfLicense = privatePreferencesRepository.getLicenseType().key
        val daysToExpire = dateManager.calculateDaysUntil(
            privatePreferencesRepository.getLicenseExpirationDate()
        )
        val freeStorage = storageRepository.formatStorageSize(storageRepository.getAvailableStorage)
        val totalStorage = storageRepository.formatStorageSize(storageRepository.getTotalStorage)
        // Produces a string like "1920 x 1080".
        val screenSize = "${screenRepository.getSize().width} x ${screenRepository.getSize().height}"
        val osVersion = systemRepository.getOsVersion().name.extractOsName()
        val appVersion = systemRepository.getAppVersion().name
        val percentageFreeStorage = storageRepository.getPercentageAvailableStorage

        // Arguments are positional, so their order must match InfoDevice's constructor. Swapping
        // two values of the same type would compile and silently mislabel fields.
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
