/*
 * Gives each power source an integer code, with None as zero.
 */
package app.device

enum class PowerSource(val data: Int) {
    None(0),
    AcPower(1),
    Usb(2),
    Wireless(3)
}
