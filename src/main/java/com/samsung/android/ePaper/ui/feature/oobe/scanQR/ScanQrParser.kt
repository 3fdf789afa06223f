/*
 * Splits a scanned QR string into pin code, MAC address and device name, and returns null unless
 * all three pass their checks.
 */
package com.samsung.android.ePaper.ui.feature.oobe.scanQR

import logging.AppLogger

fun parseQrCode(rawValue: String): Triple<String, String, String>? {
    // For "pincode=123456?devicemac=AA:BB:CC:DD:EE:FF?devicename=Panel" this gives pin "123456",
    // MAC "AA:BB:CC:DD:EE:FF" and name "Panel". The name takes all text after its key.
    val pinCode = rawValue.substringAfter("pincode=").substringBefore("?")
    val macAddress = rawValue.substringAfter("devicemac=").substringBefore("?")
    // A missing key yields "" here, which the empty check rejects.
    val deviceName = rawValue.substringAfter("devicename=", "")

    AppLogger.debug("macAddress: $macAddress deviceName: $deviceName")

    if (!isSixDigitPin(pinCode)) return null
    if (!matchesMacAddress(macAddress)) return null
    if (deviceName.isEmpty()) return null

    return Triple(pinCode, macAddress, deviceName)
}

private fun isSixDigitPin(input: String): Boolean {
    return input.length == 6 && input.all { it.isDigit() }
}

private fun matchesMacAddress(input: String): Boolean {
    val regex = "^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$".toRegex()
    return regex.matches(input)
}
