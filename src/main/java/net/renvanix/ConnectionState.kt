package net.renvanix

/**
 * State of one display's MDC channel: IDLE before the first open, CONNECTING while opening,
 * CONNECTED after a successful open, FAILED when the open failed or the display stopped answering.
 */
enum class ConnectionState {
    IDLE,
    CONNECTING,
    CONNECTED,
    FAILED,
}
