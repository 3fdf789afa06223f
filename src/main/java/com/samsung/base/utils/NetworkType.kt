/*
 * Connection kinds for NetworkInfo; UNKNOWN is NetworkInfo's default and NetworkMonitor's
 * fallback.
 */
package com.samsung.base.utils

enum class NetworkType {
    CELLULAR,
    WIFI,
    ETHERNET,
    USB,
    HOTSPOT,
    UNKNOWN
}
