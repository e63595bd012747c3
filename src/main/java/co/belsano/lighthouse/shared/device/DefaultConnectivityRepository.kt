/*
 * Reports whether the app's API and the internet in general can be reached, and classifies the
 * active network by transport type. getReachabilityStatus polls on a one-minute timer. Each tick
 * asks the API through apiProvider, then blocks on an HTTP request to the CDN, and tries a raw
 * socket connect only when both of those fail. getCurrentNetwork reads ConnectivityManager through
 * the capabilities API on Android M and later and through NetworkInfo before that, then passes the
 * chosen ConnectionType to the shared getCurrentNetwork helper.
 */
package co.belsano.lighthouse.shared.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

import co.belsano.lighthouse.model.dto.ConnectionType
import co.belsano.lighthouse.model.dto.CurrentNetwork
import co.belsano.lighthouse.model.dto.NetworkReachability
import co.belsano.lighthouse.shared.environment.Constants
import co.belsano.lighthouse.shared.network.ApiProvider
import co.belsano.lighthouse.shared.network.DefaultHttpConnectionProvider
import co.belsano.lighthouse.shared.network.DefaultSocketProvider
import co.belsano.lighthouse.shared.network.HttpConnectionProvider
import co.belsano.lighthouse.shared.network.SocketProvider
import co.belsano.lighthouse.shared.util.LoggerInterface
import co.belsano.lighthouse.shared.util.getCurrentNetwork

import io.reactivex.rxjava3.core.Observable

import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

class DefaultConnectivityRepository(
    private val context: Context,
    private val apiProvider: ApiProvider,
    private val logger: LoggerInterface,
    private val httpConnectionProvider: HttpConnectionProvider = DefaultHttpConnectionProvider(),
    private val socketProvider: SocketProvider? = null
) : ConnectivityRepository {
    /**
     * Resolved once at construction; the transport checks and the default socket provider both use
     * this instance.
     */
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Built on the first socket check, so a DefaultSocketProvider is created only when no
     * socketProvider was injected.
     */
    private val actualSocketProvider: SocketProvider by lazy {
        socketProvider ?: DefaultSocketProvider(connectivityManager)
    }

    // Checks the API every minute; falls back to the CDN and a raw socket for general internet access
    override fun getReachabilityStatus(): Observable<NetworkReachability> =
        Observable.interval(0, 1, TimeUnit.MINUTES)
            .switchMapSingle {
                // Errors and unsuccessful responses both become false, so one failed check does
                // not end the polling stream; switchMapSingle drops a check that is still pending
                // when the next tick arrives.
                apiProvider.checkStatus()
                    .map { it.isSuccessful }
                    .onErrorReturn { false }
            }
            .map { hasInternetAccessWithApi ->
                val hasCdnResponse = isCdnReachable()
                // The blocking CDN and socket calls run on the thread that the API Single delivers
                // on. The second argument is true if any check passes, and because of
                // short-circuiting the socket decides only when the API and the CDN both failed.
                val networkReachability = NetworkReachability(
                    hasInternetAccessWithApi,
                    hasCdnResponse || hasInternetAccessWithApi || isInetSocketReachable()
                )
                networkReachability
            }

    @Throws(SocketException::class, UnknownHostException::class)
    override fun getCurrentNetwork(): CurrentNetwork? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                // Branch order decides mixed transports, so a network with both cellular and VPN
                // is Mobile; a transport that no branch matches yields null, and the method then
                // returns null.
                val connectionType = connectivityManager.getNetworkCapabilities(activeNetwork)?.let {
                    when {
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.Ethernet
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.Mobile
                        listOf(
                            NetworkCapabilities.TRANSPORT_WIFI,
                            NetworkCapabilities.TRANSPORT_WIFI_AWARE
                        ).any(it::hasTransport) -> ConnectionType.Wifi
                        listOf(
                            NetworkCapabilities.TRANSPORT_VPN,
                            NetworkCapabilities.TRANSPORT_LOWPAN
                        ).any(it::hasTransport) -> ConnectionType.Other
                        else -> null
                    }
                }
                connectionType?.let { getCurrentNetwork(context, it, connectivityManager) }
            } else {
                null
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            // Ethernet, Wi-Fi and mobile are mapped without checking isConnected; any other type
            // counts as Other only while connected, and a missing NetworkInfo yields null.
            val connectionType = when (networkInfo?.type) {
                ConnectivityManager.TYPE_ETHERNET -> ConnectionType.Ethernet
                ConnectivityManager.TYPE_WIFI -> ConnectionType.Wifi
                ConnectivityManager.TYPE_MOBILE -> ConnectionType.Mobile
                else -> if (networkInfo?.isConnected == true) ConnectionType.Other else null
            }
            connectionType?.let { getCurrentNetwork(context, it, connectivityManager) }
        }
    }

    private fun isCdnReachable(): Boolean = try {
        logger.d("🌐🔎 Verifying internet connection with CDN")
        // Both timeouts are 5000 ms. Reading responseCode performs the request, and finally
        // disconnects even when that read throws; only HTTP 200 counts, and any exception is
        // logged and gives false.
        val responseCode = httpConnectionProvider.createConnection(Constants.NetworkReachability.TEKUS_CDN_URL).apply {
            connectTimeout = 5000
            readTimeout = 5000
            requestMethod = "GET"
        }.run {
            try {
                this.responseCode
            } finally {
                disconnect()
            }
        }
        val isReachable = responseCode == HttpURLConnection.HTTP_OK
        logger.d("🌐🔎 Can connect to CDN: ${if (isReachable) "✅" else "❌"}")
        isReachable
    } catch (e: Exception) {
        logger.d("🌐🔎 Cannot connect to CDN ❌: ${e.message}")
        false
    }

    private fun isInetSocketReachable(): Boolean {
        var socket: Socket? = null
        return try {
            logger.d("🌐🔎 Verifying internet connection with socket")
            socket = actualSocketProvider.createSocket()
            // A null socket becomes an IOException, so it takes the same false path as a failed
            // connect.
            if (socket == null) {
                throw IOException("Socket is null.")
            }

            val socketAddress = InetSocketAddress(Constants.NetworkReachability.INET_SOCKET_IP_ADDRESS, Constants.NetworkReachability.INET_SOCKET_PORT)
            // The connect timeout is 5000 ms. Only IOException becomes false; other exceptions
            // propagate, and the socket is still closed in finally, where a close failure is only
            // logged.
            actualSocketProvider.connect(socket, socketAddress, 5000)

            logger.d("🌐🔎 Can connect with socket ✅")
            true
        } catch (e: IOException) {
            logger.d("🌐🔎 Cannot connect with socket ❌: ${e.message}")
            false
        } finally {
            try {
                socket?.close()
            } catch (e: IOException) {
                logger.d("🌐🔎 Error closing socket: ${e.message}")
            }
        }
    }
}
