/*
 * Snapshot that NetworkMonitor publishes; the defaults mean no name, no IP and an unknown type.
 */
package com.samsung.base.utils

data class NetworkInfo(
    val networkName: String = "N/A",
    val ipAddress: String? = null,
    val connectionType: NetworkType = NetworkType.UNKNOWN
)
