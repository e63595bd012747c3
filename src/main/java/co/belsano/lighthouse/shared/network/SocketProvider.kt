/*
 * Abstracts creating a socket, which may be null, and connecting it to an address within a
 * timeout.
 */
package co.belsano.lighthouse.shared.network

import java.net.InetSocketAddress
import java.net.Socket

interface SocketProvider {

    fun createSocket(): Socket?

    fun connect(socket: Socket, address: InetSocketAddress, timeout: Int)
}
