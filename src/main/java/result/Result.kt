package result

/**
 * Result of an MDC exchange or a local read: the data, the error [E], or still loading.
 * Read with getData() / getError().
 */
sealed interface Result<out T, out E : ResultBase> {
    class Success<out T, out E : ResultBase>(private val data : T) : Result<T, E> {
        fun getData() : T = data
        override fun toString() : String = "Success(data=$data)"
    }

    class ErrorState<out T, out E : ResultBase>(private val error : E) : Result<T, E> {
        fun getError() : E = error
        override fun toString() : String = "ErrorState(error=$error)"
    }

    class LoadingState<out T, out E : ResultBase> : Result<T, E> {
        override fun toString() : String = "LoadingState"
    }
}
