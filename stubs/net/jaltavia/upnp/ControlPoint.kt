// Stand-in for the unserved UPnP control point library (package renamed net.jaltavia.upnp in the
// tree): the ControlPoint type with only the members the app calls.
package net.jaltavia.upnp

/**
 * A UPnP control point: finds devices by SSDP search and reports them to its discovery listeners.
 */
interface ControlPoint {
    fun initialize()

    fun start()

    fun stop()

    /** Sends an SSDP M-SEARCH for the given search target (ST). */
    fun search(st: String)

    fun addDiscoveryListener(listener: DiscoveryListener)

    fun removeDiscoveryListener(listener: DiscoveryListener)

    interface DiscoveryListener {
        fun onDiscover(device: Device)

        fun onLost(device: Device)
    }
}
