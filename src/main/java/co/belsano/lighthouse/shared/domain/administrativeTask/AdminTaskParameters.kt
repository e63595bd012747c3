/*
 * Pairs an admin task record with its parameters record; either may be null, so readers must check
 * both.
 */
package co.belsano.lighthouse.shared.domain.administrativeTask

import co.belsano.lighthouse.model.persistence.AdminTaskEntity
import co.belsano.lighthouse.model.persistence.TaskParametersEntity

data class AdminTaskParameters(
    val adminTaskEntity: AdminTaskEntity?,
    val taskParametersEntity: TaskParametersEntity?
)
