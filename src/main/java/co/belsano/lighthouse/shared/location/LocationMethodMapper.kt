/*
 * Maps an Android location provider name to the app's LocationMethod. The fused provider counts as
 * combined GPS and network, and null or any unknown name gives None.
 */
package co.belsano.lighthouse.shared.location

import android.location.LocationManager
import co.belsano.lighthouse.model.dto.LocationMethod

fun String?.toLocationMethod(): LocationMethod =
    when (this) {
        LocationManager.GPS_PROVIDER -> {
            LocationMethod.Gps
        }

        LocationManager.NETWORK_PROVIDER -> {
            LocationMethod.Network
        }

        LocationManager.FUSED_PROVIDER -> {
            LocationMethod.GpsNetwork
        }

        else -> {
            LocationMethod.None
        }
    }
