/*
 * Contract for starting location updates with a handler and stopping them.
 */
package co.belsano.lighthouse.shared.location

import co.belsano.lighthouse.model.dto.Location

interface LocationUpdatesTracker {
    fun startLocationUpdates(handleLocationUpdates: (locationUpdate: Location) -> Unit)

    fun stopLocationUpdates()
}
