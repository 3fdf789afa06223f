package state

/**
 * Whether data is being sent to a display over BLE; nothing is sent until asked (NONE).
 */
enum class SendingState {
    NONE,
}
