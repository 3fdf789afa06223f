package com.samsung.base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageDecoder
import android.net.Uri
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.view.View
import logging.AppLogger
import java.io.File
import java.io.FileOutputStream
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Enumeration
import java.util.Locale
import java.util.TimeZone
import kotlin.math.min

fun String.reformatDate(
    pattern: String = "yyyy-MM-dd HH:mm:ss",
    locale: Locale = Locale.getDefault()
): String {

    // Input must be "yyyy-MM-dd HH:mm:ss" in GMT whatever the pattern; output uses the device
    // zone, e.g. "12:00:00" GMT shows as "17:30:00" at UTC+5:30.
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    val outputFormat = SimpleDateFormat(pattern, locale).apply {
        timeZone = TimeZone.getDefault()
    }

    // Unparseable input throws ParseException; the empty-text fallback only covers a null parse
    // result.
    return inputFormat.parse(this)
        ?.let { outputFormat.format(it) }
        ?: String.emptyText()
}

fun LocalDateTime.formatLocalDateTime(pattern: String): String {
    return this.format(DateTimeFormatter.ofPattern(pattern))
}

fun Context.decodeScaledBitmap(imageUri: Uri): Bitmap {
    val source = ImageDecoder.createSource(contentResolver, imageUri)
    // The full-size image is decoded first and scaled afterwards.
    val bitmap = ImageDecoder.decodeBitmap(source)

    // 2560 limit on the longer side (height when square), 1440 on the other
    val maxWidth = if (bitmap.width > bitmap.height) 2560 else 1440
    val maxHeight = if (bitmap.height >= bitmap.width) 2560 else 1440

    // The cap of 1 means images are never enlarged. For example, 5120x2880 gives min(2560/5120,
    // 1440/2880) = 0.5, so the result is 2560x1440.
    val scale = min(
        maxWidth.toFloat() / bitmap.width,
        min(maxHeight.toFloat() / bitmap.height, 1f)
    )

    // toInt truncates, so a side can come out one pixel short of the limit.
    val width = (bitmap.width * scale).toInt()
    val height = (bitmap.height * scale).toInt()

    return Bitmap.createScaledBitmap(bitmap, width, height, true)
}

/**
 * Fetches the local (device) IP address (excluding loopback addresses).
 *
 * @return The first valid local IPv4 address found ("N/A" if it has no host address), or an empty string if none is found.
 */

private fun getLocalIpAddress(): String {
    try {
        val interfaces: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
        while (interfaces.hasMoreElements()) {
            val intf = interfaces.nextElement()
            val addrs: Enumeration<InetAddress> = intf.inetAddresses
            while (addrs.hasMoreElements()) {
                val addr = addrs.nextElement()
                // Exclude loopback addresses (e.g., 127.0.0.1) and return the first valid IPv4 address
                if (!addr.isLoopbackAddress && addr is Inet4Address) {
                    return addr.hostAddress ?: "N/A"
                }
            }
        }
    } catch (e: SocketException) {
        // Only SocketException is caught; the function then returns an empty string.
        e.printStackTrace()
    }
    return ""// Fallback if no IP is found
}
fun Context.getWifiSsidAndIp(): Pair<String, String> {
    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val wifiInfo: WifiInfo?  = wifiManager.connectionInfo

    // The platform wraps a UTF-8 SSID in double quotes.
    val ssid = if (wifiInfo != null && !wifiInfo.ssid.isNullOrEmpty()) {
        // Remove double quotes
        wifiInfo.ssid.replace("\"", "")
    } else {
        "N/A" // If not connected to a Wi-Fi network
    }

    // The IP comes from the first non-loopback IPv4 interface, which may not be the Wi-Fi one.
    val localIpAddress = getLocalIpAddress()

    return Pair(ssid, localIpAddress)
}



fun String?.isNotEmptyString(): Boolean {
    return  !isNullOrEmpty()
}

fun Collection<*>?.isNotEmptyCollection(): Boolean {
    return  !isNullOrEmpty()
}

fun Activity?.restartApp() {
    if (this == null) return
    val packageManager: PackageManager? = this.packageManager // Get package manager
    val intent: Intent? = packageManager?.getLaunchIntentForPackage(this.packageName) // Get intent using package manager
    // CLEAR_TOP drops activities above the launcher one if it is already in the task.
    intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    // With no launch intent nothing happens and this activity stays open.
    intent?.let {
        this.startActivity(it)
        this.finish()
    }
}

fun Bitmap.saveBitmapToCache(context: Context, fileName: String): Uri? {
    val cacheDir: File = context.cacheDir // Get the cache directory
    val file =
        File(cacheDir, fileName) // Create a file object with the cache directory and file name
    // Creates subdirectories when fileName contains path separators.
    file.parentFile?.mkdirs()
    // Compress and save the bitmap to file
    return try {
        FileOutputStream(file).use { fileOutputStream ->
            // PNG is lossless, so the quality value 100 has no effect.
            compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
            fileOutputStream.flush()
        }

        Uri.fromFile(file) // Return the URI for the saved bitmap file
    } catch (e: Exception) {
        e.printStackTrace()
        null // Return null if failed
    }
}

fun String.parseColorSafe(): Int {
    // Prepends "#" when missing, so "FF0000" and "#FF0000" both parse; invalid input gives white.
    val hex = if (startsWith("#")) this else "#$this"

    return try {
        Color.parseColor(hex)
    } catch (e: Exception) {
        Color.WHITE // default
    }
}

fun Bitmap.downscaleBitmap(): Bitmap {
    // 2560 limit on the longer side (height when square), 1440 on the other
    val maxWidth = if (width > height) 2560 else 1440
    val maxHeight = if (height >= width) 2560 else 1440

    // Same limits as decodeScaledBitmap, applied to an already decoded bitmap; the scale never
    // exceeds 1.
    val scale = minOf(
        maxWidth.toFloat() / this.width,
        maxHeight.toFloat() / this.height,
        1f
    )

    val newW = (this.width * scale).toInt()
    val newH = (this.height * scale).toInt()

    val bitmap2=  Bitmap.createScaledBitmap(this, newW, newH, true)
    AppLogger.logger.log("CroppedImageReSize: ${bitmap2.width}x${bitmap2.height}")
    return bitmap2
}

fun formatTimestamp(uploadedAt: Long,pattern:String, type: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    // Type "s" means seconds and is converted to milliseconds; any other type is taken as
    // milliseconds. The output uses the device zone.
    val dt=  if(type=="s")(uploadedAt * 1000) else uploadedAt
    return sdf.format(Date( dt))
}

// Function to show the view if it's hidden
fun View.showView() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
