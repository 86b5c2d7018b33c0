/*
 * Writes each availability, capability change and loss reported by ConnectivityManager to
 * FileLogger, prefixed with the callback name and the network handle. From API 29 on, a capability
 * change on Wi-Fi logs BSSID, MAC, IP and RSSI instead of the capabilities text.
 */
package ch.nornetor.moticacare

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.os.Build
import app.search.FileLogger
import java.math.BigInteger
import java.net.InetAddress

/**
 * Writes network availability and capability changes to the log.
 */
class NetworkCallback internal constructor() : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        FileLogger.logNetwork("onAvailable : " + network.getNetworkHandle())
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        super.onCapabilitiesChanged(network, networkCapabilities)
        val fileLogger: FileLogger
        val networkHandle: Long
        // getTransportInfo exists only from API 29, so older releases always take the else branch
        // and log the capabilities text.
        if (Build.VERSION.SDK_INT >= 29) {
            if (networkCapabilities.getTransportInfo() is WifiInfo) {
                val wifiInfo = networkCapabilities.getTransportInfo() as WifiInfo
                fileLogger = FileLogger
                var prop: String? = "Unknown (ipv6 ?)"
                networkHandle = network.getNetworkHandle()
                // Keeps the fallback text when the address cannot be converted
                try {
                    prop = InetAddress.getByAddress(
                        BigInteger.valueOf(wifiInfo.getIpAddress().toLong())
                            .toByteArray()
                            .reversedArray()
                    ).getHostAddress()
                } catch (e: Exception) {
                }
                fileLogger.logNetwork(
                    "onCapabilitiesChanged : " + networkHandle
                            + " - BSSID: " + wifiInfo.getBSSID()
                            + " MAC: " + wifiInfo.getMacAddress()
                            + " IP: " + prop + " RSSI: " + wifiInfo.getRssi()
                )
                return
            }
            // On API 29 and later, transports without WifiInfo log the handle and the
            // capabilities' toString.
            fileLogger = FileLogger
            networkHandle = network.getNetworkHandle()
            val sb: StringBuilder = StringBuilder()
            sb.append("onCapabilitiesChanged : ")
            sb.append(networkHandle)
            sb.append(" - ")
            sb.append(networkCapabilities)
            sb.append(")")
            fileLogger.logNetwork(sb.toString())
        } else {
            // Below API 29 every capability change is logged this way, whatever the transport.
            fileLogger = FileLogger
            networkHandle = network.getNetworkHandle()
            val sb2: StringBuilder = StringBuilder()
            sb2.append("onCapabilitiesChanged : ")
            sb2.append(networkHandle)
            sb2.append(" - ")
            sb2.append(networkCapabilities)
            fileLogger.logNetwork(sb2.toString())
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        FileLogger.logNetwork("onLost : " + network.getNetworkHandle())
    }
}
