/*
 * Immutable snapshot of one device's identity, address, pin, clock mode and current status, with
 * Default giving a blank, powered-off value.
 */
package app.device

data class ConnectionInfo(
    val deviceId: String,
    val deviceName: String,
    val ip: String,
    val pin: String,
    val isAutoDateTime: Boolean,
    val serialNumber: String,
    val deviceStatus: DeviceStatus
) {
    companion object {
        // A fresh empty instance on every access
        val Default: ConnectionInfo
            get() = ConnectionInfo("", "", "", "", false, "", DeviceStatus.PowerOff)
    }
}
