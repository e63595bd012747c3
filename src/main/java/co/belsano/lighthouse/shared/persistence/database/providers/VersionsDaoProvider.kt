/*
 * Declares storage for version strings keyed by VersionsEntity.Type, with blocking reads and
 * inserts plus stream-based updates.
 */
package co.belsano.lighthouse.shared.persistence.database.providers

import co.belsano.lighthouse.model.persistence.VersionsEntity

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import kotlin.Unit

interface VersionsDaoProvider {
    fun insertVersion(versionsEntity: VersionsEntity): Long
    fun getVersionByType(type: VersionsEntity.Type): String?
    fun updateVersion(types: Array<VersionsEntity.Type>, value: String): Observable<Unit>
    val getAllVersions: List<VersionsEntity>
    fun insert(versionsEntity: VersionsEntity): Single<Unit>
    /**
     * Non-null String, unlike getVersionByType.
     */
    val getContentVersionOrDefault: String
    fun isNotDefaultVersion(type: VersionsEntity.Type): Boolean
}
