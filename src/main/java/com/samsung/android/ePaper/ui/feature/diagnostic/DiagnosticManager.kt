/*
 * Scans the local subnet for reachable hosts and discovers UPnP media renderer devices, reporting
 * each as a flow. The subnet scan starts one coroutine per address that shares the gateway's
 * prefix. Each coroutine sends NotFound, then also sends Found if the host replies. The scan ends
 * with an Ended result. The UPnP path builds a controlPoint, pushes each discovered device into a
 * flow, and getNewIP takes the first device whose serial matches. The scan jobs and the
 * controlPoint are shared mutable state, and stop clears both.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import android.content.Context
import com.samsung.base.utils.NetworkMonitor
import com.samsung.base.utils.NetworkType
import com.samsung.base.utils.getGatewayAddress
import com.samsung.base.utils.getLocalIpAddress
import logging.AppLogger
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import net.jaltavia.upnp.ControlPoint
import net.jaltavia.upnp.ControlPointFactory
import net.jaltavia.upnp.Device

class DiagnosticManager(private val context: Context, private val networkInfoManager: NetworkMonitor) {
    /**
     * Holds the scan coroutines of the latest getAvailableIpsFlow call; it is null when no scan
     * has started or after stop.
     */
    private var jobs: List<Job>? = null

    /**
     * Set by getUpnpEpds and cleared by stop or by that flow's awaitClose.
     */
    private var controlPoint: ControlPoint? = null
    fun stop() {
        jobs?.forEach { it.cancel() }
        jobs = null

        controlPoint?.stop()
        controlPoint = null
    }

    suspend fun getAvailableIpsFlow(): Flow<DiagnosticResult> = channelFlow {
        val connectionType = networkInfoManager.getNetworkInfo().value.connectionType
        // Unknown and cellular connections end the flow at once with a single Ended result.
        if (connectionType == NetworkType.UNKNOWN || connectionType == NetworkType.CELLULAR) {
            AppLogger.w("getAvailableIpsFlow: $connectionType connection, skipping IP search")
            send(DiagnosticResult.Ended(message = "No WiFi connection"))
            return@channelFlow
        }
        AppLogger.d("getAvailableIps - Entry")

        // With no gateway address, the flow completes without sending anything, not even Ended.
        val gatewayIp = context.getGatewayAddress() ?: return@channelFlow
        val mobileIp = context.getLocalIpAddress()

        // Extract the base of the Gateway IP
        val baseIp = gatewayIp.substringBeforeLast(".")
        AppLogger.i("getAvailableIps: gatewayIp: $gatewayIp, mobileIp: $mobileIp, baseIp: $baseIp")
        jobs = buildList {
            for (i in 1..255) {
                val ip = "$baseIp.$i"
                if (ip != gatewayIp && ip != mobileIp) {
                    val job =
                        launch(Dispatchers.IO.limitedParallelism(1)) {
                            AppLogger.d(message = "getAvailableIps Checking IP: $ip ${Thread.currentThread().name}")
                            // NotFound is sent before the probe, so every address gets NotFound,
                            // and a reachable one later also gets Found; consumers must let Found
                            // override it.
                            send(DiagnosticResult.NotFound(ip = ip))
                            // Blocks for up to 3000 ms per address, which is why the probes run on
                            // the IO dispatcher.
                            val reached = InetAddress.getByName(ip).isReachable(3000)
                            if (reached) {
                                AppLogger.d(message = "getAvailableIps foundIP: $ip")
                                send(DiagnosticResult.Found(ip = ip))
                            } else {
                                AppLogger.w(message = "getAvailableIps  $ip not alive")
                            }
                        }
                    add(job)
                }
            }
        }
        // The finally block runs stop even if collection is cancelled while joining, so jobs and
        // controlPoint are always cleared.
        try {
            jobs?.joinAll()
        } finally {
            stop()
        }
        send(DiagnosticResult.Ended(message = "All IPs checked"))
        AppLogger.d("getAvailableIps - Exit")
    }

    suspend fun getNewIP(serial: String?): Result<String> {
        if (serial == null) {
            return Result.failure(exception = Exception("Serial number is null"))
        }

        return try {
            withTimeout(timeMillis = 10_000) {
                // Once first finds a match, it cancels the discovery flow, whose awaitClose stops
                // the controlPoint; a timeout throws and becomes the failure below.
                val found = getUpnpEpds().first { it.serialNumber == serial }
                val ip = found.ipAddress
                Result.success(value = ip)
            }
        } catch (e: Exception) {
            AppLogger.e(e = e)
            Result.failure(exception = Exception("Device not found, timeout"))
        }
    }

    suspend fun getUpnpEpds(): Flow<Device> {
        AppLogger.i(message = "getUpnpEpds: Start UPnP search")
        try {
            // The controlPoint is created when this method is called, before anyone collects the
            // returned flow.
            controlPoint = ControlPointFactory.create()
        } catch (e: Exception) {
            AppLogger.e(message = "Can't create controlPoint, is your network existed?: $e")
            // Emits nothing and completes at once
            return channelFlow<Device> { }
        }

        return channelFlow {
            val listener = object : ControlPoint.DiscoveryListener {
                override fun onDiscover(device: Device) {
                    AppLogger.d(message = "getUpnpEpds onDiscover: ${device.name}, ${device.serialNumber}")
                    // Uses trySend because this callback cannot suspend; a device is dropped if
                    // the channel cannot take it immediately.
                    trySend(device)
                }

                override fun onLost(device: Device) {
                    AppLogger.d(message = "getUpnpEpds onLost: ${device.name}")
                }
            }

            // The listener is attached before start and search so that early discoveries reach the
            // flow.
            controlPoint?.apply {
                addDiscoveryListener(listener)
                initialize()
                start()
                search("urn:schemas-upnp-org:device:MediaRenderer:1")
            }

            // Runs when the collector stops, for example after getNewIP's first match, and
            // detaches the listener and releases the controlPoint.
            awaitClose {
                AppLogger.i("getUpnpEpds: Stop UPnP search")
                controlPoint?.removeDiscoveryListener(listener)
                controlPoint?.stop()
                controlPoint = null
            }
        }
    }
}
