package result

sealed interface UiState {
    data class Loading(val isLoading : Boolean) : UiState
    /**
     * data is untyped and nullable, so callers cast to the expected type.
     */
    data class Success(val data : Any?) : UiState
    data class Error(val error : ResultBase) : UiState
}
