/*
 * Reports whether location is on, counting either the GPS or the network provider, and tells one
 * listener when providers change. startListening registers the broadcast receiver and stores the
 * callback, which the receiver calls with a fresh check on each PROVIDERS_CHANGED broadcast;
 * stopListening unregisters it.
 */
package com.samsung.android.ePaper.util.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import logging.AppLogger

class LocationStateMonitor(private val context: Context) {

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var listener: ((Boolean) -> Unit)? = null

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (LocationManager.PROVIDERS_CHANGED_ACTION == intent?.action) {
                val isGpsEnabled = isLocationEnabled()
                AppLogger.logger.debug("Location service enabled: $isGpsEnabled")
                listener?.invoke(isGpsEnabled)
            }
        }
    }

    fun isLocationEnabled(): Boolean {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    fun startListening(onListener: (Boolean) -> Unit) {
        val filter = IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        context.registerReceiver(receiver, filter)
        listener = onListener
    }

    fun stopListening() {
        // Call only after startListening, since unregistering a receiver that is not registered
        // throws IllegalArgumentException; the stored listener is kept.
        context.unregisterReceiver(receiver)
    }
}
