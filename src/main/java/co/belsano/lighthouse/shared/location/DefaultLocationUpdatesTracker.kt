/*
 * Bridges the fused location provider to a handler the caller supplies. Start registers one
 * callback that turns each result's last fix into a model Location and passes it on; stop
 * unregisters that same callback. The callback is kept in a field so the two calls share it, so
 * start must run before stop. Request outcomes arrive asynchronously and are only logged, so no
 * failure reaches the caller.
 */
package co.belsano.lighthouse.shared.location

import android.os.Looper
import co.belsano.lighthouse.model.dto.Location
import co.belsano.lighthouse.shared.util.Logger
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import org.koin.core.component.KoinComponent

class DefaultLocationUpdatesTracker(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val locationRequest: LocationRequest,
) : LocationUpdatesTracker, KoinComponent {
    /**
     * Holds the one active callback; it is replaced on each start and read by stop.
     */
    private lateinit var locationCallback: LocationCallback

    private val log = Logger(this)

    override fun startLocationUpdates(handleLocationUpdates: (locationUpdate: Location) -> Unit) {
        try {
            // Unregisters the previous callback first, so a restart does not leave two callbacks
            // feeding different handlers.
            if (::locationCallback.isInitialized) {
                fusedLocationProviderClient.removeLocationUpdates(locationCallback)
            }
            locationCallback =
                object : LocationCallback() {
                    override fun onLocationResult(locationResult: LocationResult) {
                        // Results without a last location are dropped silently, and only the
                        // newest fix of a batch is forwarded.
                        locationResult.lastLocation?.let { location ->
                            val modelLocation =
                                Location(
                                    latitude = location.latitude,
                                    longitude = location.longitude,
                                    locationMethod = location.provider.toLocationMethod(),
                                )
                            handleLocationUpdates(modelLocation)
                        }
                    }
                }

            // Callbacks run on the main thread. The completion listener only logs, because
            // failures here arrive asynchronously and are not thrown into the catch blocks below.
            fusedLocationProviderClient
                .requestLocationUpdates(
                    locationRequest,
                    locationCallback,
                    Looper.getMainLooper(),
                ).addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        log.i("Location updates requested successfully")
                    } else {
                        log.e("Error requesting location updates: ${result.exception}")
                    }
                }
        } catch (e: SecurityException) {
            log.e("Security error requesting location updates: $e")
        } catch (e: Exception) {
            log.e("Error requesting location updates: $e")
        }
    }

    override fun stopLocationUpdates() {
        // If start never ran, reading the uninitialized callback throws, and the general catch
        // below only logs it.
        try {
            fusedLocationProviderClient
                .removeLocationUpdates(locationCallback)
                .addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        log.i("Location updates removed successfully")
                    } else {
                        log.e("Error stopping location updates: ${result.exception}")
                    }
                }
        } catch (e: SecurityException) {
            log.e("Security error removing location updates: $e")
        } catch (e: Exception) {
            log.e("Error removing location updates: $e")
        }
    }
}
