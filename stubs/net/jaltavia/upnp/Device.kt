// Stand-in for the unserved UPnP control point library: a device found by SSDP, with the
// properties the app reads (read from the device description that LOCATION points at).
package net.jaltavia.upnp

class Device(
    /** The description's friendlyName. */
    val name: String,
    /** The description's serialNumber, null when the description has none. */
    val serialNumber: String?,
    /** Address the device answered from. */
    val ipAddress: String,
    val udn: String,
    val location: String,
) {
    override fun toString(): String = "Device($name, $serialNumber, $ipAddress, $location)"
}
