/*
 * Lists the power, standby, battery-alert and connecting states a device can report.
 */
package app.device

enum class DeviceStatus { PowerOn, NetworkStandbyOn, NetworkStandbyOff, PowerOff, BatteryAlert, Connecting }
