/*
 * Holds a network's name, password and IP settings as strings, each empty by default.
 */
package app.network

data class NetworkDetailInfo(
    val networkName: String = "",
    val password: String = "",
    val ipAddress: String = "",
    val gateway: String = "",
    val dns: String = "",
    val subnetMask: String = "",
)
