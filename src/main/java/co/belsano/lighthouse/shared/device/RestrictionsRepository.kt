/*
 * Declares three builders of restriction lists: all restrictions, task restrictions and property
 * restrictions.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.Restriction

interface RestrictionsRepository {
    fun buildAllRestrictions(): List<Restriction>
    fun buildTaskRestrictions(): List<Restriction>
    fun buildPropertyRestrictions(): List<Restriction>
}
