/*
 * Contract offering network reachability as an RxJava Observable stream, plus a one-shot lookup of
 * the current network that is nullable and may throw socket or unknown-host exceptions.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.dto.CurrentNetwork
import co.belsano.lighthouse.model.dto.NetworkReachability
import io.reactivex.rxjava3.core.Observable
import java.net.SocketException
import java.net.UnknownHostException

interface ConnectivityRepository {
    fun getReachabilityStatus(): Observable<NetworkReachability>
    @Throws(SocketException::class, UnknownHostException::class)
    fun getCurrentNetwork(): CurrentNetwork?
}
