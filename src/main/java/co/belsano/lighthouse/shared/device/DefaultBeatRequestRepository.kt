/*
 * Builds a BeatRequest by pairing the stored version strings from versionsDao with a DeviceSummary
 * snapshot taken from the device, storage, network, battery, screen, preference and app-store
 * sources. buildBeatRequest formats the current date once and passes it to getDeviceSummary, where
 * it is the fallback for any missing launch, update or installation date. No state is kept between
 * calls, so each call queries every source again. SocketException and UnknownHostException are not
 * caught here and reach the caller.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.BeatRequest
import co.belsano.lighthouse.model.network.DeviceSummary
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.dao.VersionsDao
import co.belsano.lighthouse.shared.persistence.preferences.PrivatePreferencesRepository
import co.belsano.lighthouse.shared.persistence.preferences.SharedPreferencesRepository
import co.belsano.lighthouse.shared.redux.AppStore
import co.belsano.lighthouse.shared.redux.states.LifecycleState
import co.belsano.lighthouse.util.toStringFormat
import java.net.SocketException
import java.net.UnknownHostException

class DefaultBeatRequestRepository(
    private val dateManager: DateManager,
    private val versionsDao: VersionsDao,
    private val deviceRepository: DeviceRepository,
    private val deviceIdentifiersRepository: DeviceIdentifiersRepository,
    private val systemRepository: SystemRepository,
    private val batteryRepository: BatteryRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val screenRepository: ScreenRepository,
    private val storageRepository: StorageRepository,
    private val sharedPreferencesRepository: SharedPreferencesRepository,
    private val privatePreferencesRepository: PrivatePreferencesRepository,
    private val appStore: AppStore,
) : BeatRequestRepository {

    @Throws(SocketException::class, UnknownHostException::class)
    override fun buildBeatRequest(): BeatRequest {
        // The date is formatted once so that every date fallback in the summary carries the same
        // value.
        val dateString = dateManager.getCurrentDate().toStringFormat()
        val deviceSummary = getDeviceSummary(dateString)
        // The version list is read once and searched per type with firstOrNull. If a type appears
        // twice the first entry wins, and a missing type falls back to "0.0".
        val versions = versionsDao.getVersions()
        val audioVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.Audio }?.value ?: "0.0"
        val contentVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.Content }?.value ?: "0.0"
        val scheduleContentVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.ScheduleContent }?.value ?: "0.0"
        val scheduleAudioContentVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.ScheduleAudioContent }?.value
                ?: "0.0"
        val scheduleTaskVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.ScheduleTask }?.value ?: "0.0"
        // Unlike the other versions, this one is sent as an Int. A stored "7" becomes 7, while a
        // missing value or one that is not an integer, such as "1.2", becomes 0.
        val settingsVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.Settings }?.value?.toIntOrNull()
                ?: 0
        // The top-level software version uses the numeric version code, while the summary's
        // softwareVersion uses the version name.
        val appVersion = "${systemRepository.getAppVersion().code}"
        val taskVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.Task }?.value ?: "0.0"
        val licenseVersion =
            versions.firstOrNull { it.type == VersionsEntity.Type.License }?.value ?: "0.0"

        // The schedule* locals map onto the scheduled* request fields.
        return BeatRequest(
            audioVersion = audioVersion,
            contentVersion = contentVersion,
            deviceSummary = deviceSummary,
            licenseVersion = licenseVersion,
            settingsVersion = settingsVersion,
            softwareVersion = appVersion,
            taskVersion = taskVersion,
            scheduledContentVersion = scheduleContentVersion,
            scheduledAudioVersion = scheduleAudioContentVersion,
            scheduledTasksVersion = scheduleTaskVersion,
        )
    }

    /**
     * Nearly every reading is turned into a String through a template or toString. A null source
     * therefore yields the literal text "null" rather than a null field; for example, a null
     * primary storage sends "null" as the internal storage values. Fields read without a template,
     * such as the network details, stay nullable.
     */
    @Throws(SocketException::class, UnknownHostException::class)
    private fun getDeviceSummary(currentDate: String): DeviceSummary {
        // getDeviceMemory is called once per field, so the available and total figures come from
        // separate reads.
        val availableMemory = "${deviceRepository.getDeviceMemory().availableMemory}"
        val totalMemory = "${deviceRepository.getDeviceMemory().totalMemory}"
        val internalAvailableBytesCapacity =
            "${storageRepository.getPrimaryStorage()?.availableBytesCapacity}"
        val internalTotalBytesCapacity = "${storageRepository.getPrimaryStorage()?.totalBytesCapacity}"
        // Capacities are summed over all external volumes, so two volumes with 3 and 5 available
        // bytes give "8". An empty list gives "0", and a null list gives "null" because toString
        // is called on the nullable result.
        val externalAvailableBytesCapacity =
            storageRepository.getExternalStorage()?.fold(0L) { sum, storageItem ->
                sum + storageItem.availableBytesCapacity
            }.toString()
        val externalTotalBytesCapacity =
            storageRepository.getExternalStorage()?.fold(0L) { sum, storageItem ->
                sum + storageItem.totalBytesCapacity
            }.toString()
        val deviceModel = deviceRepository.deviceFeatures.model
        val appVersion = systemRepository.getAppVersion().name
        val osVersion = systemRepository.getOsVersion().name
        // The stored last launch date is used as-is, while the update and installation dates are
        // formatted from the system values. Each of the three falls back to the current date when
        // absent.
        val lastLaunchDate = sharedPreferencesRepository.lastLaunchDate ?: currentDate
        val lastUpdateDate =
            systemRepository.getLastUpdate()?.toStringFormat() ?: currentDate
        val installationDate =
            systemRepository.getInstallationDate()?.toStringFormat() ?: currentDate
        val installationId =
            privatePreferencesRepository.installationId
        val timeZone = systemRepository.getSystemTimeZone()
        val isAutoUpdateAllowed = "${systemRepository.isAutoUpdateSupported()}"
        // getCurrentNetwork is queried again for every field. With no current network,
        // connectionType becomes the text "null" while the remaining network fields stay null.
        val connectionType = "${connectivityRepository.getCurrentNetwork()?.connectionType}"
        val macAddress = connectivityRepository.getCurrentNetwork()?.mac
        val localIpAddress = connectivityRepository.getCurrentNetwork()?.ipAddress
        val networkMask = connectivityRepository.getCurrentNetwork()?.mask
        val wanDns1 = connectivityRepository.getCurrentNetwork()?.dns1
        val wanDns2 = connectivityRepository.getCurrentNetwork()?.dns2
        val defaultGateway = connectivityRepository.getCurrentNetwork()?.gateway
        val signalStrength = connectivityRepository.getCurrentNetwork()?.signalStrength
        val ssid = connectivityRepository.getCurrentNetwork()?.ssid
        val imei =
            deviceIdentifiersRepository.getImei()
        val messagingId = privatePreferencesRepository.networkMessagingId
        val method = "${batteryRepository.getDeviceBattery()?.chargingMethod}"
        val isScreenAwake = "${screenRepository.isScreenAwake()}"
        val isScreenLocked = "${screenRepository.isScreenLocked()}"
        // This is "true" only when the app store's lifecycle status is Foreground at the moment of
        // building, and "false" for every other status.
        val isInForegroundSession =
            "${appStore.state.lifecycleState.status == LifecycleState.Status.Foreground}"
        val latitude = "${privatePreferencesRepository.latitude}"
        val longitude = "${privatePreferencesRepository.longitude}"
        val locationMethod = privatePreferencesRepository.locationMethod.name
        val platform = systemRepository.getPlatform()

        // apiSupportedVersion always comes from the shared constant. A null time zone is sent as
        // an empty string rather than null.
        return DeviceSummary(
            apiSupportedVersion = Constants.Api.SUPPORTED_VERSION,
            ramMemoryAvailable = availableMemory,
            ramMemoryTotal = totalMemory,
            internalStorageAvailable = internalAvailableBytesCapacity,
            internalStorageTotal = internalTotalBytesCapacity,
            externalStorageAvailable = externalAvailableBytesCapacity,
            externalStorageTotal = externalTotalBytesCapacity,
            playerModel = deviceModel,
            softwareVersion = appVersion,
            osVersion = osVersion,
            appLastStart = lastLaunchDate,
            appLastUpdate = lastUpdateDate,
            appInstallation = installationDate,
            installationId = installationId,
            timeZone = timeZone ?: "",
            supportAutoUpdate = isAutoUpdateAllowed,
            networkInterface = connectionType,
            networkMac = macAddress,
            networkIp = localIpAddress,
            networkMask = networkMask,
            networkDns1 = wanDns1,
            networkDns2 = wanDns2,
            networkDefaultGateway = defaultGateway,
            networkSignalStrength = signalStrength,
            networkSSID = ssid,
            networkImei = imei,
            networkMessagingId = messagingId,
            stateCharging = method,
            screenIsAwake = isScreenAwake,
            screenIsLocked = isScreenLocked,
            runningInForeground = isInForegroundSession,
            positionLatitude = latitude,
            positionLongitude = longitude,
            positionMethod = locationMethod,
            platform = platform,
        )
    }
}
