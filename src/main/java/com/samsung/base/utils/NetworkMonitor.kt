/*
 * Keeps a StateFlow of NetworkInfo current by recomputing it whenever the system default network
 * changes or a hotspot broadcast reports the hotspot turning on or off. The constructor registers
 * both listeners and then computes once, so the flow holds real values rather than the NetworkInfo
 * defaults even before any event arrives. Every refresh goes through updateNetworkInfo, which
 * ignores the event details, re-reads the type, IP and name, and replaces the whole value.
 */
package com.samsung.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import logging.AppLogger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class NetworkMonitor(private val context: Context) {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val networkInfoState = MutableStateFlow(NetworkInfo())

    /**
     * These calls need connectivityManager and networkInfoState to be set already, which holds
     * because Kotlin runs property initializers and init blocks in declaration order; moving this
     * block above them would let callbacks reach null fields.
     */
    init {
        registerNetworkCallback()
        registerHotspotReceiver()
        updateNetworkInfo()  // Initial update
    }

    // ✅ Hotspot status detection (BroadcastReceiver for hotspot events)
    private fun registerHotspotReceiver() {
        val filter = IntentFilter().apply {
            addAction("android.net.wifi.WIFI_AP_STATE_CHANGED")
            addAction("android.net.wifi.WIFI_STATE_CHANGED")
        }
        val hotspotReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "android.net.wifi.WIFI_AP_STATE_CHANGED" -> {
                        // Reads the "wifi_state" extra and falls back to
                        // WifiManager.WIFI_STATE_UNKNOWN, which matches none of the branches
                        // below, so an intent without the extra does nothing.
                        val state =
                            intent.getIntExtra(
                                "wifi_state",
                                WifiManager.WIFI_STATE_UNKNOWN
                            )
                        // Values of the hidden WifiManager.WIFI_AP_STATE_* constants
                        when (state) {
                            // Going by the log texts, only the enabled and disabled branches
                            // refresh the state; the transitional and failure branches only log,
                            // so the published value changes once the hotspot settles.
                            13 -> {
                                AppLogger.tag("HotspotState").log("Hotspot is enabled")

                                // ✅ Get Hotspot IP
                                val hotspotIp = getHotspotIpAddress()
                                AppLogger.tag("HotspotIP").log("Hotspot IP: $hotspotIp")

                                updateNetworkInfo()
                            }

                            11 -> {
                                AppLogger.tag("HotspotState").log("Hotspot is disabled")
                                updateNetworkInfo()
                            }

                            12 -> {
                                AppLogger.tag("HotspotState").log("Hotspot is enabling")
                            }

                            10 -> {
                                AppLogger.tag("HotspotState").log("Hotspot is disabling")
                            }

                            14 -> {
                                AppLogger.tag("HotspotState").log("Hotspot failed to start")

                            }
                        }
                    }
                }
            }
        }

        context.registerReceiver(hotspotReceiver, filter)
    }

    // ✅ Network Callback (General Network Changes)
    private fun registerNetworkCallback() {
        // Follows only the system default network; each override logs and recomputes everything
        // from ConnectivityManager, ignoring the network and capability arguments it receives.
        connectivityManager.registerDefaultNetworkCallback(object :
            ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                AppLogger.log("registerNetworkCallback: Network available")
                updateNetworkInfo()
            }

            override fun onBlockedStatusChanged(
                network: Network,
                blocked: Boolean
            ) {
                super.onBlockedStatusChanged(network, blocked)
                AppLogger.info("registerNetworkCallback: Network blocked status changed")
                updateNetworkInfo()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                AppLogger.log("registerNetworkCallback: Network capabilities changed")
                updateNetworkInfo()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                AppLogger.log("registerNetworkCallback: Network lost")
                updateNetworkInfo()
            }

        })
    }

    // ✅ Update Network Info (Including Hotspot Detection)
    private fun updateNetworkInfo() {
        AppLogger.info("updateNetworkInfo: ENTRY")
        // The checks run in order, so a found hotspot address wins: a phone sharing a hotspot
        // while on Wi-Fi is reported as HOTSPOT, even with no active network. Wi-Fi is tested
        // before Ethernet, and any exception yields UNKNOWN.
        val networkType = try {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

            when {
                getHotspotIpAddress() != null -> NetworkType.HOTSPOT
                connectivityManager.activeNetwork == null -> NetworkType.UNKNOWN
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> NetworkType.WIFI
                networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true -> NetworkType.ETHERNET
                else -> NetworkType.UNKNOWN
            }
        } catch (e: Exception) {
            AppLogger.error(e)
            NetworkType.UNKNOWN
        }

        // This read sits outside the try, and like the type check it prefers the hotspot address
        // when one exists.
        val ipAddress = context.getLocalIpAddress()

        // ✅ Network Name Handling (Wi-Fi SSID vs connection type name)

        val networkName =
            if (networkType == NetworkType.WIFI) {
                // Only Wi-Fi uses the SSID, which may instead be a message such as "Wifi not
                // connected"; other types use the enum name, e.g. "ETHERNET".
                getWifiSsid(context)
            } else {
                networkType.name
            }

        // StateFlow drops a value equal to the current one, and NetworkInfo is a data class, so
        // repeated callbacks with unchanged results emit nothing new.
        networkInfoState.value = NetworkInfo(
            networkName = networkName,
            ipAddress = ipAddress,
            connectionType = networkType
        )

        AppLogger.info("updateNetworkInfo: $networkName, $ipAddress, " + networkType.name)

    }


    /**
     * Returns the same flow object, typed as StateFlow so callers see it read-only.
     */
    fun getNetworkInfo(): StateFlow<NetworkInfo> = networkInfoState
}
