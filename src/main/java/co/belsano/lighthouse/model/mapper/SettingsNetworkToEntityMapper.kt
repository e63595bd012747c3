package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.SettingsEntity
import co.belsano.lighthouse.model.persistence.converter.TimeConverter

fun Settings.toSettingsEntity(): SettingsEntity {
  // storageLocation text is parsed with toIntOrNull, so "3" becomes 3 while "sd" or " 3" becomes
  // null instead of throwing, which means a value that is not a plain integer is lost. The restart
  // time goes through TimeConverter.to only when it is present.
  return SettingsEntity(
    name = name,
    autoUpdate = autoUpdate,
    autoRestart = autoRestart,
    autoRestartTime = autoRestartTime?.let { TimeConverter.to(it) },
    autoLaunch = autoLaunch,
    idleTime = idleTime,
    allowForcedDownloads = allowForcedDownloads,
    keepScreenAwake = keepScreenAwake,
    lockSettings = lockSettings,
    lockPassword = lockPassword,
    showNotifications = showNotifications,
    beatTime = beatTime,
    isMaster = isMaster,
    contentRemovalTime = contentRemovalTime?.toTimeEntity(),
    maintenanceMode = maintenanceMode,
    contentEventsLogging = contentEventsLogging,
    userEventsLogging = userEventsLogging,
    enableBackground = enableBackground,
    portraitBackgroundMedia = portraitBackgroundMedia,
    landscapeBackgroundMedia = landscapeBackgroundMedia,
    width = width,
    height = height,
    pivotX = pivotX,
    pivotY = pivotY,
    overwriteResolution = overwriteResolution,
    hardwareAngleRotation = hardwareAngleRotation,
    hardwareRotation = hardwareRotation,
    softwareAngleRotation = softwareAngleRotation,
    softwareRotation = softwareRotation,
    storageLocation = storageLocation?.toIntOrNull(),
    webServerProtocol = webServerProtocol,
    webServerUrl = webServerUrl,
    webServerPort = webServerPort,
    synchronizationPort = synchronizationPort,
    isTransitionsAllowed = isTransitionsAllowed,
  )
}
