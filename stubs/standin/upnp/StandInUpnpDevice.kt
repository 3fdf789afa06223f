/*
 * STAND-IN, not app code: the UPnP side of an e-paper display, for tests and local runs.
 *
 * It answers SSDP M-SEARCH requests (UDP, on 127.0.0.1 and a port of its own; the app's control
 * point is pointed at it with the system properties "upnp.ssdp.address" / "upnp.ssdp.port") whose
 * ST is its device type or ssdp:all, with a LOCATION of its device description, which it serves
 * over HTTP on 127.0.0.1 (friendlyName, serialNumber, UDN). Nothing else of UPnP.
 */
package standin.upnp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.SocketException

class StandInUpnpDevice(
    val serialNumber: String,
    val friendlyName: String = "Stand-in display",
    val deviceType: String = "urn:schemas-upnp-org:device:MediaRenderer:1",
    val host: String = "127.0.0.1",
) {
    private val udn = "uuid:standin-$serialNumber"
    private val ssdp = DatagramSocket(0, InetAddress.getByName(host))
    private val http = ServerSocket(0, 8, InetAddress.getByName(host))

    /** UDP port to send M-SEARCH to. */
    val ssdpPort: Int get() = ssdp.localPort

    val location: String get() = "http://$host:${http.localPort}/description.xml"

    /** Search targets received, in order. */
    val searches: MutableList<String> = java.util.concurrent.CopyOnWriteArrayList()

    fun start(): StandInUpnpDevice {
        thread("standin-ssdp") { answerSearches() }
        thread("standin-upnp-http") { serveDescription() }
        return this
    }

    fun stop() {
        ssdp.close()
        http.close()
    }

    private fun thread(name: String, body: () -> Unit) =
        Thread(body, name).apply { isDaemon = true; start() }

    private fun answerSearches() {
        val buffer = ByteArray(2048)
        while (!ssdp.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try {
                ssdp.receive(packet)
            } catch (e: SocketException) {
                return
            }
            val text = String(packet.data, 0, packet.length, Charsets.US_ASCII)
            if (!text.startsWith("M-SEARCH")) continue
            val st = text.lines().firstOrNull { it.startsWith("ST:", ignoreCase = true) }
                ?.substringAfter(':')?.trim() ?: continue
            searches += st
            if (st != deviceType && st != "ssdp:all") continue
            val answer = "HTTP/1.1 200 OK\r\n" +
                "CACHE-CONTROL: max-age=1800\r\n" +
                "EXT:\r\n" +
                "LOCATION: $location\r\n" +
                "SERVER: StandIn/1.0 UPnP/1.0\r\n" +
                "ST: $deviceType\r\n" +
                "USN: $udn::$deviceType\r\n\r\n"
            val bytes = answer.toByteArray(Charsets.US_ASCII)
            ssdp.send(DatagramPacket(bytes, bytes.size, packet.address, packet.port))
        }
    }

    private fun serveDescription() {
        while (!http.isClosed) {
            val socket = try {
                http.accept()
            } catch (e: SocketException) {
                return
            }
            socket.use {
                val reader = it.getInputStream().bufferedReader()
                while (reader.readLine()?.isNotEmpty() == true) {
                    // request line and headers
                }
                val body = ("<?xml version=\"1.0\"?>\n" +
                    "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device>" +
                    "<deviceType>$deviceType</deviceType>" +
                    "<friendlyName>$friendlyName</friendlyName>" +
                    "<serialNumber>$serialNumber</serialNumber>" +
                    "<UDN>$udn</UDN>" +
                    "</device></root>").toByteArray(Charsets.UTF_8)
                val out = it.getOutputStream()
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nContent-Length: ${body.size}\r\n" +
                    "Connection: close\r\n\r\n").toByteArray(Charsets.US_ASCII))
                out.write(body)
                out.flush()
            }
        }
    }
}
