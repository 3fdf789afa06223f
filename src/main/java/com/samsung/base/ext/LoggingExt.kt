/*
 * Logs "func-msg", with msg defaulting to "Entry", tagged with the runtime simple class name of
 * the calling Fragment or ViewModel.
 */
package com.samsung.base.ext

import logging.AppLogger
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

fun Fragment.logForFragment(func: String, msg: String = "Entry") {
    AppLogger.tag(javaClass.simpleName).log("$func-$msg")
}

fun ViewModel.logForViewModel(func: String, msg: String = "Entry") {
    AppLogger.tag(javaClass.simpleName).log("$func-$msg")
}
