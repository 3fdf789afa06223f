package status

/**
 * Whether a request of the setup flow is under way; NONE when none is.
 */
enum class RequestStatus {
    NONE,
}
