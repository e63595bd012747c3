/*
 * Copies the hour, minute and second of a dto Time into the network Time.
 */
package co.belsano.lighthouse.model.mapper

import co.belsano.lighthouse.model.network.Time

fun co.belsano.lighthouse.model.dto.Time.toTimeNetwork() = Time(hour, minute, second)
