/*
 * Drives DiagnosticManager against a StandInUpnpDevice listening on 127.0.0.23. phoneOnWifiAt
 * fakes a Wi-Fi network through Robolectric's ConnectivityManager shadow. Each test then either
 * collects getAvailableIpsFlow to its end or calls getNewIP. The sweep test counts the NotFound
 * results as the addresses tried, checks for the Found result, and checks the closing Ended
 * message. The UPnP test points the SSDP search at the device through system properties. The
 * display field and those properties are shared state that tearDown resets after every test.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic

import android.app.Application
import android.net.ConnectivityManager
import android.net.IpPrefix
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.RouteInfo
import com.samsung.base.utils.NetworkMonitor
import java.net.InetAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.upnp.StandInUpnpDevice

/**
 * The diagnostic look-up of a display on the LAN: the address sweep of the phone's /24 and the UPnP
 * search by serial number. The phone's address (and gateway) is this machine, so both reach only
 * this machine; the stand-in display listens on 127.0.0.23.
 */
@RunWith(RobolectricTestRunner::class)
class DiagnosticManagerTest {
    /**
     * The application whose ConnectivityManager shadow phoneOnWifiAt configures. The manager and
     * NetworkMonitor are built from it too, so they see that fake network.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * A loopback address other than 127.0.0.1. It lies inside the swept 127.0.0.x range but is not
     * the phone's own address, which the sweep leaves out.
     */
    private val displayHost = "127.0.0.23"
    /**
     * Kept so tearDown can stop whichever device a test started. It stays null in the no-Wi-Fi
     * test, hence the safe call below.
     */
    private var display: StandInUpnpDevice? = null

    @After
    fun tearDown() {
        // Stopping the device frees its sockets. Clearing the SSDP properties keeps the UPnP
        // test's redirect from reaching later tests in the same JVM.
        display?.stop()
        System.clearProperty("upnp.ssdp.address")
        System.clearProperty("upnp.ssdp.port")
    }

    /** The phone on Wi-Fi with this address, its gateway the same address. */
    private fun phoneOnWifiAt(address: String) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivityManager.activeNetwork!!
        // Only the Wi-Fi transport is set. withoutWifiTheSweepEndsAtOnce skips this helper, and
        // there the manager reports no Wi-Fi.
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivityManager).setNetworkCapabilities(network, capabilities)
        val linkProperties = LinkProperties()
        // The /8 prefix makes all of 127.x local, yet the assertions show the sweep still covers
        // only 127.0.0.1..255, the /24 around the address.
        linkProperties.addLinkAddress(LinkAddress("$address/8"))
        // A default route whose gateway is the phone's own address, so phone and gateway are one
        // address and only that one is skipped.
        linkProperties.addRoute(RouteInfo(IpPrefix("0.0.0.0/0"), InetAddress.getByName(address)))
        shadowOf(connectivityManager).setLinkProperties(network, linkProperties)
    }

    @Test
    fun sweepOfThePhonesRangeFindsTheStandInDisplay() = runBlocking {
        phoneOnWifiAt("127.0.0.1")
        // start() returns the device itself, so it is stored for tearDown in the same step.
        display = StandInUpnpDevice(serialNumber = "SWEEP0001", host = displayHost).start()
        val manager = DiagnosticManager(context, NetworkMonitor(context))

        // toList waits for the flow to complete. The 120 s bound leaves room for a sweep of 255
        // addresses.
        val results = withTimeout(120_000) { manager.getAvailableIpsFlow().toList() }

        // The display's address must be both tried and found below, so NotFound marks each address
        // checked, not only the misses.
        val tried = results.filterIsInstance<DiagnosticResult.NotFound>().map { it.ip }
        val found = results.filterIsInstance<DiagnosticResult.Found>().map { it.ip }
        // 127.0.0.1..255 without the phone's own address (which is also the gateway).
        assertEquals(254, tried.size)
        // Traced: .1 through .255 is 255 addresses, and dropping .1 (phone and gateway) leaves
        // 254.
        assertFalse("127.0.0.1" in tried)
        assertTrue(displayHost in tried)
        assertTrue(displayHost in found)
        // Ended must come after every per-address result.
        assertEquals(DiagnosticResult.Ended(message = "All IPs checked"), results.last())
    }

    @Test
    fun withoutWifiTheSweepEndsAtOnce() = runBlocking {
        // No phoneOnWifiAt call here. The expected outcome is a single 'No WiFi connection' end
        // with no per-address results.
        val manager = DiagnosticManager(context, NetworkMonitor(context))

        val results = withTimeout(10_000) { manager.getAvailableIpsFlow().toList() }

        assertEquals(listOf(DiagnosticResult.Ended(message = "No WiFi connection")), results)
    }

    @Test
    fun upnpSearchFindsTheDisplayBySerialNumber() = runBlocking {
        phoneOnWifiAt("127.0.0.1")
        val device = StandInUpnpDevice(serialNumber = "UPNP0001", host = displayHost).start()
        display = device
        System.setProperty("upnp.ssdp.address", displayHost)
        // Points the UPnP search at the device's own SSDP address and port. tearDown clears both
        // properties.
        System.setProperty("upnp.ssdp.port", device.ssdpPort.toString())
        val manager = DiagnosticManager(context, NetworkMonitor(context))

        // getNewIP returns a Result: getOrNull gives the address on success and null on failure,
        // so a failed search shows up as a mismatch with displayHost.
        val ip = manager.getNewIP("UPNP0001")

        assertEquals(displayHost, ip.getOrNull())
        // The device records each search target it received. Exactly one MediaRenderer search is
        // expected, so a repeated or different search fails.
        assertEquals(listOf("urn:schemas-upnp-org:device:MediaRenderer:1"), device.searches)
    }
}
