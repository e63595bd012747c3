/*
 * Defines the Room row for an admin task, keyed by taskId in admin_task_entity_table, holding its
 * operation, its status and a scheduled flag. Operation carries a supported flag for each command.
 * TaskStatus pairs each status with a byte code, which valueOf turns back into a status.
 */
package co.belsano.lighthouse.model.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = AdminTaskEntity.TABLE_NAME)
data class AdminTaskEntity(
        @PrimaryKey
        val taskId: String,
        val operation: Operation,
        val taskStatus: TaskStatus,
        val isScheduled: Boolean,
) {
  companion object {
    const val TABLE_NAME = "admin_task_entity_table"
  }

  @Suppress("SpellCheckingInspection")
  enum class Operation(val isSupported: Boolean) {
    ScreenShot(true),
    RestartNotifications(false),
    RestartPlayer(true),
    RestartApp(false),
    Log(true),
    CleanLog(true),
    CleanAllMedia(true),
    CleanUnusedMedia(true),
    CleanData(false),
    CleanAll(false),
    RequestMedia(false),
    CleanMedia(false),
    FindDevice(true),
    GoTo(true),
    ForceDownload(true),
    ScreenOff(true),
    ScreenOn(true),
    UpdateSoftware(true),
    ShowApp(true),
    Unknown(false)
  }

  enum class TaskStatus(val code: Byte) {
    Pending(0.toByte()),
    InProgress(1.toByte()),
    Completed(2.toByte()),
    Failed(3.toByte()),
    Unsupported(4.toByte());

    companion object {
      /**
       * Codes outside 0 to 4 map to Unsupported, so a stored 9, for example, reads back as
       * Unsupported instead of throwing.
       */
      fun valueOf(value: Byte): TaskStatus {
        return when(value) {
          Pending.code -> Pending
          InProgress.code -> InProgress
          Completed.code -> Completed
          Failed.code -> Failed
          Unsupported.code -> Unsupported
          else -> Unsupported
        }
      }
    }
  }
}
