package com.pelbeVan.socket.mdc

/**
 * Opens the MDC socket to a display (port 1515; TLS with the PIN when [useSsl]).
 */
interface MDCSocketApi {
    suspend fun openConnection(
        ip: String,
        devicePin: String,
        deviceName: String,
        useSsl: Boolean,
        deviceSocketTimeout: Int = 10000,
        portNumber: Int = 1515,
    ): Boolean
}
