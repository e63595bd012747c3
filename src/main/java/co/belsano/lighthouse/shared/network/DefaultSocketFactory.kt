/*
 * Creates an unconnected plain Socket, returning null if construction throws.
 */
package co.belsano.lighthouse.shared.network

import java.net.Socket

class DefaultSocketFactory : SocketFactory {
    override fun createSocket(): Socket? =
        try {
            Socket()
        } catch (_: Exception) {
            null
        }
}
