/*
 * Defines the closed set of error results, grouped by source: input, display (MDC), Bluetooth,
 * database and connection. The enum groups carry fixed cases. The data classes carry a numeric
 * code and a message, which default to -1 and the emptyText() value. A top-level alias makes
 * MdcError usable directly in this package.
 */
package result

import com.samsung.base.ext.emptyText

sealed interface ResultError : ResultBase {

    enum class InputError : ResultError {
        INCORRECT_INPUT,
    }

    data class MdcError(
        val errorCode : Int = -1,
        val errorMessage : String = String.emptyText()
    ) : ResultError {
        /** The display could not report the value asked for. */
        data object UnableToGet : ResultError
    }

    data class BluetoothError(
        val errorCode: Int = -1,
        val errorMessage : String = String.emptyText()
    ) : ResultError

    enum class DatabaseError : ResultError {
        INSERT_ERROR,
        UPDATE_ERROR,
        DELETE_ERROR,
        NO_ITEM_FOUND,
        DB_ERROR,
        UNKNOWN
    }

    enum class ConnectionError : ResultError {
        REQUEST_TIMEOUT,
        NO_INTERNET,
        CONNECTION_FAIL,
        DISCONNECT,
        SERVER_ERROR,
        SERIALIZATION,
        UNKNOWN
    }

}

/**
 * The MDC error, also imported as result.MdcError.
 */
typealias MdcError = ResultError.MdcError
