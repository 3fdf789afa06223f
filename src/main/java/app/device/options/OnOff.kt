/*
 * Two-state switch used for settings such as CustomAppPlayer's developer mode.
 */
package app.device.options

enum class OnOff {
    Off,
    On;
}
