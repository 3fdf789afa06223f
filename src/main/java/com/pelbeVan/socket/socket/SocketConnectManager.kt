package com.pelbeVan.socket.socket

import java.io.IOException
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * The MDC socket layer: plain TCP, or TLS started after the display's "MDCSTART<<TLS>>" greeting and
 * authenticated with the pass string ("MDCAUTH<<PIN>>"). Open returns a socket id (> 0) or an error:
 * -1 timeout, -2 open fail, -3 invalid PIN, -4 PIN entered more than 5 times, -5 PIN response error,
 * -6 hostname, -7 CTX create fail, -8 server is a plain MDC, -9 SSL connect fail. Send returns the
 * reply frame, or 2004 unknown socket, 2005 send failed / connection lost, 2006 no reply in time.
 */
class SocketConnectManager {
    companion object {
        /**
         * Must run before any external function here is called; until these libraries are loaded,
         * those calls fail with UnsatisfiedLinkError.
         */
        fun loadLibraries() {
            // The socket layer is plain Java (java.net and JSSE): there is no library to load.
        }

        fun initOpenSSLLib() {
            sslContext
        }

        private const val TLS_START = "MDCSTART<<TLS>>"
        private const val AUTH_PASS = "MDCAUTH<<PASS>>"
        private const val AUTH_FAIL = "MDCAUTH<<FAIL:"

        /** Auth fail code the display sends once the PIN was wrong more than 5 times. */
        const val AUTH_FAIL_TOO_MANY = 0x0002

        private val nextId = AtomicInteger(1)
        private val normalSockets = ConcurrentHashMap<Int, Socket>()
        private val secureSockets = ConcurrentHashMap<Int, Socket>()

        /** The display's certificate is its own (self-signed), so it is not checked, as with the native layer. */
        private val sslContext: SSLContext? by lazy {
            try {
                SSLContext.getInstance("TLS").apply {
                    init(null, arrayOf<TrustManager>(object : X509TrustManager {
                        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {}
                        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
                    }), null)
                }
            } catch (e: Exception) {
                null
            }
        }

        /** Connects, or returns the open error code (-1 timeout, -6 hostname, -2 other). */
        private fun connect(ip: String, port: Int, timeoutSeconds: Int): Any {
            val socket = Socket()
            return try {
                socket.connect(InetSocketAddress(ip, port), timeoutSeconds.coerceAtLeast(1) * 1000)
                socket.tcpNoDelay = true
                socket
            } catch (e: UnknownHostException) {
                socket.close(); -6
            } catch (e: SocketTimeoutException) {
                socket.close(); -1
            } catch (e: Exception) {
                socket.close(); -2
            }
        }

        /** Reads up to [max] bytes of a text line the other side sends in one piece ("...>>"). */
        private fun readToken(input: InputStream, max: Int): String {
            val out = StringBuilder()
            while (out.length < max) {
                val b = input.read()
                if (b < 0) break
                out.append(b.toChar())
                if (out.endsWith(">>")) break
                if (out.length == 1 && b == 0xAA) break
            }
            return out.toString()
        }

        /** Reads exactly [count] bytes into [buffer] from [offset]; false at end of stream. */
        private fun readFully(input: InputStream, buffer: ByteArray, offset: Int, count: Int): Boolean {
            var read = 0
            while (read < count) {
                val n = input.read(buffer, offset + read, count - read)
                if (n < 0) return false
                read += n
            }
            return true
        }

        private fun register(map: ConcurrentHashMap<Int, Socket>, socket: Socket): Int {
            val id = nextId.getAndIncrement()
            map[id] = socket
            return id
        }

        /**
         * Writes one frame and reads the reply frame: 0xAA, command, id, length (2 bytes when
         * [isDataResponseLarge]), then length bytes and the checksum.
         */
        private fun send(
            map: ConcurrentHashMap<Int, Socket>,
            data: ByteArray,
            size: Int,
            serverID: Int,
            timeout: Int,
            isDataResponseLarge: Boolean,
        ): MDCResult {
            val socket = map[serverID] ?: return MDCResult(2004)
            try {
                socket.getOutputStream().apply {
                    write(data, 0, size.coerceAtMost(data.size))
                    flush()
                }
            } catch (e: IOException) {
                map.remove(serverID)?.close()
                return MDCResult(2005)
            }
            return try {
                socket.soTimeout = timeout.coerceAtLeast(1)
                val input = socket.getInputStream()
                val lengthBytes = if (isDataResponseLarge) 2 else 1
                val header = ByteArray(3 + lengthBytes)
                if (!readFully(input, header, 0, header.size)) {
                    map.remove(serverID)?.close()
                    return MDCResult(2005)
                }
                if (header[0] != 0xAA.toByte()) {
                    // Not an MDC frame: hand back what arrived, the parser rejects it.
                    return MDCResult(header)
                }
                val length = if (isDataResponseLarge) {
                    ((header[3].toInt() and 0xFF) shl 8) or (header[4].toInt() and 0xFF)
                } else {
                    header[3].toInt() and 0xFF
                }
                val frame = header.copyOf(header.size + length + 1)
                if (!readFully(input, frame, header.size, length + 1)) {
                    map.remove(serverID)?.close()
                    return MDCResult(2005)
                }
                MDCResult(frame)
            } catch (e: SocketTimeoutException) {
                // A reply that arrives late would be read as the answer to the next frame.
                map.remove(serverID)?.close()
                MDCResult(2006)
            } catch (e: IOException) {
                map.remove(serverID)?.close()
                MDCResult(2005)
            }
        }
    }

    /**
     * The default timeouts (5 secure, 2 normal) apply only to calls from Kotlin.
     */
    fun SocketConnectSecureMDC(ip: String, port: Int, pass: String, type: Int, timeout: Int = 5): Int {
        val context = sslContext ?: return -7
        val opened = connect(ip, port, timeout)
        val plain = opened as? Socket ?: return opened as Int
        try {
            plain.soTimeout = timeout.coerceAtLeast(1) * 1000
            // A secure display greets first; a plain one waits for a frame.
            val greeting = try {
                readToken(plain.getInputStream(), TLS_START.length)
            } catch (e: SocketTimeoutException) {
                ""
            }
            if (greeting != TLS_START) {
                plain.close()
                return -8
            }
            val secure = try {
                (context.socketFactory.createSocket(plain, ip, port, true) as SSLSocket).apply {
                    useClientMode = true
                    soTimeout = timeout.coerceAtLeast(1) * 1000
                    startHandshake()
                }
            } catch (e: IOException) {
                plain.close()
                return -9
            }
            val answer = try {
                secure.getOutputStream().apply {
                    write(pass.toByteArray(Charsets.US_ASCII))
                    flush()
                }
                readToken(secure.getInputStream(), 32)
            } catch (e: IOException) {
                secure.close()
                return -5
            }
            return when {
                answer == AUTH_PASS -> register(secureSockets, secure)
                answer.startsWith(AUTH_FAIL) && answer.endsWith(">>") -> {
                    secure.close()
                    val code = answer.removePrefix(AUTH_FAIL).removeSuffix(">>").removePrefix("0x").toIntOrNull(16)
                    when (code) {
                        null -> -5
                        AUTH_FAIL_TOO_MANY -> -4
                        else -> -3
                    }
                }
                else -> {
                    secure.close()
                    -5
                }
            }
        } catch (e: Exception) {
            plain.close()
            return -2
        }
    }

    fun SocketConnectNormalMDC(ip: String, port: Int, type: Int, timeout: Int = 2): Int {
        val opened = connect(ip, port, timeout)
        val socket = opened as? Socket ?: return opened as Int
        return register(normalSockets, socket)
    }


    fun SocketSendSecureMDC(
        data: ByteArray,
        size: Int,
        serverID: Int,
        timeout: Int,
        headerLength: Int,
        isDataResponseLarge: Boolean,
        useSubCmd: Boolean
    ): MDCResult = send(secureSockets, data, size, serverID, timeout, isDataResponseLarge)

    fun SocketSendNormalMDC(
        data: ByteArray,
        size: Int,
        serverID: Int,
        timeout: Int,
        headerLength: Int,
        isDataResponseLarge: Boolean,
        useSubCmd: Boolean
    ): MDCResult = send(normalSockets, data, size, serverID, timeout, isDataResponseLarge)

    fun SocketCloseSecureMDCByServerId(serverID: Int) {
        secureSockets.remove(serverID)?.close()
    }

    fun SocketCloseNormalMDCByServerId(serverID: Int) {
        normalSockets.remove(serverID)?.close()
    }
}
