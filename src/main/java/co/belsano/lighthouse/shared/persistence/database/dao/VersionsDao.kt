/*
 * Stores version strings keyed by Type in VersionsEntity. insert replaces any row with the same
 * key, while insertVersion aborts on a conflict and runs synchronously. updateVersion writes one
 * value to every listed type.
 */
package co.belsano.lighthouse.shared.persistence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.belsano.lighthouse.model.persistence.VersionsEntity
import co.belsano.lighthouse.model.persistence.VersionsEntity.Type
import io.reactivex.rxjava3.core.Single

@Dao
interface VersionsDao {

    @Insert(entity = VersionsEntity::class, onConflict = OnConflictStrategy.REPLACE)
    fun insert(versionsEntity: VersionsEntity): Single<Long>

    @Insert
    fun insertVersion(versionsEntity: VersionsEntity): Long

    @Query("SELECT * FROM VersionsEntity")
    fun getVersions(): List<VersionsEntity>

    /**
     * Returns null when no row has the type, and a single value if several rows match.
     */
    @Query("SELECT value FROM VersionsEntity WHERE type LIKE :type")
    fun getVersionByType(type: Type): String?

    @Query("Update VersionsEntity set value = :value where type IN (:types)")
    fun updateVersion(types: Array<Type>, value: String): Single<Int>

}
