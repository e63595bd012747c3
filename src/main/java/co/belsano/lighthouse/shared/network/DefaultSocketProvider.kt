/*
 * Creates sockets, preferring one from the active network's own socket factory so the socket is
 * bound to that network. ConnectivityManager.activeNetwork needs API 23 (M), so older devices fall
 * back to the plain factory. No active network, or any exception, yields null.
 */
package co.belsano.lighthouse.shared.network

import android.net.ConnectivityManager
import android.os.Build
import java.net.InetSocketAddress
import java.net.Socket

class DefaultSocketProvider(
    private val connectivityManager: ConnectivityManager,
    private val socketFactory: SocketFactory = DefaultSocketFactory(),
    private val sdkVersionProvider: SdkVersionProvider = DefaultSdkVersionProvider()
) : SocketProvider {
    override fun createSocket(): Socket? =
        if (sdkVersionProvider.sdkVersion >= API_LEVEL_M) {
            createSocketFromNetwork()
        } else {
            socketFactory.createSocket()
        }

    private fun createSocketFromNetwork(): Socket? =
        try {
            connectivityManager.activeNetwork?.socketFactory?.createSocket()
        } catch (_: Exception) {
            null
        }

     /**
      * Blocks until connected or until the timeout in milliseconds passes; a timeout of zero waits
      * indefinitely.
      */
     override fun connect(socket: Socket, address: InetSocketAddress, timeout: Int) {
        socket.connect(address, timeout)
    }

    companion object {
        const val API_LEVEL_M = Build.VERSION_CODES.M
    }
}
