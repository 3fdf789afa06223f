/*
 * Accepts only site-local IPv4 addresses; any exception while reading them is printed and yields
 * false.
 */
package com.samsung.base.utils

import java.net.InetAddress

fun InetAddress.isSiteLocalIpv4(): Boolean = try {
    isSiteLocalAddress &&
            !hostAddress.contains(":") && // to distinguish IPv4 from IPv6
            hostAddress != "127.0.0.1"
} catch (e: Exception) {
    e.printStackTrace()
    false
}
