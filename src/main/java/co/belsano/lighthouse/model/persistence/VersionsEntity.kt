/*
 * Room table that stores one version string for each kind of synced data, keyed by the Type enum.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = VersionsEntity.TABLE_NAME)
data class VersionsEntity(
    @PrimaryKey(autoGenerate = false)
    val type: Type,
    val value: String
) {
    companion object {
        const val TABLE_NAME = "versions_table"
    }

    enum class Type {
        Audio,
        Content,
        License,
        Task,
        ScheduleContent,
        Settings,
        ScheduleTask,
        ScheduleAudioContent
    }
}
