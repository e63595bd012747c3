/*
 * Gathers the device's current network details into a CurrentNetwork. The connection type decides
 * the source: Wi-Fi reads WifiManager DHCP and connection info, and every other type scans the
 * JVM's network interfaces. WifiManager stores IPv4 values as integers with the first octet in the
 * low byte, so getIpIntToStringFormat reads the low byte first. On API 23 and later the Wi-Fi mask
 * comes from the active network's link addresses instead: getMaskV4FromIpAddresses parses them to
 * a prefix length and getPrefixToNetmask expands that into a dotted mask.
 */
package co.belsano.lighthouse.shared.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import co.belsano.lighthouse.model.dto.ConnectionType
import co.belsano.lighthouse.model.dto.CurrentNetwork
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Locale

fun getCurrentNetwork(
    context: Context,
    connectionType: ConnectionType,
    connectivityManager: ConnectivityManager?,
): CurrentNetwork? {
    return if (connectionType == ConnectionType.Wifi) {
        getCurrentNetworkFromWifi(context, connectivityManager)
    } else {
        getCurrentFromNetworkInterfaces(connectionType)
    }
}

@Suppress("DEPRECATION")
private fun getCurrentNetworkFromWifi(
    context: Context,
    connectivityManager: ConnectivityManager?
): CurrentNetwork? {
    // Returns null when the Wi-Fi system service is unavailable, so the caller gets no network at
    // all rather than a partial one.
    val wifiManager =
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager? ?: return null

    val wifiDhcpInfo = wifiManager.dhcpInfo
    val netMask =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val linkProperties =
                connectivityManager?.getLinkProperties(connectivityManager.activeNetwork)
            linkProperties?.linkAddresses
                ?.map { it.toString() }
                ?.getMaskV4FromIpAddresses()
                ?.let { getPrefixToNetmask(it) }
        } else {
            wifiDhcpInfo.netmask.getIpIntToStringFormat()
        }
    return CurrentNetwork(
        connectionType = ConnectionType.Wifi,
        mac = wifiManager.getConnectionInfo()?.macAddress,
        ipAddress = wifiManager.getConnectionInfo()?.ipAddress?.getIpIntToStringFormat(),
        gateway = wifiDhcpInfo.gateway.getIpIntToStringFormat(),
        mask = netMask,
        dns1 = wifiDhcpInfo.dns1.getIpIntToStringFormat(),
        dns2 = wifiDhcpInfo.dns2.getIpIntToStringFormat(),
        ssid = wifiManager.getConnectionInfo()?.ssid,
        signalStrength = wifiManager.getConnectionInfo()?.rssi.toString()
    )
}

/**
 * The last non-loopback, non-link-local address found wins, IPv6 included; netMask holds the
 * prefix length as text, e.g. "24", not a dotted mask.
 */
private fun getCurrentFromNetworkInterfaces(connectionType: ConnectionType): CurrentNetwork {
    var ipAddress: String? = null
    var prefixLength: String? = null
    val networkInterfaces = NetworkInterface.getNetworkInterfaces()
    while (networkInterfaces.hasMoreElements()) {
        val networkInterface = networkInterfaces.nextElement()
        for (address in networkInterface.interfaceAddresses) {
            if (address.address.isLoopbackAddress || address.address.isLinkLocalAddress) continue
            ipAddress = InetAddress.getByAddress(address.address.address).hostAddress
            prefixLength = address.networkPrefixLength.toString()
        }
    }
    return CurrentNetwork(connectionType = connectionType, ipAddress = ipAddress, mask = prefixLength)
}

fun List<String>.getMaskV4FromIpAddresses(): Int? {
    // Only a dotted IPv4 address followed by a one- or two-digit prefix matches, so IPv6 entries
    // are skipped. Octets are checked for 1 to 3 digits only, not for their numeric range.
    val maskRegex = Regex("^\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}/(\\d{1,2})$")
    return this.firstNotNullOfOrNull { maskRegex.find(it)?.groups?.get(1)?.value?.toIntOrNull() }
}

fun Int.getIpIntToStringFormat(): String {
    return String.format(
        Locale.US,
        "%d.%d.%d.%d",
        this and 0xFF,
        this shr 8 and 0xFF,
        this shr 16 and 0xFF,
        this shr 24 and 0xFF
    )
}

/**
 * Convert prefix length to netMask.
 *
 * @param prefix prefix length value
 * @throws IllegalArgumentException if prefix length value is out of range
 */
fun getPrefixToNetmask(prefix: Int): String {
    require(prefix in 0..32)
    val mask = -0x1 shl (32 - prefix)
    return String.format(
        "%d.%d.%d.%d",
        mask ushr 24 and 0xFF,
        mask ushr 16 and 0xFF,
        mask ushr 8 and 0xFF,
        mask and 0xFF
    )
}
