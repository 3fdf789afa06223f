/*
 * Opens, reuses and closes one MDC socket per client instance and sends MDCCommand packets over
 * it, turning the reply into an MDCResult. openConnection must succeed before sendCommand, which
 * throws while socketId is not positive. All instances share connectStates, keyed by IP, so
 * concurrent opens to one device can wait on a connect already in flight or reuse a recent one.
 * sendCommand builds the packet from the command, sends it through the plain or secure socket
 * manager call, reconnects and resends once on two error codes, then hands the reply to the
 * command's parseResponse and parseData.
 */
package com.pelbeVan.socket.mdc

import com.pelbeVan.socket.socket.MDCResult
import com.pelbeVan.socket.socket.SocketConnectManager
import common.AutoDateTimeResponse
import common.DiagnosticManager
import common.FactoryMenuData
import common.FactoryMenuIntent
import logging.AppLogger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withTimeout

/**
 * MDC socket client
 */
class MDCSocketClient : MDCSocketApi {
    /**
     * Positive means an open socket; 0 means none; negative values are failure results from the
     * socket manager and are logged in openConnection.
     */
    private var socketId = 0
    private var isSslLocal: Boolean = false
    private val socketManager: SocketConnectManager = SocketConnectManager()
    /**
     * Used again by the reconnect inside sendCommand, so changing it redirects the next reconnect.
     */
    var ipAddress: String = ""
        private set
    private var devicePin: String = ""
    private var deviceName: String = ""

    companion object {
        /**
         * Shared by every instance; per IP it holds FactoryMenuIntent.CONNECTING while a connect
         * runs, an AutoDateTimeResponse with socket id and time after a finished connect, or
         * FactoryMenuData.DISCONNECTED after a failed one.
         */
        private val connectStates = ConcurrentHashMap<String, Any>()
    }

    override suspend fun openConnection(
        ip: String,
        devicePin: String,
        deviceName: String,
        useSsl: Boolean,
        deviceSocketTimeout: Int,
        portNumber: Int,
    ): Boolean {
        coroutineScope {
            AppLogger.logger.log("open deviceName: $deviceName entry")
            isSslLocal = useSsl
            ipAddress = ip
            this@MDCSocketClient.devicePin = devicePin
            this@MDCSocketClient.deviceName = deviceName
            // Closes this instance's own previous socket first, which also resets socketId to 0.
            if (socketId > 0) {
                closeConnection()
            }
            // Another open on this IP is in flight, so no second socket is opened while it runs. A
            // failure or timeout leaves socketId at 0 or below, so this call returns false.
            if (connectStates[ip] is FactoryMenuIntent) {
                AppLogger.logger.log("deviceName: $deviceName Open, already connecting")
                var otherOpenFinished = false
                try {
                    // The timeout is in milliseconds; the map is polled every 100 ms until another
                    // open's result appears or time runs out.
                    withTimeout(deviceSocketTimeout.toLong()) {
                        // wait for the connection opened in the background
                        while (isActive) {
                            delay(100)
                            if (connectStates[ip] is AutoDateTimeResponse) {
                                AppLogger.logger.log("deviceName: $deviceName Open, connected under background")
                                // Takes over the socket opened by the other call instead of
                                // opening a second one.
                                socketId = (connectStates[ip] as AutoDateTimeResponse).socketId
                                break
                            }
                            if (connectStates[ip] is FactoryMenuData) {
                                AppLogger.logger.log("deviceName: $deviceName Open, connect failed under background")
                                // Clears the failure marker so a later open on this IP starts a
                                // fresh connect.
                                connectStates.remove(ip)
                                break
                            }
                            // The other open finished normally and keeps its socket, so this call
                            // opens its own below.
                            if (connectStates[ip] == null) {
                                otherOpenFinished = true
                                break
                            }
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    connectStates.remove(ip)
                    // A negative id makes the final check return false.
                    socketId = -1
                }
                // Only a plain finish of the other open falls through to a new connect; success,
                // failure and timeout all end here.
                if (!otherOpenFinished) return@coroutineScope
            } else if (connectStates[ip] is AutoDateTimeResponse) {
                // reuse a connection made within the last 5 seconds
                if (System.currentTimeMillis() - (connectStates[ip] as AutoDateTimeResponse).timestamp <= 5000) {
                    AppLogger.logger.log("deviceName: $deviceName Open, already connected")
                    socketId = (connectStates[ip] as AutoDateTimeResponse).socketId
                    return@coroutineScope
                }
            }

            // Set before the blocking connect so that concurrent opens on this IP see it and wait
            // instead of connecting too.
            connectStates[ip] = FactoryMenuIntent.CONNECTING
            AppLogger.logger.log("deviceName: $deviceName Open, add to connecting")
            // Port 1515 is fixed; the secure path also sends an auth string built from the stored
            // PIN.
            socketId = if (useSsl) {
                socketManager.SocketConnectSecureMDC(
                    ip,
                    1515,
                    "MDCAUTH<<$devicePin>>",
                    0,
                )
            } else {
                socketManager.SocketConnectNormalMDC(ip, 1515, 0)
            }
            // The result is stored in the map only when this scope is no longer active after the
            // connect returns.
            if (!isActive) {
                AppLogger.logger.log(
                    "deviceName: $deviceName Open, connection finish and add to map",
                )
                if (socketId > 0) {
                    connectStates[ip] =
                        AutoDateTimeResponse(socketId, System.currentTimeMillis())
                } else {
                    connectStates[ip] = FactoryMenuData.DISCONNECTED
                }
            }
            if (isActive) {
                // While the scope is still active the entry is removed, which waiting callers read
                // as the other open having finished normally.
                connectStates.remove(ip)
            }
            // Only logs the failure value; socketId keeps it, so the return below is false.
            when (socketId) {
                -2 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, socket open fail",
                )

                -1 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, connection timeout",
                )

                -3 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, Testing for invalid PIN",
                )

                -4 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, entering PIN more than 5times",
                )

                -5 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, PIN response error",
                )

                -6 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, hostname error",
                )

                -7 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, CTX create fail",
                )

                -8 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, Server is a normal MDC, not a secure MDC",
                )

                -9 -> AppLogger.logger.log(
                    "deviceName: $deviceName Open, SSL connect fail",
                )

            }
            AppLogger.logger.log(
                "deviceName: $deviceName open success with id: $socketId at ${Thread.currentThread().name}",
            )
        }
        // Any non-positive socketId, including 0 after a wait that found nothing, reports failure.
        return socketId > 0
    }

    fun closeConnection() {
        // Does nothing when no socket is open; the close call must match the SSL mode the socket
        // was opened with.
        if (socketId > 0) {
            if (isSslLocal) {
                socketManager.SocketCloseSecureMDCByServerId(socketId)
            } else {
                socketManager.SocketCloseNormalMDCByServerId(socketId)
            }
            socketId = 0
            AppLogger.logger.log("deviceName: $deviceName Close()")
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun sendCommand(
        transmitter: MDCCommand<*>,
        deviceSocketTimeout: Int,
    ): MDCResult {
        AppLogger.logger.log(
            "deviceName: $deviceName sendCommand, " +
                    "socketId: $socketId instance: ${this.hashCode()}",
        )
        if (socketId <= 0) {
            AppLogger.logger.log(
                "deviceName: $deviceName sendCommand, Network Disconnect",
            )
            // Thrown before the try block, so it reaches the caller as an exception instead of
            // becoming MDCResult(2000).
            throw DiagnosticManager("Network Disconnect")
        }
        val mdcTxPacket = transmitter.createPacket()
        if (mdcTxPacket.isEmpty()) {
            AppLogger.logger.log(
                "deviceName: $deviceName sendMDCPacket, Tx MDC packet empty",
            )
            // An empty packet is never sent.
            return MDCResult(2008)
        }
        try {
            AppLogger.logger.log("deviceName: $deviceName TX: ${mdcTxPacket.toHexString()}")

            AppLogger.logger.log("deviceName: $deviceName mdc : ${transmitter.describePacket(mdcTxPacket)}")

            // The manager is also given the reply header size, packetTotalSize, and the extended
            // and sub-command flags; for example an extended command with a sub-command expects 8.
            var result = if (isSslLocal) {
                socketManager.SocketSendSecureMDC(
                    mdcTxPacket,
                    mdcTxPacket.size,
                    socketId,
                    deviceSocketTimeout,
                    transmitter.packetTotalSize,
                    transmitter.isExtendedLength,
                    transmitter.subCommand != null
                )
            }else{
                socketManager.SocketSendNormalMDC(
                    mdcTxPacket,
                    mdcTxPacket.size,
                    socketId,
                    deviceSocketTimeout,
                    transmitter.packetTotalSize,
                    transmitter.isExtendedLength,
                    transmitter.subCommand != null
                )
            }
            // on these error codes reconnect once and send again
            if (result.errorCode == 2005 || result.errorCode == 2006) {
                AppLogger.logger.log("result.errorCode: ${result.errorCode}")
                // Uses the stored IP, PIN, name and SSL flag; since socketId is positive,
                // openConnection closes the current socket before reconnecting.
                val isReconnectSuccess = openConnection(
                    ipAddress,
                    devicePin,
                    deviceName,
                    isSslLocal,
                )
                AppLogger.logger.log("isReconnectSuccess $isReconnectSuccess")
                // On a failed reconnect the first error result is kept and returned below.
                if (isReconnectSuccess) {
                    result = if (isSslLocal) {
                        socketManager.SocketSendSecureMDC(
                            mdcTxPacket,
                            mdcTxPacket.size,
                            socketId,
                            deviceSocketTimeout,
                            transmitter.packetTotalSize,
                            transmitter.isExtendedLength,
                            transmitter.subCommand != null
                        )
                    }else{
                        socketManager.SocketSendNormalMDC(
                            mdcTxPacket,
                            mdcTxPacket.size,
                            socketId,
                            deviceSocketTimeout,
                            transmitter.packetTotalSize,
                            transmitter.isExtendedLength,
                            transmitter.subCommand != null
                        )
                    }
                    AppLogger.logger.log(
                        "deviceName: $deviceName send MDC response again: $result",
                    )
                }
            }
            AppLogger.logger.log(
                "deviceName: $deviceName send MDC response: $result",
            )
            if (result.isSuccess) {
                // A value that is not a byte array throws here and is turned into MDCResult(2000)
                // by the generic catch.
                val rxBuffer = result.value as ByteArray?
                AppLogger.logger.log("deviceName: $deviceName rxBuffer size: ${rxBuffer?.size}")
                AppLogger.logger.log("deviceName: $deviceName rxBuffer: ${rxBuffer?.toHexString()}")
                // A null buffer is parsed with length 0; a null packet gives MDCResult(2008).
                val mdcResponse = transmitter.parseResponse(rxBuffer)
                if (mdcResponse != null) {
                    // A reply that fails matchesRCommand for this command's byte gives
                    // MDCResult(2009).
                    if (mdcResponse.matchesRCommand(transmitter.commandId.toByte())) {
                        AppLogger.logger.log("deviceName: $deviceName readSocketData mdcResponse: $mdcResponse")
                        // A non-ack reply gives MDCResult(2003); for an ack, missing data is
                        // passed to parseData as an empty array, so parseData must accept zero
                        // bytes.
                        return if (mdcResponse.isAck) {
                            MDCResult(
                                transmitter.parseData(
                                    mdcResponse.data?.toByteArray() ?: byteArrayOf(),
                                ),
                            )
                        } else {
                            MDCResult(2003)
                        }
                    }
                    return MDCResult(2009)
                }
                return MDCResult(2008)
            } else {
                return MDCResult(result.errorCode)
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation, including timeouts, is not turned into
            // MDCResult(2000).
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.logger.log("deviceName: $deviceName sendMDCPacket, Exception, $e")
            return MDCResult(2000)
        }
    }

    fun updateIpAddress(newIp: String) {
        // Only changes the address used by a later open or reconnect; the current socket and the
        // connectStates entries are left as they are.
        ipAddress = newIp
    }
}
