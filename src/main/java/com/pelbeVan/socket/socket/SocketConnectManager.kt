package com.pelbeVan.socket.socket

class SocketConnectManager {
    companion object {
        /**
         * Must run before any external function here is called; until these libraries are loaded,
         * those calls fail with UnsatisfiedLinkError.
         */
        fun loadLibraries() {
            System.loadLibrary("crypto_3")
            System.loadLibrary("ssl_3")
            System.loadLibrary("epaper_socket")
        }

        external fun initOpenSSLLib()
    }

    /**
     * The default timeouts (5 secure, 2 normal) apply only to calls from Kotlin.
     */
    external fun SocketConnectSecureMDC(ip: String, port: Int, pass: String, type: Int, timeout: Int = 5): Int
    external fun SocketConnectNormalMDC(ip: String, port: Int, type: Int, timeout: Int = 2): Int


    external fun SocketSendSecureMDC(
        data: ByteArray,
        size: Int,
        serverID: Int,
        timeout: Int,
        headerLength: Int,
        isDataResponseLarge: Boolean,
        useSubCmd: Boolean
    ): MDCResult

    external fun SocketSendNormalMDC(
        data: ByteArray,
        size: Int,
        serverID: Int,
        timeout: Int,
        headerLength: Int,
        isDataResponseLarge: Boolean,
        useSubCmd: Boolean
    ): MDCResult

    external fun SocketCloseSecureMDCByServerId(serverID: Int)
    external fun SocketCloseNormalMDCByServerId(serverID: Int)
}
