/*
 * STAND-IN, not app code: a plain e-paper display for the app's MDC client, for tests and local runs.
 *
 * It listens on 127.0.0.1:1515 (plain MDC, or TLS when `secure`: it greets with "MDCSTART<<TLS>>",
 * runs TLS with its own self-signed certificate and checks the "MDCAUTH<<PIN>>" string against the
 * PIN it holds). It parses the app's frames (AA cmd id len [sub] data cs; a two-byte length for the
 * commands that use one), checks the checksum, and answers ACK/NAK frames (AA FF id len 'A'|'N' cmd
 * [sub] data cs). It keeps every setting it is sent and answers Gets from that state; serial number,
 * software version, battery, name and contact fields come from its config. It downloads the content
 * URL it is told to (the app's embedded server) and keeps what it got, posts a thumbnail to the URL
 * it is given (the app's /device-thumbnail), and takes the wake-on-LAN magic packet (UDP).
 * No display logic beyond the protocol.
 *
 * Start it from code (`StandInDisplay(config).start()`) or from a command line:
 *   java -cp <app classes + kotlin-stdlib> standin.mdc.StandInDisplayKt [--secure] [--pin 000000]
 *       [--port 1515] [--serial SN] [--wol-port 9]
 */
package standin.mdc

import command.MdcCommandType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.security.KeyStore
import java.time.LocalDateTime
import java.util.Base64
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.security.cert.CertificateFactory
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket

/** What the display is and holds before anything is set. */
data class StandInDisplayConfig(
    val host: String = "127.0.0.1",
    val port: Int = 1515,
    val secure: Boolean = false,
    val pin: String = "000000",
    val serialNumber: String = "STANDIN00000001",
    val softwareVersion: String = "T-EPD-STANDIN-1.0",
    val deviceName: String = "Stand-in display",
    val wifiMac: String = "0A1B2C3D4E5F",
    val batteryLevel: Int = 87,
    val powerSource: Int = 1,
    val wolPort: Int = 9,
    val contact: Map<Int, String> = mapOf(
        0x8000 to "EPD-STANDIN", 0x8001 to "Stand-in support", 0x8002 to "Support office",
        0x8003 to "1 Test street", 0x8004 to "000-0000", 0x8005 to "000-0001",
        0x8006 to "support.invalid", 0x8007 to "support@support.invalid", 0x8008 to "", 0x8009 to "",
    ),
    val termsJson: String = "{\"HEADER\":[],\"ID\":\"terms\",\"OPENAPI\":\"openapi\",\"PARAM\":[{\"key\":\"lang\",\"value\":\"en\"}]," +
        "\"SUPPORT\":[{\"key\":\"model\",\"value\":\"EPD\"}],\"TERMLIST\":[\"terms\"],\"URL\":\"https://terms.invalid\"}",
)

class StandInDisplay(val config: StandInDisplayConfig = StandInDisplayConfig()) {

    /** Last payload set per command (Gets answer from here). */
    val settings: MutableMap<MdcCommandType, ByteArray> = ConcurrentHashMap()

    /** Custom-app player config (TLV codes 0x00 dev mode, 0x80 timeout, 0x81 PC address). */
    @Volatile var customAppDevMode = 0
    @Volatile var customAppTimeout = 60
    @Volatile var customAppPcAddress = ""

    @Volatile var pin: String = config.pin
    @Volatile var batteryWarning = 0
    @Volatile var slideShowOn = 0
    @Volatile var slideShowInterval = Pair(0, 30)
    @Volatile var awake = true
    @Volatile var termsAgreed = false
    val wakeCount = AtomicInteger()
    val wrongPinCount = AtomicInteger()

    /** Certificates installed: name to (type, bytes). */
    val certificates: MutableMap<String, Pair<Int, ByteArray>> = ConcurrentHashMap()
    /** Content the display downloaded: URL to body. */
    val downloads: MutableMap<String, ByteArray> = ConcurrentHashMap()
    /** The content URLs it was told to download, in order. */
    val contentUrls: MutableList<String> = CopyOnWriteArrayList()
    /** Thumbnail posts made: (url, HTTP status). */
    val thumbnailPosts: MutableList<Pair<String, Int>> = CopyOnWriteArrayList()
    /** Every frame received (command byte, payload), for checks. */
    val received: MutableList<Pair<Int, ByteArray>> = CopyOnWriteArrayList()
    /** Factory menu values by menu id. */
    val factoryMenu: MutableMap<Int, String> = ConcurrentHashMap(mapOf(4 to "1", 5 to "0", 7 to "AA:BB:CC:DD:EE:FF"))
    /** Factory menu control types by menu id (1 info, 2 execute, 3 select, 4 string; 5 current value when absent). */
    val factoryMenuTypes: MutableMap<Int, Int> = ConcurrentHashMap()
    /** Factory menu option lists by menu id, answered to a list request ("<id>:1:2:0"). */
    val factoryMenuOptions: MutableMap<Int, List<String>> = ConcurrentHashMap()

    private var server: ServerSocket? = null
    private var wolSocket: DatagramSocket? = null
    private val clients = Collections.newSetFromMap(ConcurrentHashMap<Socket, Boolean>())
    private val downloadThreads = CopyOnWriteArrayList<Thread>()

    val port: Int get() = server?.localPort ?: config.port

    /** The UDP port it takes wake-on-LAN packets on (-1 when it could not bind one). */
    val wakeOnLanPort: Int get() = wolSocket?.localPort ?: -1

    fun start(): StandInDisplay {
        val s = ServerSocket()
        s.reuseAddress = true
        s.bind(InetSocketAddress(InetAddress.getByName(config.host), config.port))
        server = s
        thread("standin-mdc-accept") {
            while (!s.isClosed) {
                val client = try { s.accept() } catch (e: IOException) { break }
                clients += client
                thread("standin-mdc-client") { serve(client) }
            }
        }
        try {
            val udp = DatagramSocket(InetSocketAddress(InetAddress.getByName(config.host), config.wolPort))
            wolSocket = udp
            thread("standin-mdc-wol") { listenWakeOnLan(udp) }
        } catch (e: IOException) {
            // The wake-on-LAN port may be taken or need rights; MDC still works.
        }
        return this
    }

    fun stop() {
        server?.close()
        wolSocket?.close()
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }

    /** Closes the open MDC connections (as a display that restarted); the listener stays. */
    fun dropConnections() {
        clients.forEach { runCatching { it.close() } }
        clients.clear()
    }

    /** The next reply is sent only after this many ms (0: at once). */
    @Volatile var stallNextReplyMs: Long = 0

    /** Waits until content downloads started so far have finished. */
    fun awaitDownloads(timeoutMs: Long = 10000) {
        downloadThreads.forEach { it.join(timeoutMs) }
    }

    private fun thread(name: String, body: () -> Unit): Thread =
        Thread(body, name).apply { isDaemon = true; start() }

    // ---- connection ----

    private fun serve(socket: Socket) {
        try {
            var link: Socket = socket
            if (config.secure) {
                socket.getOutputStream().apply { write("MDCSTART<<TLS>>".toByteArray()); flush() }
                val tls = sslContext().socketFactory.createSocket(socket, config.host, socket.port, true) as SSLSocket
                tls.useClientMode = false
                tls.startHandshake()
                link = tls
                val auth = readToken(tls.getInputStream())
                val out = tls.getOutputStream()
                when {
                    wrongPinCount.get() >= 5 -> {
                        out.write("MDCAUTH<<FAIL:0x0002>>".toByteArray()); out.flush(); tls.close(); return
                    }
                    auth != "MDCAUTH<<$pin>>" -> {
                        wrongPinCount.incrementAndGet()
                        out.write("MDCAUTH<<FAIL:0x0001>>".toByteArray()); out.flush(); tls.close(); return
                    }
                    else -> {
                        wrongPinCount.set(0)
                        out.write("MDCAUTH<<PASS>>".toByteArray()); out.flush()
                    }
                }
            }
            val input = link.getInputStream()
            val output = link.getOutputStream()
            while (true) {
                val reply = readFrameAndAnswer(input) ?: break
                val stall = stallNextReplyMs
                if (stall > 0) {
                    stallNextReplyMs = 0
                    Thread.sleep(stall)
                }
                output.write(reply)
                output.flush()
            }
        } catch (e: IOException) {
            // client went away
        } finally {
            clients -= socket
            runCatching { socket.close() }
        }
    }

    private fun readToken(input: InputStream): String {
        val sb = StringBuilder()
        while (sb.length < 64) {
            val b = input.read()
            if (b < 0) break
            sb.append(b.toChar())
            if (sb.endsWith(">>")) break
        }
        return sb.toString()
    }

    private fun readByte(input: InputStream): Int {
        val b = input.read()
        if (b < 0) throw IOException("closed")
        return b
    }

    /** Reads one request frame; returns the reply frame, or null at end of stream. */
    private fun readFrameAndAnswer(input: InputStream): ByteArray? {
        val start = input.read()
        if (start < 0) return null
        if (start != 0xAA) return nak(0xFF, 0, null, ERROR_FRAME)
        val cmd = readByte(input)
        val id = readByte(input)
        val type = MdcCommandType.entries.firstOrNull { it.commandId == cmd }
        val twoByteLength = type in TWO_BYTE_LENGTH
        val length = if (twoByteLength) (readByte(input) shl 8) or readByte(input) else readByte(input)
        val body = ByteArray(length)
        var read = 0
        while (read < length) {
            val n = input.read(body, read, length - read)
            if (n < 0) return null
            read += n
        }
        val checksum = readByte(input)
        val header = if (twoByteLength) byteArrayOf(cmd.toByte(), id.toByte(), (length shr 8).toByte(), length.toByte())
        else byteArrayOf(cmd.toByte(), id.toByte(), length.toByte())
        val sum = (header.sumOf { it.toInt() and 0xFF } + body.sumOf { it.toInt() and 0xFF }) and 0xFF
        if (type == null) return nak(cmd, id, null, ERROR_UNKNOWN_COMMAND)
        val sub = type.subCommand
        if (sum != checksum) return nak(cmd, id, sub, ERROR_CHECKSUM)
        if (sub != null && (body.isEmpty() || (body[0].toInt() and 0xFF) != sub)) return nak(cmd, id, sub, ERROR_SUB_COMMAND)
        val payload = if (sub != null) body.copyOfRange(1, body.size) else body
        received += cmd to payload
        val answer = try {
            handle(type, payload)
        } catch (e: Exception) {
            null
        } ?: return nak(cmd, id, sub, ERROR_VALUE)
        return frame('A'.code, cmd, id, sub, answer, type in TWO_BYTE_LENGTH)
    }

    private fun nak(cmd: Int, id: Int, sub: Int?, code: Int): ByteArray =
        frame('N'.code, cmd, id, sub, byteArrayOf(code.toByte()), false)

    /** AA FF id len ack rCmd [sub] data cs; len counts ack, rCmd, sub and data. */
    private fun frame(ack: Int, cmd: Int, id: Int, sub: Int?, data: ByteArray, twoByteLength: Boolean): ByteArray {
        val content = ByteArrayOutputStream()
        content.write(ack)
        content.write(cmd)
        if (sub != null) content.write(sub)
        content.write(data)
        val bytes = content.toByteArray()
        val out = ByteArrayOutputStream()
        out.write(0xAA)
        out.write(0xFF)
        out.write(id)
        if (twoByteLength) {
            out.write(bytes.size shr 8)
            out.write(bytes.size and 0xFF)
        } else {
            out.write(bytes.size)
        }
        out.write(bytes)
        val all = out.toByteArray()
        val cs = (1 until all.size).sumOf { all[it].toInt() and 0xFF } and 0xFF
        return all + cs.toByte()
    }

    // ---- commands ----

    private fun ascii(text: String) = text.toByteArray(Charsets.UTF_8)

    /** The reply data for one command, or null for a NAK. An empty payload is a Get. */
    private fun handle(type: MdcCommandType, payload: ByteArray): ByteArray? {
        val isGet = payload.isEmpty()
        return when (type) {
            MdcCommandType.MDC_COMMAND_SERIAL_NUMBER -> ascii(config.serialNumber)
            MdcCommandType.MDC_COMMAND_CURRENT_VERSION_SOFTWARE -> ascii(config.softwareVersion)
            MdcCommandType.MDC_COMMAND_WIFI_ADDRESS -> ascii(config.wifiMac)
            MdcCommandType.MDC_COMMAND_DEVICE_NAME -> storeOrGet(type, payload) { ascii(config.deviceName) }
            MdcCommandType.MDC_COMMAND_SLEEP -> {
                if (!isGet) awake = payload[0].toInt() != 0
                byteArrayOf(if (awake) 1 else 0)
            }
            MdcCommandType.MDC_COMMAND_BATTERY -> {
                if (!isGet && payload[0].toInt() == 0) batteryWarning = payload[1].toInt()
                byteArrayOf(0, batteryWarning.toByte(), 0, config.batteryLevel.toByte(), 0, config.powerSource.toByte())
            }
            MdcCommandType.MDC_COMMAND_USB_PLAYER_SLIDE_SHOW -> {
                if (!isGet) {
                    when (payload[0].toInt() and 0xFF) {
                        0x00 -> slideShowOn = payload[1].toInt()
                        0x80 -> slideShowInterval = Pair(payload[2].toInt(), payload[3].toInt())
                    }
                }
                byteArrayOf(0, slideShowOn.toByte(), 0x80.toByte(), 2, slideShowInterval.first.toByte(), slideShowInterval.second.toByte())
            }
            MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_CONFIG -> {
                if (isGet) customAppConfig() else {
                    setCustomAppConfig(payload)
                    payload
                }
            }
            MdcCommandType.MDC_COMMAND_GET_CONTACT_SAMSUNG -> {
                val out = ByteArrayOutputStream()
                config.contact.toSortedMap().forEach { (code, text) ->
                    val bytes = ascii(text)
                    out.write(code shr 8); out.write(code and 0xFF); out.write(bytes.size); out.write(bytes)
                }
                out.toByteArray()
            }
            MdcCommandType.MDC_COMMAND_TERM_CONDITION -> {
                if (!isGet) {
                    termsAgreed = true
                    byteArrayOf(0)
                } else {
                    val json = ascii(config.termsJson)
                    byteArrayOf(0, 0, (json.size shr 8).toByte(), json.size.toByte()) + json
                }
            }
            MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT -> {
                val nameLength = payload[3].toInt() and 0xFF
                val name = String(payload, 4, nameLength, Charsets.UTF_8)
                val sizeAt = 4 + nameLength
                val size = ((payload[sizeAt].toInt() and 0xFF) shl 8) or (payload[sizeAt + 1].toInt() and 0xFF)
                certificates[name] = (payload[0].toInt() and 0xFF) to payload.copyOfRange(sizeAt + 2, sizeAt + 2 + size)
                byteArrayOf(0)
            }
            MdcCommandType.MDC_COMMAND_APP_CERT_LIST, MdcCommandType.MDC_COMMAND_NETWORK_CERT_LIST -> {
                val out = ByteArrayOutputStream()
                // cert types: 1 app, 2 network (0 is the app's own server certificate)
                val wanted = if (type == MdcCommandType.MDC_COMMAND_APP_CERT_LIST) 1 else 2
                val names = certificates.filterValues { it.first == wanted }.keys.sorted()
                out.write(names.size)
                names.forEach { val b = ascii(it); out.write(b.size); out.write(b) }
                out.toByteArray()
            }
            MdcCommandType.MDC_COMMAND_EMPTY_STORAGE -> {
                downloads.clear()
                payload
            }
            MdcCommandType.MDC_COMMAND_CONTENT_DOWNLOAD -> {
                // 'S', 0x80, url length, url
                val url = String(payload, 3, payload[2].toInt() and 0xFF, Charsets.UTF_8)
                contentUrls += url
                downloadThreads += thread("standin-mdc-download") { download(url) }
                byteArrayOf('S'.code.toByte())
            }
            MdcCommandType.MDC_COMMAND_GET_THUMBNAIL -> {
                // 0x80, url length (one byte: the low byte of a longer URL's length), url
                val url = String(payload, 2, payload.size - 2, Charsets.UTF_8)
                downloadThreads += thread("standin-mdc-thumbnail") { postThumbnail(url) }
                ascii(url)
            }
            MdcCommandType.MDC_COMMAND_FACTORY_MENU -> factory(String(payload, Charsets.UTF_8))
            MdcCommandType.MDC_COMMAND_PIN -> {
                if (!isGet) pin = String(payload, Charsets.UTF_8)
                ascii(pin)
            }
            MdcCommandType.MDC_COMMAND_RESET -> {
                settings.clear()
                batteryWarning = 0; slideShowOn = 0; customAppDevMode = 0; customAppTimeout = 60; customAppPcAddress = ""
                payload
            }
            MdcCommandType.MDC_COMMAND_NTP_SETTINGS -> storeOrGet(type, payload) { byteArrayOf(0, 0, 0) }
            MdcCommandType.MDC_COMMAND_NTP_TIME_ZONES -> {
                val out = ByteArrayOutputStream()
                out.write(TIME_ZONES.size)
                TIME_ZONES.forEach { (id, name) ->
                    ascii(id).let { out.write(it.size); out.write(it) }
                    ascii(name).let { out.write(it.size); out.write(it) }
                }
                out.toByteArray()
            }
            MdcCommandType.MDC_COMMAND_DATE_TIME -> storeOrGet(type, payload) { dateTime(LocalDateTime.now()) }
            MdcCommandType.MDC_COMMAND_DST -> storeOrGet(type, payload) { byteArrayOf(0, 2, 4, 6, 2, 0, 9, 4, 6, 3, 0, 0) }
            MdcCommandType.MDC_COMMAND_DAILY_REFRESH -> storeOrGet(type, payload) { byteArrayOf(0x80.toByte(), 2, 3, 0) }
            MdcCommandType.MDC_COMMAND_SLEEP_TIME -> storeOrGet(type, payload) { byteArrayOf(0) }
            MdcCommandType.MDC_COMMAND_BG_COLOR -> storeOrGet(type, payload) { byteArrayOf(0, 0) }
            MdcCommandType.MDC_COMMAND_USB_LOCK -> storeOrGet(type, payload) { byteArrayOf(0, 0) }
            MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_INSTALL_UNINSTALL -> storeOrGet(type, payload) { byteArrayOf(0, 0) }
            MdcCommandType.MDC_COMMAND_CUSTOM_APP_PLAYER_URL -> storeOrGet(type, payload) { byteArrayOf() }
            MdcCommandType.MDC_COMMAND_CONTENT_PLAYER -> storeOrGet(type, payload) { byteArrayOf(4) }
            MdcCommandType.MDC_COMMAND_BRIGHTNESS, MdcCommandType.MDC_COMMAND_CONTRAST,
            MdcCommandType.MDC_COMMAND_COLOR, MdcCommandType.MDC_COMMAND_GAMMA -> storeOrGet(type, payload) { byteArrayOf(0) }
            MdcCommandType.MDC_COMMAND_BUTTON_LOCK, MdcCommandType.MDC_COMMAND_NETWORK_STANDBY,
            MdcCommandType.MDC_COMMAND_ORIENTATION,
            MdcCommandType.MDC_COMMAND_POWER_OFF -> storeOrGet(type, payload) { byteArrayOf(0) }
            // Picture modes are 34 (custom), 36 (vivid), 37 (text); the panel starts in vivid.
            MdcCommandType.MDC_COMMAND_PICTURE_MODE -> storeOrGet(type, payload) { byteArrayOf(36) }
            else -> storeOrGet(type, payload) { null }
        }
    }

    /** A Set keeps its payload and echoes it; a Get answers the kept payload (or the default). */
    private fun storeOrGet(type: MdcCommandType, payload: ByteArray, default: () -> ByteArray?): ByteArray? {
        if (payload.isNotEmpty()) {
            settings[type] = payload
            return payload
        }
        return settings[type] ?: default()
    }

    private fun dateTime(now: LocalDateTime): ByteArray {
        var hour = now.hour
        val am = if (hour >= 12) { if (hour > 12) hour -= 12; 0 } else { if (hour == 0) hour = 12; 1 }
        return byteArrayOf(now.dayOfMonth.toByte(), hour.toByte(), now.minute.toByte(), now.monthValue.toByte(),
            (now.year shr 8).toByte(), now.year.toByte(), am.toByte())
    }

    private fun customAppConfig(): ByteArray {
        val pc = ascii(customAppPcAddress)
        return byteArrayOf(0, customAppDevMode.toByte(), 0x80.toByte(), 2, (customAppTimeout shr 8).toByte(), customAppTimeout.toByte()) +
            if (pc.isEmpty()) byteArrayOf() else byteArrayOf(0x81.toByte(), pc.size.toByte()) + pc
    }

    private fun setCustomAppConfig(payload: ByteArray) {
        var i = 0
        while (i < payload.size) {
            when (payload[i].toInt() and 0xFF) {
                0x00 -> { customAppDevMode = payload[i + 1].toInt(); i += 2 }
                0x80 -> { customAppTimeout = ((payload[i + 2].toInt() and 0xFF) shl 8) or (payload[i + 3].toInt() and 0xFF); i += 4 }
                0x81 -> { val n = payload[i + 1].toInt() and 0xFF; customAppPcAddress = String(payload, i + 2, n, Charsets.UTF_8); i += 2 + n }
                else -> return
            }
        }
    }

    /** Factory menu text "menuId:requestType:mode:value". */
    private fun factory(request: String): ByteArray {
        val parts = request.split(":")
        val menuId = parts.getOrNull(0)?.toIntOrNull() ?: return ascii("0:0:0:0")
        val requestType = parts.getOrNull(1) ?: "0"
        val mode = parts.getOrNull(2) ?: "0"
        val value = parts.drop(3).joinToString(":")
        if (menuId == 0) {
            // the list: header triple, then (id, name, control type) triples
            return ascii("0:$requestType:$mode:" + factoryMenu.keys.sorted().joinToString(":") { "$it:Menu $it:${factoryMenuTypes[it] ?: 5}" })
        }
        val options = factoryMenuOptions[menuId]
        if (options != null && requestType == "1" && mode == "2") return ascii("$menuId:1:2:" + options.joinToString(":"))
        if (value.isNotEmpty() && value != "0" && requestType != "0") factoryMenu[menuId] = value
        // A value Set ("<id>:2:1:<value>") is answered with the value alone, as the app reads its first field.
        if (requestType == "2" && mode == "1") return ascii(factoryMenu[menuId] ?: "0")
        return ascii("$menuId:$requestType:$mode:${factoryMenu[menuId] ?: "0"}")
    }

    private fun download(url: String) {
        try {
            val body = httpGet(url)
            downloads[url] = body
            // Content info JSON: fetch every item URL it names.
            Regex("\"url\"\\s*:\\s*\"([^\"]+)\"").findAll(String(body, Charsets.UTF_8)).forEach {
                val itemUrl = it.groupValues[1].replace("\\/", "/")
                runCatching { downloads[itemUrl] = httpGet(itemUrl) }
            }
        } catch (e: Exception) {
            downloads.remove(url)
        }
    }

    private fun httpGet(url: String): ByteArray {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 10000
        // HTTPS: trusts the server certificate it was sent (type 0, the app's CMSServer.crt), by key, not host name.
        val serverCert = certificates.values.firstOrNull { it.first == 0 }?.second
        if (connection is HttpsURLConnection && serverCert != null) {
            val trusted = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("cms", CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(serverCert)))
            }
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(trusted) }
            connection.sslSocketFactory = SSLContext.getInstance("TLS").apply { init(null, tmf.trustManagers, null) }.socketFactory
            connection.hostnameVerifier = HostnameVerifier { _, _ -> true }
        }
        try {
            return connection.inputStream.use { it.readBytes() }
        } finally {
            connection.disconnect()
        }
    }

    private fun postThumbnail(url: String) {
        val boundary = "standin" + System.nanoTime()
        val connection = URL(url).openConnection() as HttpURLConnection
        val status = try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 5000
            connection.readTimeout = 10000
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=$boundary")
            DataOutputStream(connection.outputStream).use { out ->
                fun field(name: String, value: String) {
                    out.writeBytes("--$boundary\r\nContent-Disposition: form-data; name=\"$name\"\r\n\r\n")
                    out.write(ascii(value)); out.writeBytes("\r\n")
                }
                val content = lastContent()
                field("device_id", config.serialNumber)
                field("content_id", content.first)
                field("content_name", content.second)
                field("content_type", content.third)
                field("content_player_type", "MobileCMS")
                // Times as the app's server reads them: "yyyy-MM-dd HH:mm:ss" in GMT.
                val now = LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                field("schedule_downloaded_timestamp", now)
                field("thumbnail_timestamp", now)
                out.writeBytes("--$boundary\r\nContent-Disposition: form-data; name=\"file\"; filename=\"thumbnail.png\"\r\n")
                out.writeBytes("Content-Type: image/png\r\n\r\n")
                out.write(THUMBNAIL_PNG)
                out.writeBytes("\r\n--$boundary--\r\n")
            }
            connection.responseCode
        } catch (e: Exception) {
            -1
        } finally {
            connection.disconnect()
        }
        thumbnailPosts += url to status
    }

    /** (id, name, type) of the last content info downloaded, from its JSON. */
    private fun lastContent(): Triple<String, String, String> {
        val url = contentUrls.lastOrNull() ?: return Triple("", "", "")
        val json = downloads[url]?.let { String(it, Charsets.UTF_8) } ?: ""
        fun field(name: String) = Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(json)?.groupValues?.get(1) ?: ""
        val id = field("id").ifEmpty { Regex("[?&]id=([^&]*)").find(url)?.groupValues?.get(1) ?: "" }
        val type = field("content_type").ifEmpty { Regex("[?&]content_type=([^&]*)").find(url)?.groupValues?.get(1) ?: "" }
        return Triple(id, field("name"), type)
    }

    private fun listenWakeOnLan(udp: DatagramSocket) {
        val buffer = ByteArray(256)
        val mac = config.wifiMac.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        while (!udp.isClosed) {
            val packet = DatagramPacket(buffer, buffer.size)
            try { udp.receive(packet) } catch (e: IOException) { break }
            val data = packet.data.copyOf(packet.length)
            // A packet counts only when the six 0xFF bytes start at byte 0 and the sixteen copies
            // of the MAC follow at once. The Magic Packet format lets that 102-byte sequence sit
            // anywhere in the payload, so a packet with other bytes ahead of the sequence fits the
            // format but is ignored here.
            val isMagic = data.size >= 102 && (0 until 6).all { data[it] == 0xFF.toByte() } &&
                (0 until 16).all { n -> data.copyOfRange(6 + n * 6, 12 + n * 6).contentEquals(mac) }
            if (isMagic) {
                awake = true
                wakeCount.incrementAndGet()
            }
        }
    }

    private fun sslContext(): SSLContext {
        val keyStore = KeyStore.getInstance("PKCS12")
        keyStore.load(ByteArrayInputStream(Base64.getDecoder().decode(KEYSTORE)), KEYSTORE_PASSWORD)
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(keyStore, KEYSTORE_PASSWORD)
        return SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    companion object {
        /** NAK codes (first data byte). */
        const val ERROR_FRAME = 0x01
        const val ERROR_CHECKSUM = 0x02
        const val ERROR_UNKNOWN_COMMAND = 0x03
        const val ERROR_SUB_COMMAND = 0x04
        const val ERROR_VALUE = 0x05

        /** Commands framed with a two-byte length (request and reply). */
        val TWO_BYTE_LENGTH = setOf(MdcCommandType.MDC_COMMAND_GET_THUMBNAIL, MdcCommandType.MDC_COMMAND_DOWNLOAD_FILE_CERT)

        /** Time zones it offers (id, name). */
        val TIME_ZONES = listOf("UTC" to "(UTC) Coordinated Universal Time", "Europe/Paris" to "(UTC+01:00) Paris", "Asia/Seoul" to "(UTC+09:00) Seoul")

        /** A 1x1 PNG. */
        private val THUMBNAIL_PNG: ByteArray = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg=="
        )

        private val KEYSTORE_PASSWORD = "standin".toCharArray()

        /** Its own self-signed certificate and key (PKCS12, EC P-256, CN=stand-in display). */
        private const val KEYSTORE =
            "MIIEAgIBAzCCA6wGCSqGSIb3DQEHAaCCA50EggOZMIIDlTCCASwGCSqGSIb3DQEHAaCCAR0EggEZMIIBFTCCAREGCyqGSIb3" +
            "DQEMCgECoIG9MIG6MGYGCSqGSIb3DQEFDTBZMDgGCSqGSIb3DQEFDDArBBTio4PBe9OziaeBKU3SBq/TEzhVoAICJxACASAw" +
            "DAYIKoZIhvcNAgkFADAdBglghkgBZQMEASoEEIzTrJ4utfcpf4X3Sp3fvdAEUAlcrQTfkT2Ar+5PssHfLTiQFEr93CoY984S" +
            "c+Hb2s77+SI5YwAUEDS1nwX0n7xho3J1rnVjcaj7pDwasxKgK0c1WwCt76naFCWvMFAbiNiVMUIwHQYJKoZIhvcNAQkUMRAe" +
            "DgBkAGkAcwBwAGwAYQB5MCEGCSqGSIb3DQEJFTEUBBJUaW1lIDE3OTczNjM5MjE3NzYwggJhBgkqhkiG9w0BBwagggJSMIIC" +
            "TgIBADCCAkcGCSqGSIb3DQEHATBmBgkqhkiG9w0BBQ0wWTA4BgkqhkiG9w0BBQwwKwQUVNPf8vOCuzW7XYDp9gLcwUJtbmYC" +
            "AicQAgEgMAwGCCqGSIb3DQIJBQAwHQYJYIZIAWUDBAEqBBCefP3U6wDaJ+cNQI88T6w2gIIB0KlUaxrOCjFjEjVGs/zjb/Fg" +
            "XVRX6eSA664Z3nDXmGq/QdvVaxYHVO4kfK9wIOVICYSQ9OkejzWwf4Zz9FwFSflxQZ+yFWnXEebPihr2bvaGfxvH8UwYIFnz" +
            "WFF8CMvrkqZ8ajfR6x5w0T9WXIWy47Uk/ss9tDhfKjNUlbcLsdTcsObavFDc1v2mzfIkXoLwlrCzMYVb0vAvbLXxtIrgyygc" +
            "AK4Bbb+FLUWnXgXa9t7p2ZFqLfIjPFaCiIYzcLdsSr9Dp7Z13o2YqDjoeEgJ5D29flrNiuJgG6d4yMRc3YNYSo6ji2EtoTvO" +
            "CbmXRPDzT03NegYokMxMYx3GW+ZEc1yMr4CjEQaKtY33Z4wb3Ef65UNtFqucNjoG2X4Y8SKe8CEapImej3fjkEpX1bCERJaP" +
            "oVuwLz2Eryx/X2CSsCwB3CqzxL86r/OZN8VOC3ScZ99mioNYcArMPIz/9s6PJwWgRASHVgHa+Xp0iDvetFEpKOdrMa3RKEZR" +
            "0kqdHFOAu4Ya5fDn9mcCOWSuK/ZFuQLEWqI2v3hahlCvIcjO/4PH11rrlNjZT7G5Q53SEI4EcJdtEgdqqXcPyjBMahdelibK" +
            "e1nGGWXwyCRdY3t/7om1ME0wMTANBglghkgBZQMEAgEFAAQgrILhSlMpU+cO/tWTm1bpF1d7S8V35OF2kep+b2JpJtsEFC85" +
            "ZthT2aCyRmgRSbD/SiZjapEiAgInEA=="
    }
}

/** Command line: runs the stand-in until killed. */
fun main(args: Array<String>) {
    fun arg(name: String): String? = args.indexOf(name).takeIf { it >= 0 }?.let { args.getOrNull(it + 1) }
    val defaults = StandInDisplayConfig()
    val config = defaults.copy(
        secure = "--secure" in args,
        pin = arg("--pin") ?: defaults.pin,
        port = arg("--port")?.toInt() ?: defaults.port,
        serialNumber = arg("--serial") ?: defaults.serialNumber,
        wolPort = arg("--wol-port")?.toInt() ?: defaults.wolPort,
    )
    val display = StandInDisplay(config).start()
    println("stand-in display on ${config.host}:${display.port} (${if (config.secure) "TLS" else "plain"}), serial ${config.serialNumber}")
    Thread.currentThread().join()
}
