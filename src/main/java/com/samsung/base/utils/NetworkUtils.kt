/*
 * Helpers that read addresses and Wi-Fi details from ConnectivityManager, WifiManager and the
 * network interface list. getLocalIpAddress and getGatewayAddress both return
 * getHotspotIpAddress's result first when it is non-null, so while a hotspot is up both give the
 * device's own hotspot address. Otherwise they use the active network's link properties and keep
 * only IPv4 text.
 */
package com.samsung.base.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import logging.AppLogger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections

fun Context.getLocalIpAddress(): String? {

    // ✅ Get Hotspot IP
    val hotspotIp = getHotspotIpAddress()
    if (hotspotIp != null) {
        return hotspotIp
    }

    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return null
    val linkProperties = connectivityManager.getLinkProperties(activeNetwork) ?: return null

    return linkProperties.linkAddresses
        .filter { it.address.address[0] != 0.toByte() } // Skip addresses starting with a zero byte
        .map { it.address.hostAddress }
        .firstOrNull { it?.contains(".") == true }
}

fun Context.getGatewayAddress(): String? {

    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return null

    // This path needs the active network to report capabilities; without them the result is null
    // even when a hotspot is up.
    if (connectivityManager.getNetworkCapabilities(activeNetwork) == null) {
        return null
    }

    // ✅ Check for Hotspot IP first
    val hotspotIp = getHotspotIpAddress()
    if (hotspotIp != null) {
        return hotspotIp
    }

    // ✅ Get default route (Gateway)
    val linkProperties = connectivityManager.getLinkProperties(activeNetwork) ?: return null

    return linkProperties.routes
        .filter { (it.gateway?.address?.get(0) ?: 0.toByte()) != 0.toByte() } // Skip routes without a gateway or with a zero-prefixed one
        .firstOrNull { it.gateway?.hostAddress?.contains(".") == true } // Select first IPv4 gateway
        ?.gateway?.hostAddress // Get gateway IP
}

fun getHotspotIpAddress(): String? {
    var hotspotIp: String? = null
    try {
        val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())

        // This loop only logs each interface's first up, non-loopback IPv4 address; the returned
        // value comes only from the interface looked up by name below.
        for (intf in interfaces) {
            val addrs = Collections.list(intf.inetAddresses)
            val addr1 =
                addrs.firstOrNull {
                    !it.isLoopbackAddress && it is Inet4Address && intf.isUp
                }


            AppLogger.log("getHotspotIpAddress: " + intf.name +", " + addr1?.hostAddress + ", ")

        }

        val hotspotInterface = NetworkInterface.getByName("swlan0") // Hotspot interface
        if (hotspotInterface != null) {
            val addrs = Collections.list(hotspotInterface.inetAddresses)
            val addr2 = addrs.firstOrNull { !it.isLoopbackAddress && it is Inet4Address }
            if (addr2 != null) {
                hotspotIp = addr2.hostAddress
            }
        }

    } catch (e: Exception) {
        // Any failure is printed, and the result stays as far as it got, null unless the swlan0
        // address was read.
        e.printStackTrace()
    }

    AppLogger.log("getHotspotIpAddress: $hotspotIp")

    return hotspotIp
}

/**
 * Returns the SSID with surrounding quotes removed, so "\"HomeNet\"" becomes HomeNet. It returns a
 * message text instead when there is no context, when Wi-Fi is not the active transport, or when
 * the SSID is "<unknown ssid>".
 */
fun getWifiSsid(context: Context?): String {
    if (context == null) {
        return "Can not get Wifi info"
    }
    if (!context.isWifiConnected()) {
        return "Wifi not connected"
    }
    val wifiManager =
        context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo = wifiManager.connectionInfo
    var ssid = wifiInfo.ssid

    AppLogger.log("getWifiSSID: $ssid")

    if (ssid == "<unknown ssid>") return "Can not get wifi info"
    if (ssid!!.startsWith("\"")) {
        ssid = ssid.removePrefix("\"")
    }
    if (ssid.endsWith("\"")) {
        ssid = ssid.removeSuffix("\"")
    }
    return ssid
}

/**
 * True only when the active network exists, reports capabilities, and one of its transports is
 * Wi-Fi.
 */
fun Context.isWifiConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
    return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
}
