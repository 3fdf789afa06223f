/*
 * Two ways an IP address is set, DHCP or Static, each given a text label.
 */
package app.network

enum class IpAddressMode(label: String) {
    DHCP("DHCP"),
    Static("Static"),
}
