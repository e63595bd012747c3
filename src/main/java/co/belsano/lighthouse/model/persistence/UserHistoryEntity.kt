/*
 * Room table recording one user session: its start time, session and motion durations, interaction
 * counts and sync status.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = UserHistoryEntity.TABLE_NAME)
data class UserHistoryEntity(
    val startTime: Date,
    var sessionDuration: Long = 0,
    var motionDuration: Long = 0,
    var outInteractions: Int = 0,
    var inInteractions: Int = 0,
    var status: UserHistoryStatus = UserHistoryStatus.Open
) {

    companion object {
        const val TABLE_NAME = "user_history_entity_table"
    }

    /**
     * Starting at 0 lets Room generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    enum class UserHistoryStatus {
        Open,
        Pending,
        Synchronizing,
        Synchronized
    }
}
