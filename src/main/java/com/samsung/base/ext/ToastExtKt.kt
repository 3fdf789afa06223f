/*
 * Posts a short toast to the main looper so a Fragment can show it from any thread.
 */
package com.samsung.base.ext

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.Fragment
import logging.AppLogger

fun Fragment.showToast(message: String?) {
    try {
        Handler(Looper.getMainLooper()).post {
            makeToast(message)
        }
    } catch (e: Exception) {
        AppLogger.logger.error("Error: ${e.message}")
        e.printStackTrace()
    }
}

private fun Fragment.makeToast(message: String?) {
    // Context is read when the posted task runs, so a Fragment that is detached by then shows
    // nothing.
    Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}
