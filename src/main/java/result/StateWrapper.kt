package result

/**
 * Result of a BLE exchange: the decoded response, or the error that stopped it.
 */
sealed interface StateWrapper<out T> {
    data class SuccessState<out T>(val data : T) : StateWrapper<T>
    data class ErrorState(val error : ResultError) : StateWrapper<Nothing>
}
