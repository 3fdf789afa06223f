package com.samsung.android.ePaper.util.extension

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The day of an epoch-millis time in the device zone, e.g. "2024.05.17"; the content lists group
 * their items under it.
 */
fun Long.formatEpochDate(pattern: String = "yyyy.MM.dd"): String =
    toDateString(DateTimeFormatter.ofPattern(pattern, Locale.getDefault()))
