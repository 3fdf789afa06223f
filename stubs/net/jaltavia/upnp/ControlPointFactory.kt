// Stand-in for the unserved UPnP control point library: ControlPointFactory.create() and a small
// working SSDP control point behind it (M-SEARCH over UDP, device description over HTTP).
// The search goes to the SSDP group 239.255.255.250:1900 unless the system properties
// "upnp.ssdp.address" / "upnp.ssdp.port" point it elsewhere (tests point it at this machine).
package net.jaltavia.upnp

import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.SocketException
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.xml.parsers.DocumentBuilderFactory

object ControlPointFactory {
    fun create(): ControlPoint = SsdpControlPoint()
}

private class SsdpControlPoint : ControlPoint {
    private val listeners = CopyOnWriteArrayList<ControlPoint.DiscoveryListener>()
    private val devices = ConcurrentHashMap<String, Device>()
    @Volatile private var socket: DatagramSocket? = null
    @Volatile private var receiver: Thread? = null

    override fun initialize() {
        if (socket == null) socket = DatagramSocket()
    }

    override fun start() {
        val s = socket ?: throw IllegalStateException("initialize() first")
        if (receiver != null) return
        receiver = Thread({ receiveLoop(s) }, "ssdp-receiver").apply {
            isDaemon = true
            start()
        }
    }

    override fun stop() {
        receiver = null
        socket?.close()
        socket = null
        devices.clear()
    }

    override fun search(st: String) {
        val s = socket ?: return
        val host = System.getProperty("upnp.ssdp.address") ?: "239.255.255.250"
        val port = System.getProperty("upnp.ssdp.port")?.toIntOrNull() ?: 1900
        val message = "M-SEARCH * HTTP/1.1\r\n" +
            "HOST: $host:$port\r\n" +
            "MAN: \"ssdp:discover\"\r\n" +
            "MX: 1\r\n" +
            "ST: $st\r\n\r\n"
        val bytes = message.toByteArray(Charsets.US_ASCII)
        try {
            s.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(host), port))
        } catch (e: IOException) {
            // No route (no network): nothing is found.
        }
    }

    override fun addDiscoveryListener(listener: ControlPoint.DiscoveryListener) {
        listeners.add(listener)
    }

    override fun removeDiscoveryListener(listener: ControlPoint.DiscoveryListener) {
        listeners.remove(listener)
    }

    private fun receiveLoop(s: DatagramSocket) {
        val buffer = ByteArray(2048)
        while (receiver != null && !s.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                s.receive(packet)
            } catch (e: SocketException) {
                break
            } catch (e: IOException) {
                continue
            }
            val headers = parseHeaders(String(packet.data, 0, packet.length, Charsets.UTF_8))
            val location = headers["location"] ?: continue
            val udn = headers["usn"]?.substringBefore("::") ?: location
            if (devices.containsKey(udn)) continue
            val device = fetchDevice(location, udn, packet.address.hostAddress ?: continue) ?: continue
            if (devices.putIfAbsent(udn, device) == null) {
                listeners.forEach { it.onDiscover(device) }
            }
        }
    }

    /** Headers of an SSDP response (status line "HTTP/1.1 200 OK"), names lower-cased. */
    private fun parseHeaders(text: String): Map<String, String> {
        val lines = text.split("\r\n", "\n")
        if (lines.isEmpty() || !lines[0].startsWith("HTTP/1.1 200")) return emptyMap()
        return lines.drop(1).mapNotNull { line ->
            val colon = line.indexOf(':')
            if (colon <= 0) null else line.substring(0, colon).trim().lowercase() to line.substring(colon + 1).trim()
        }.toMap()
    }

    private fun fetchDevice(location: String, udn: String, ip: String): Device? = try {
        val connection = URL(location).openConnection() as HttpURLConnection
        connection.connectTimeout = 3000
        connection.readTimeout = 3000
        val document = connection.inputStream.use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it)
        }
        connection.disconnect()
        fun text(tag: String): String? =
            document.getElementsByTagName(tag).item(0)?.textContent?.trim()
        Device(
            name = text("friendlyName") ?: "",
            serialNumber = text("serialNumber"),
            ipAddress = ip,
            udn = text("UDN") ?: udn,
            location = location,
        )
    } catch (e: Exception) {
        null
    }
}
