/*
 * Records a boolean flag for each day of the week, Monday to Sunday.
 */
package co.belsano.lighthouse.model.dto

data class EnabledDays(
    val monday: Boolean,
    val tuesday: Boolean,
    val wednesday: Boolean,
    val thursday: Boolean,
    val friday: Boolean,
    val saturday: Boolean,
    val sunday: Boolean
)
