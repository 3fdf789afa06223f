package result

import com.samsung.base.ext.emptyText

/**
 * Errors carried by [Result]: a failed MDC exchange (with the code the client reports) or a local
 * (database) failure.
 */
sealed interface DataError : ResultBase {
    data class MdcError(
        val errorCode : Int = -1,
        val message : String = String.emptyText()
    ) : DataError

    enum class Local : DataError {
        NO_ITEM_FOUND,
        UNKNOWN
    }
}
