/*
 * Declares access to stored device settings in two forms: plain properties that return a value at
 * once for one-off checks, and Observable streams for values callers react to over time.
 * Maintenance mode, auto launch and idle time appear in both forms. The only writes are inserting
 * a SettingsEntity, which emits through an Observable, and updating the lock password as a
 * Completable.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.dto.OverwriteResolution
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.dto.WallpaperMedia
import co.belsano.lighthouse.model.network.Settings
import co.belsano.lighthouse.model.persistence.SettingsEntity

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

import kotlin.Pair
import kotlin.Unit

interface SettingsDaoProvider {
    fun insertSettings(settingsEntity: SettingsEntity): Observable<Unit>
    val getShowNotifications: Boolean
    val getTransitionsAllowed: Boolean
    val getAutoRestart: Boolean
    /**
     * Although named like the blocking getters, this one is a stream of Time.
     */
    val getAutoRestartTime: Observable<Time>
    val getAutoUpdate: Boolean
    val maintenanceMode: Boolean
    val watchMaintenanceMode: Observable<Boolean>
    val getUserEventsLogging: Boolean
    val getContentEventLogging: Boolean

    val watchSettings: Observable<SettingsEntity>

    val watchContentRemovalTime: Observable<Time>

    val watchAutoLaunch: Observable<Boolean>

    val shouldAutoUpdate: Observable<Boolean>

    /**
     * Nullable, so callers must handle the case where no network Settings model is available.
     */
    val getNetworkFormattedSettings: Settings?

    val watchUserEventLogging: Observable<Unit>

    val watchIfContentEvenLoggingIsOff: Observable<Boolean>

    val watchContentEventLogging: Observable<Boolean>
    val getOverwriteResolutionValues: OverwriteResolution
    val autoLaunch: Boolean
    val idleTime: Long
    val watchIdleTime: Observable<Long>
    val watchIdleTimeIfUserEventsLoggingIsEnabled: Observable<Long>
    fun updateLockPassword(password: String): Completable
    val watchWallpaperMediaList: Observable<List<WallpaperMedia>>
    /**
     * Emits a pair of Booleans, and the types alone do not say which flag is which.
     */
    val watchIfWallpaperDoesNotExist: Observable<Pair<Boolean, Boolean>>
    val shouldChangeWallpaper: Boolean
    val watchHardwareRotationSetting: Observable<Unit>
    /**
     * Unlike watchHardwareRotationSetting, which emits Unit, this emits an Int.
     */
    val observeHardwareRotationChanges: Observable<Int>
    val watchKeepScreenAwake: Observable<Boolean>
    val watchLockConfigurationState: Observable<Pair<Boolean, String>>
}
