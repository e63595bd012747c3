/*
 * Exposes the stored app settings row in two forms: synchronous getters and reactive streams. The
 * getters re-read `settingsDao.settingsEntity` on every access and fall back to fixed defaults
 * when there is no row or a column is null. Every watch stream is derived from the single shared
 * `watchSettings` stream, so they all see the same row updates. Each derived stream maps out one
 * or two fields and drops consecutive repeats, so subscribers react only to real changes.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.dto.OverwriteResolution
import co.belsano.lighthouse.model.dto.Orientation
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.dto.WallpaperMedia
import co.belsano.lighthouse.model.mapper.toSettingsNetwork
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.SettingsEntity
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.persistence.database.dao.SettingsDao
import co.belsano.lighthouse.util.filterOptionalNotNull
import co.belsano.lighthouse.util.getOptional
import co.belsano.lighthouse.util.filterFalse
import co.belsano.lighthouse.util.filterTrue
import co.belsano.lighthouse.util.filterNotEmpty
import co.belsano.lighthouse.util.replayAutoConnect
import co.belsano.lighthouse.util.subscribeOnComputationThread
import co.belsano.lighthouse.util.toUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The implementation of [SettingsDaoProvider].
 *
 * @property settingsDao The settings DAO reference
 */
class DefaultSettingsDaoProvider(private val settingsDao: SettingsDao) : SettingsDaoProvider {

  /**
   * Runs the DAO insert through the project's computation-thread helper and maps its result to
   * Unit before converting it to an Observable, so callers see no insert-specific result.
   */
  override fun insertSettings(settingsEntity: SettingsEntity): Observable<Unit> {
    val observable = settingsDao.insert(settingsEntity).subscribeOnComputationThread().toUnit()
    return observable.toObservable()
  }

  /**
   * Only the password column changes; other settings are left to the DAO's update query.
   */
  override fun updateLockPassword(password: String): Completable {
    val completable = settingsDao.updateLockPassword(password)
    return completable.subscribeOnComputationThread()
  }

  /**
   * Consecutive identical rows from the DAO are dropped here once, before any derived stream maps
   * them.
   */
  override val watchSettings: Observable<SettingsEntity> =
      settingsDao.settings
          .subscribeOnComputationThread()
          .distinctUntilChanged()
          .toObservable()
          .replayAutoConnect()

  /**
   * Launch is on by default, so an empty settings table still lets the app start automatically.
   */
  override val autoLaunch: Boolean
    get() = settingsDao.settingsEntity?.autoLaunch ?: true

  /**
   * The 15-second default matches `watchIdleTime` and `watchIdleTimeIfUserEventsLoggingIsEnabled`,
   * so getter and streams agree when the column is null.
   */
  override val idleTime: Long
    get() = settingsDao.settingsEntity?.idleTime?.toLong() ?: 15L

  override val maintenanceMode: Boolean
    get() = settingsDao.settingsEntity?.maintenanceMode ?: false

  override val shouldChangeWallpaper: Boolean
    get() = settingsDao.settingsEntity?.enableBackground ?: false

  /**
   * Emits the inverse of the logging flag, with a null flag counted as logging off, so this emits
   * true.
   */
  override val watchIfContentEvenLoggingIsOff: Observable<Boolean> =
      watchSettings.map { settings -> !(settings.contentEventsLogging ?: false) }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val watchIdleTime: Observable<Long> =
      watchSettings.map { settings -> settings.idleTime?.toLong() ?: 15L }
          .distinctUntilChanged()
          .replayAutoConnect()

  /**
   * With no row every field falls back, giving OverwriteResolution(false, -1, -1, 0.0f, 0.0f);
   * width and height use -1 rather than 0.
   */
  override val getOverwriteResolutionValues: OverwriteResolution
    get() {
      val settingsEntity = settingsDao.settingsEntity
      val overWriteResolution = settingsEntity?.overwriteResolution ?: false
      val width = settingsEntity?.width ?: -1
      val height = settingsEntity?.height ?: -1
      val pivotX = settingsEntity?.pivotX?.toFloat() ?: 0.0f
      val pivotY = settingsEntity?.pivotY?.toFloat() ?: 0.0f

      return OverwriteResolution(overWriteResolution, width, height, pivotX, pivotY)
    }

  /**
   * The pair is ordered (portrait missing, landscape missing); for example a row with only
   * landscape media yields (true, false).
   */
  override val watchIfWallpaperDoesNotExist: Observable<Pair<Boolean, Boolean>> =
      watchSettings
          .map { Pair(it.portraitBackgroundMedia == null, it.landscapeBackgroundMedia == null) }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val getAutoRestart: Boolean
    get() = settingsDao.settingsEntity?.autoRestart ?: false

  /**
   * The flag is deduplicated before `filterFalse`, so repeated rows with the same flag reach that
   * filter only once.
   */
  override val watchHardwareRotationSetting: Observable<Unit> =
      watchSettings
          .map { settings -> settings.hardwareRotation ?: false }
          .distinctUntilChanged()
          .filterFalse()
          .replayAutoConnect()

  override val watchAutoLaunch: Observable<Boolean> =
      watchSettings
          .map { settings -> settings.autoLaunch ?: true }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val watchMaintenanceMode: Observable<Boolean> =
      watchSettings
          .map { settings -> settings.maintenanceMode ?: false }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val watchContentEventLogging: Observable<Boolean> =
      watchSettings
          .map { it.contentEventsLogging ?: false }
          .distinctUntilChanged()
          .replayAutoConnect()

  /**
   * The nullable time is wrapped before deduplication so a null value can pass through
   * `distinctUntilChanged` and be removed afterwards by `filterOptionalNotNull`.
   */
  override val watchContentRemovalTime: Observable<Time> =
      watchSettings
          .map { it.contentRemovalTime.getOptional() }
          .distinctUntilChanged()
          .filterOptionalNotNull()
          .replayAutoConnect()

  override val getAutoUpdate: Boolean
    get() = settingsDao.settingsEntity?.autoUpdate ?: false

  override val getContentEventLogging: Boolean
    get() = settingsDao.settingsEntity?.contentEventsLogging ?: false

  override val getUserEventsLogging: Boolean
    get() = settingsDao.settingsEntity?.userEventsLogging ?: false

  override val watchUserEventLogging: Observable<Unit> =
      watchSettings
          .map { it.userEventsLogging ?: false }
          .distinctUntilChanged()
          .filterTrue()
          .replayAutoConnect()

  /**
   * Landscape media is added before portrait, so a row with both yields a two-item list in that
   * order, and a row with neither yields an empty list.
   */
  override val watchWallpaperMediaList: Observable<List<WallpaperMedia>> =
      watchSettings
          .map {
            val list = mutableListOf<WallpaperMedia>()

            it.landscapeBackgroundMedia?.let {
              list.add(WallpaperMedia(Orientation.Landscape, it))
            }

            it.portraitBackgroundMedia?.let {
              list.add(WallpaperMedia(Orientation.Portrait, it))
            }

            list.toList()
          }
          .distinctUntilChanged()
          .replayAutoConnect()
          .filterNotEmpty()

  /**
   * Rows with rotation off are filtered out before mapping, so disabling rotation emits nothing.
   * Because deduplication follows the filter, switching rotation off and back on at the same angle
   * also emits nothing.
   */
  override val observeHardwareRotationChanges: Observable<Int> =
      watchSettings
          .filter { it.hardwareRotation ?: false }
          .map { it.hardwareAngleRotation ?: 0 }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val watchKeepScreenAwake: Observable<Boolean> =
      watchSettings
          .map { it.keepScreenAwake ?: false }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val getTransitionsAllowed: Boolean
    get() = settingsDao.settingsEntity?.isTransitionsAllowed ?: true

  override val getNetworkFormattedSettings: Settings?
    get() = settingsDao.settingsEntity?.toSettingsNetwork()

  /**
   * Deduplication runs on the whole pair before filtering, so turning logging off and on again
   * with an unchanged idle time re-emits. The value is converted to milliseconds, for example an
   * idle time of 30 emits 30000.
   */
  override val watchIdleTimeIfUserEventsLoggingIsEnabled: Observable<Long> =
      watchSettings
          .map { Pair(it.userEventsLogging ?: false, it.idleTime?.toLong() ?: 15L) }
          .distinctUntilChanged()
          .filter { it.first }
          .map { TimeUnit.SECONDS.toMillis(it.second) }
          .replayAutoConnect()

  /**
   * A null password falls back to `Constants.Settings.DEFAULT_SETTINGS_PASSWORD`, and a null lock
   * flag falls back to false.
   */
  override val watchLockConfigurationState: Observable<Pair<Boolean, String>> =
      watchSettings
          .map { Pair(it.lockSettings ?: false, it.lockPassword ?: Constants.Settings.DEFAULT_SETTINGS_PASSWORD) }
          .distinctUntilChanged()
          .replayAutoConnect()

  override val getShowNotifications: Boolean
    get() = settingsDao.settingsEntity?.showNotifications ?: false

  override val shouldAutoUpdate: Observable<Boolean> =
      watchSettings
          .map { it.autoUpdate ?: false }
          .distinctUntilChanged()
          .replayAutoConnect()

  /**
   * Unlike `watchContentRemovalTime`, the stream is shared through `replayAutoConnect` before
   * absent values are filtered out.
   */
  override val getAutoRestartTime: Observable<Time> =
      watchSettings
          .map { it.autoRestartTime.getOptional() }
          .distinctUntilChanged()
          .replayAutoConnect()
          .filterOptionalNotNull()
}
