/*
 * Exception type for MDC failures that carries only a message.
 */
package com.samsung.android.ePaper.data.network.mdc

class MDCException(message: String): Exception(message)
