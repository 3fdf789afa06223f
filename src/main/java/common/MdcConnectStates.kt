package common

/*
 * Per-address open states that MDCSocketClient keeps in its shared map, and the error it throws when
 * a command is sent without an open socket.
 */

/** An open on this address is in flight. */
enum class FactoryMenuIntent {
    CONNECTING,
}

/** The last open on this address failed. */
enum class FactoryMenuData {
    DISCONNECTED,
}

/** An open socket on this address and the time it was opened (ms). */
data class AutoDateTimeResponse(val socketId: Int, val timestamp: Long)

/** Thrown when a command is sent while no socket is open. */
class DiagnosticManager(message: String) : Exception(message)
