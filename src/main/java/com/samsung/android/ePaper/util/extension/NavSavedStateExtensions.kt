package com.samsung.android.ePaper.util.extension

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

/**
 * Returns null when the key was never set.
 */
fun <T> NavBackStackEntry.getSavedValue(key: String): T? = savedStateHandle.get<T>(key)

fun NavController.setSavedValue(key: String, value: Any?) {
    // Writes to the entry below the current one, the screen the caller returns to (which reads it
    // with getSavedValue); does nothing when there is none.
    previousBackStackEntry?.savedStateHandle?.set(key, value)
}
