/*
 * Converts a stored settings record into the network Settings model, copying almost every field
 * unchanged and converting only the three fields whose types differ between the models: the
 * restart time, the content removal time and the storage location. Nullable fields stay null
 * through the ?. calls rather than being given defaults.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.SettingsEntity

fun SettingsEntity.toSettingsNetwork(): Settings {
  // storageLocation is held as an Int and sent as its decimal text, so 2 becomes "2".
  // toSettingsEntity reverses this with toIntOrNull.
  return Settings(
    name = name,
    autoUpdate = autoUpdate,
    autoRestart = autoRestart,
    autoRestartTime = autoRestartTime?.toStringFormat(),
    autoLaunch = autoLaunch,
    idleTime = idleTime,
    allowForcedDownloads = allowForcedDownloads,
    keepScreenAwake = keepScreenAwake,
    lockSettings = lockSettings,
    lockPassword = lockPassword,
    showNotifications = showNotifications,
    beatTime = beatTime,
    isMaster = isMaster,
    contentRemovalTime = contentRemovalTime?.toTimeNetwork(),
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
    storageLocation = storageLocation?.toString(),
    webServerProtocol = webServerProtocol,
    webServerUrl = webServerUrl,
    webServerPort = webServerPort,
    synchronizationPort = synchronizationPort,
    isTransitionsAllowed = isTransitionsAllowed,
  )
}
