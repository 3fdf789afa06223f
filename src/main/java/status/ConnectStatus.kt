package status

/**
 * Whether a connection of the setup flow (to the display's network) has been made: not yet, or
 * made.
 */
enum class ConnectStatus {
    NONE,
    SUCCESS,
}
