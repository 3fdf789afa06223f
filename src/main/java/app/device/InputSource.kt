/*
 * Pairs each input source with the integer code kept in data.
 */
package app.device

enum class InputSource(val data: Int) {
    MobileCMS(4),
    USB(3),
    VXT(5),
    CustomApp(1)
}
