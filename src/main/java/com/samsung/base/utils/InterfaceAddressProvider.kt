/*
 * Collects every non-loopback address of every network interface into a list, then returns the
 * text of the first site-local IPv4 one, or null when none qualifies.
 */
package com.samsung.base.utils

import java.net.InetAddress
import java.net.NetworkInterface

object InterfaceAddressProvider {
    private fun getInterfaceAddresses(): List<InetAddress> =
        NetworkInterface.getNetworkInterfaces().iterator()
            .asSequence()
            .flatMap(::getAddressSequence)
            .toList()

    private fun getAddressSequence(ni: NetworkInterface): Sequence<InetAddress> =
        ni.inetAddresses.iterator().asSequence().filter { it.isNonLoopback() }

    private fun InetAddress.isNonLoopback(): Boolean {
        return !isLoopbackAddress
    }

    /**
     * The order follows interface enumeration, so with several matching LAN addresses the first
     * one enumerated wins.
     */
    fun getIpAddress(): String? = getInterfaceAddresses()
        .filter { it.isSiteLocalIpv4() }
        .map { it.hostAddress }
        .firstOrNull()

}
