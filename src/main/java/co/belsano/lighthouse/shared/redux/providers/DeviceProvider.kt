/*
 * Declares device power state as on and off Boolean streams, plus a turnedOn call.
 */
package co.belsano.lighthouse.shared.redux.providers

import io.reactivex.rxjava3.core.Observable

interface DeviceProvider {
    val watchIsTurnedOff: Observable<Boolean>
    val watchIsTurnedOn: Observable<Boolean>

    fun turnedOn()
}
