/*
 * Trailing dates either end the last row or fill six rows.
 */
package ui.util

enum class OutDateStyle { EndOfRow, EndOfGrid }
