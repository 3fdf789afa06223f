/*
 * Holds the parsed start-authorization reply. A version and count of -1 and an empty salt mean the
 * reply carried only a result code, and authResult defaults to the SUCCESS code 0.
 */
package com.samsung.android.ePaper.data.ble

class StartAuthorizationResponse(
    val version: Int = -1,
    val count: Int = -1,
    val salt: List<Byte> = listOf(),
    val authResult: Int = AuthorizationResult.SUCCESS.code
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StartAuthorizationResponse) return false

        if (version != other.version) return false
        if (count != other.count) return false
        // The salt is a List, so it compares by content, unlike a ByteArray.
        if (salt != other.salt) return false
        if (authResult != other.authResult) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version
        result = 31 * result + count
        result = 31 * result + salt.hashCode()
        result = 31 * result + authResult
        return result
    }

    override fun toString(): String {
        return "StartAuthorizationResponse(version=$version, count=$count, salt=$salt, authResult=$authResult)"
    }
}
