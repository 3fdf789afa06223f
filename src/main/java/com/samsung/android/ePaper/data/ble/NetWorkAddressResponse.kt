package com.samsung.android.ePaper.data.ble

/**
 * Plain value holder for IP and DNS modes, a cidr number, and IP, gateway and DNS strings.
 */
data class NetWorkAddressResponse(
    val ipMode: Boolean,
    val dnsMode: Boolean,
    val cidr: Int,
    val ipAddress: String,
    val gateway: String,
    val dns: String,
)
