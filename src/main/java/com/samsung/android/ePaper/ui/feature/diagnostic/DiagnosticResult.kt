package com.samsung.android.ePaper.ui.feature.diagnostic

/**
 * What DiagnosticManager's address sweep reports: each address tried (NotFound first), those that
 * answered (Found), and the end of the sweep.
 */
sealed interface DiagnosticResult {
    data class Found(val ip: String) : DiagnosticResult

    data class NotFound(val ip: String) : DiagnosticResult

    data class Ended(val message: String) : DiagnosticResult
}
