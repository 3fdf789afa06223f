/*
 * Holds the status code, error and message of a failed network response.
 */
package com.samsung.android.ePaper.data.network.common

data class ErrorBody(
    val statusCode: Int,
    val error: String,
    val message: String
)
