/*
 * Stores application settings in a single SettingsEntity row whose id is 0, and every read and
 * update targets that row. insert uses REPLACE, so it creates the row or overwrites it. Each
 * update method changes one column and does nothing until the row exists. Most results are
 * Completable, Single or Flowable and run on subscription. The settingsEntity property is the
 * exception: it queries synchronously and is null when no row exists.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.belsano.lighthouse.model.dto.Time
import co.belsano.lighthouse.model.persistence.SettingsEntity
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface SettingsDao {

    /**
     * Reading this property runs the query immediately on the calling thread.
     */
    @get:Query("SELECT * FROM SettingsEntity WHERE id LIKE 0")
    val settingsEntity: SettingsEntity?

    @get:Query("SELECT * from SettingsEntity WHERE id LIKE 0")
    val settings: Flowable<SettingsEntity>

    /**
     * The Single emits the row id of the inserted or replaced row.
     */
    @Insert(entity = SettingsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(settingsEntity: SettingsEntity): Single<Long>

    @Query("UPDATE SettingsEntity SET lockSettings = :lockSettings WHERE id LIKE 0")
    fun updateLockSettings(lockSettings: Boolean): Completable

    @Query("UPDATE SettingsEntity SET userEventsLogging = :userEventsLogging WHERE id LIKE 0")
    fun updateUserEventsLogging(userEventsLogging: Boolean): Completable

    @Query("UPDATE SettingsEntity SET contentEventsLogging = :contentEventsLogging WHERE id LIKE 0")
    fun updateContentEventsLogging(contentEventsLogging: Boolean): Completable

    @Query("UPDATE SettingsEntity SET lockPassword = :lockPassword WHERE id LIKE 0")
    fun updateLockPassword(lockPassword: String): Completable

    @Query("UPDATE SettingsEntity SET autoLaunch = :autoLaunch WHERE id LIKE 0")
    fun updateAutoLaunch(autoLaunch: Boolean): Completable

    @Query("UPDATE SettingsEntity SET keepScreenAwake = :keepScreenAwake WHERE id LIKE 0")
    fun updateKeepScreenAwake(keepScreenAwake: Boolean): Completable

    @Query("UPDATE SettingsEntity SET contentRemoval = :contentRemoval WHERE id LIKE 0")
    fun updateContentRemoval(contentRemoval: Boolean): Completable

    @Query("UPDATE SettingsEntity SET contentRemovalTime = :contentRemovalTime WHERE id LIKE 0")
    fun updateContentRemovalTime(contentRemovalTime: Time): Completable

}
