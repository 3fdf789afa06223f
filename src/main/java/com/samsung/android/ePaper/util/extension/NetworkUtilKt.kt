/*
 * Reports whether the device has a validated internet connection, and passes the current Wi-Fi
 * SSID to a callback while a lifecycle owner is resumed. On Android 12 (S) and later, a
 * default-network callback reads the SSID from the capabilities' WifiInfo. On earlier versions, a
 * connectivity broadcast receiver reads it from WifiManager. Both paths strip surrounding quotes
 * and pass an empty string when the connection is lost or is not Wi-Fi. Registration happens in
 * onResume and is undone in onPause, so updates arrive only between those two events.
 */
package com.samsung.android.ePaper.util.extension

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AppLogger

/**
 * Both capabilities are required: INTERNET only says the network claims internet access, while
 * VALIDATED means the system's connectivity check succeeded. Returns false when there is no active
 * network or its capabilities are unavailable.
 */
fun Context.isInternetConnected(): Boolean {
    val connectivityManager =
        getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
}

@SuppressLint("MissingPermission")
fun Context.observeWifiSsid(
    lifecycleOwner: LifecycleOwner,
    onGetSSID: (String) -> Unit
) {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Broadcasts with any other action are ignored and do not invoke the callback.
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val activeNetwork = connectivityManager.activeNetworkInfo
                if (activeNetwork?.isConnected == true) {
                    // Only a Wi-Fi connection yields a name; any other connected type reports an
                    // empty string.
                    when (activeNetwork.type) {
                        ConnectivityManager.TYPE_WIFI -> {
                            AppLogger.debug("WifiSettingPage connected wifi")
                            val wifiManager = context?.getSystemService(Context.WIFI_SERVICE) as WifiManager
                            // The SSID is normally wrapped in double quotes. For example, "Home"
                            // with quotes becomes Home after the two checks below, and each side
                            // is stripped independently.
                            var ssid = wifiManager.connectionInfo.ssid
                            AppLogger.debug("registerNetwork wifiManager.connectionInfo.ssid: ${wifiManager.connectionInfo.ssid}")
                            if (ssid.startsWith("\"")) {
                                ssid = ssid.removePrefix("\"")
                            }
                            if (ssid.endsWith("\"")) {
                                ssid = ssid.removeSuffix("\"")
                            }
                            AppLogger.debug("registerNetwork ssid: $ssid")
                            onGetSSID(ssid)
                        }

                        else -> {
                            AppLogger.debug("WifiSettingPage connected host pot")
                            onGetSSID("")
                        }
                    }
                } else {
                    AppLogger.debug("WifiSettingPage lost connect")
                    onGetSSID("")
                }
            }
        }
    }

    // FLAG_INCLUDE_LOCATION_INFO lets transportInfo carry the real SSID on S and later instead of
    // a redacted value.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val networkCallback = object : ConnectivityManager.NetworkCallback(
            ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
        ) {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                AppLogger.debug("registerNetwork onAvailable")
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                AppLogger.debug("registerNetwork networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI): ${networkCapabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                )}")
                // The default network's capabilities decide the result. A Wi-Fi transport gives
                // its SSID, or an empty string if transportInfo is not a WifiInfo; any other
                // transport gives an empty string.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    var ssid =
                        (networkCapabilities.transportInfo as? WifiInfo)?.ssid ?: ""
                    if (ssid.startsWith("\"")) {
                        ssid = ssid.removePrefix("\"")
                    }
                    if (ssid.endsWith("\"")) {
                        ssid = ssid.removeSuffix("\"")
                    }
                    AppLogger.debug("registerNetwork ssid: $ssid")
                    onGetSSID(ssid)
                } else {
                    AppLogger.debug("registerNetwork no wifi")
                    onGetSSID("")
                }
                super.onCapabilitiesChanged(network, networkCapabilities)
            }

            // Losing the default network always reports an empty SSID.
            override fun onLost(network: Network) {
                super.onLost(network)
                AppLogger.debug("registerNetwork onLost")
                onGetSSID("")
            }
        }
        // The same callback object is registered on every resume and unregistered on every pause,
        // so these two calls must stay paired.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                connectivityManager.registerDefaultNetworkCallback(networkCallback)
            }

            override fun onPause(owner: LifecycleOwner) {
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
        })
    } else {
        // The receiver is registered against the extension's own Context on resume and
        // unregistered from it on pause, mirroring the callback path above.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                this@observeWifiSsid.registerReceiver(
                    connectivityReceiver,
                    IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                )
            }

            override fun onPause(owner: LifecycleOwner) {
                this@observeWifiSsid.unregisterReceiver(connectivityReceiver)
            }
        })
    }
}
