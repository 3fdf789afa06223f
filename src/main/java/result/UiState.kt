package result

sealed interface UiState<out T> {
    data class Loading(val isLoading : Boolean) : UiState<Nothing>
    /**
     * data is untyped and nullable, so callers cast to the expected type.
     */
    data class Success(val data : Any?) : UiState<Nothing>
    data class Error(val error : ResultBase) : UiState<Nothing>

    data class SuccessState<out T>(val data : T) : UiState<T>

    /**
     * Generic so that a test written as `is LoadingState<X>` reads; isLoading is true unless
     * told otherwise.
     */
    data class LoadingState<out T>(val isLoading : Boolean = true) : UiState<T>

    data class ErrorState(val error : ResultError) : UiState<Nothing> {
        val errorType : ResultError
            get() = error
    }

    data class FailureState(val error : ResultError) : UiState<Nothing>
}
