/*
 * Contract for building a beat request; building may throw SocketException or
 * UnknownHostException.
 */
package co.belsano.lighthouse.shared.device

import co.belsano.lighthouse.model.network.BeatRequest
import java.net.SocketException
import java.net.UnknownHostException

interface BeatRequestRepository {
    @Throws(SocketException::class, UnknownHostException::class)
    fun buildBeatRequest(): BeatRequest
}
