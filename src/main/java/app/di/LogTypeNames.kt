package app.di

import android.util.Log

/**
 * The name of a debug log entry's type (its android.util.Log priority), as shown on the log screen
 * and written to the saved log file.
 */
object LogTypeNames {
    fun nameOf(type: Int): String = when (type) {
        Log.VERBOSE -> "VERBOSE"
        Log.DEBUG -> "DEBUG"
        Log.INFO -> "INFO"
        Log.WARN -> "WARN"
        Log.ERROR -> "ERROR"
        Log.ASSERT -> "ASSERT"
        else -> type.toString()
    }
}
