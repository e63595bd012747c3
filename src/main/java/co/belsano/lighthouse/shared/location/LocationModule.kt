/*
 * Koin bindings build one shared location request, a fused client for the app context and a single
 * tracker wired from both, so every consumer shares that tracker's callback state.
 */
package co.belsano.lighthouse.shared.location

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val locationModule =
    module {
        // Location tracker dependencies
        single<LocationRequest> {
            // Asks for a high-accuracy fix every 90 seconds (90000 ms) and never faster, only
            // after at least 1 m of movement, at the precision the granted permission allows, and
            // holds the first fix until it is accurate.
            LocationRequest
                .Builder(90000L)
                .apply {
                    setPriority(Priority.PRIORITY_HIGH_ACCURACY)
                    setMinUpdateIntervalMillis(90000L)
                    setMinUpdateDistanceMeters(1.0f)
                    setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    setWaitForAccurateLocation(true)
                }.build()
        }
        single<FusedLocationProviderClient> {
            LocationServices.getFusedLocationProviderClient(androidContext())
        }

        // Location tracker
        single<LocationUpdatesTracker> {
            DefaultLocationUpdatesTracker(
                fusedLocationProviderClient = get(),
                locationRequest = get(),
            )
        }
    }
