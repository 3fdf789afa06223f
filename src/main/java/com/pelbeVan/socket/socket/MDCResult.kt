/*
 * Holds the outcome of a socket call; the secondary constructors build either a success carrying a
 * value or a failure carrying an error code.
 */
package com.pelbeVan.socket.socket

data class MDCResult(
    val isSuccess: Boolean,  // 성공 여부
    val value: Any?,     // 결과값
    val errorCode: Int       // 오류 코드
) {
    constructor(value: Any?) : this(true, value, 0)

    constructor(errorCode: Int) : this(false, null, errorCode)

    override fun toString(): String {
        return "MDCResult(isSuccess=$isSuccess, value=$value, errorCode=$errorCode)"
    }
}
