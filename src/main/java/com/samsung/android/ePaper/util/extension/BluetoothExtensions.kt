/*
 * Helpers for Bluetooth work (testing characteristic property bits, logging discovered GATT
 * services, converting ints, bytes and hex text) plus unrelated utilities for cache cleanup,
 * colors, app version, assets and dates. Each function stands alone, and logServices prints
 * services only after discovery has filled the service list.
 */
package com.samsung.android.ePaper.util.extension

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.graphics.Color
import logging.AppLogger
import java.io.File
import java.nio.ByteBuffer
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Deletes only direct children whose names start with the prefix, without recursing; each delete
 * result is logged, not thrown.
 */
fun removeCacheFiles(dir: File, deletePrefix: String) {
    if (dir.isDirectory) {
        dir.listFiles()?.forEach { file ->
            if (file.name.startsWith(deletePrefix)) {
                AppLogger.logger.i("RemoveCacheStatus: ${file.name} -> ${file.delete()}")
            }
        }
    }
}

fun BluetoothGattCharacteristic.hasProperty(property: Int): Boolean {
    // Any shared bit counts, e.g. properties 0x12 against PROPERTY_NOTIFY 0x10 gives true.
    return (properties and property) != 0
}

// Accepts color strings with or without a leading '#'.
fun Color.Companion.parse(colorString: String): Color {
    return Color(
        android.graphics.Color.parseColor(if (!colorString.contains("#")) "#$colorString" else colorString)
    )
}

@JvmName("appVersionNameOf")
fun getAppVersionName(context: Context): String = context.getAppVersionName()

fun Context.getAppVersionName(): String {
    var versionName = ""
    try {
        // A null versionName or failed lookup leaves the empty default.
        packageManager.getPackageInfo(packageName, 0).versionName?.let { versionName = it }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return versionName
}

fun BluetoothGattCharacteristic.isNotifiable(): Boolean {
    return hasProperty(BluetoothGattCharacteristic.PROPERTY_NOTIFY)
}

fun BluetoothGatt.logServices() {
    if (services.isEmpty()) {
        AppLogger.logger.i("No service and characteristic available, call discoverServices() first?")
        return
    }

    services.forEach { service ->
        val characteristicsTable = service.characteristics.joinToString(
            separator = "\n|--",
            prefix = "|--"
        ) { it.uuid.toString() }
        AppLogger.logger.i("\nService ${service.uuid}\nCharacteristics:\n$characteristicsTable")
    }
}

fun Context.readAssets(fileName: String): String {
    return assets.open(fileName).bufferedReader().use { reader ->
        AppLogger.logger.debug("readAssets")
        reader.readText()
    }
}

fun Int.toByteArray(size: Int, isBigEndian: Boolean = true): ByteArray {
    val bytes = ByteArray(size)
    val lastIndex = size - 1
    for (index in lastIndex downTo 0) {
        if (isBigEndian) {
            // Big-endian puts the lowest byte last: 0x1234 with size 2 gives [0x12, 0x34],
            // little-endian [0x34, 0x12].
            bytes[index] = (this shr ((lastIndex - index) * 8)).toByte()
        } else {
            bytes[index] = (this shr (index * 8)).toByte()
        }
    }
    return bytes
}

fun Long.toDateString(format: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE): String {
    // Uses the device's time zone, so the same millis can give different dates on different
    // devices.
    return Instant.ofEpochMilli(this).atZone(ZoneId.systemDefault()).toLocalDate().format(format)
}

fun ByteArray.toHexString(): String {
    // Two uppercase hex digits per byte: [10, -1] gives "0A FF".
    return joinToString(separator = " ", prefix = "") { String.format("%02X", it) }
}

// One byte as is, two or three bytes as a short, four or more as an int.
fun ByteArray.toInt(): Int {
    // Reads big-endian and signed: [0xFF] gives -1, [0x01, 0x02] gives 258, and three bytes ignore
    // the last one.
    return if (size == 1) {
        first().toInt()
    } else if (size in 2..3) {
        ByteBuffer.wrap(this).short.toInt()
    } else {
        if (size < 4) {
            // Only an empty array reaches here.
            throw IllegalArgumentException("ByteArray is empty")
        }
        ByteBuffer.wrap(this).int
    }
}
