/*
 * Maps a push notification to the two records of an administrative task, the task and its
 * parameters; both functions take the notification's task id as key and return null without it.
 */
package co.belsano.lighthouse.shared.firebase

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.Operation
import co.belsano.lighthouse.model.persistence.AdminTaskEntity.TaskStatus
import co.belsano.lighthouse.model.persistence.TaskParametersEntity
import co.belsano.lighthouse.shared.redux.states.PushNotification
import co.belsano.lighthouse.util.findForString
import co.belsano.lighthouse.util.isNotNullOrBlank

fun PushNotification.toAdminTaskEntity(): AdminTaskEntity? {
  val taskId = parameters.taskId ?: return null
  // An action with no matching operation becomes Operation.Unknown instead of failing.
  val operation = Operation.entries.toTypedArray().findForString(action) ?: Operation.Unknown
  // Supported operations start as Pending; any other operation is stored as Unsupported.
  val status = if (operation.isSupported) TaskStatus.Pending else TaskStatus.Unsupported
  return AdminTaskEntity(
    taskId = taskId,
    operation = operation,
    taskStatus = status,
    false
  )
}

fun PushNotification.toTaskParametersEntity(): TaskParametersEntity? {
  val taskId = parameters.taskId ?: return null
  val quality = parameters.quality
  val scale = parameters.scale
  val itemId = parameters.itemId
  // A comma-separated id list is split, trimmed and rid of blank pieces, so " 3, 7,,9 " gives
  // ["3", "7", "9"]; a null list stays null.
  val multimediaIds = parameters.multimediaIds
    ?.split(",")
    ?.map(String::trim)
    ?.filter(String::isNotNullOrBlank)
  return TaskParametersEntity(
    taskId = taskId,
    scale = scale,
    quality = quality,
    itemId = itemId,
    multimediaIds = multimediaIds
  )
}
