package status

/**
 * The outcome of a request the setup flow made to a display: none yet, or a success.
 */
enum class ResultStatus {
    NONE,
    SUCCESS,
}
