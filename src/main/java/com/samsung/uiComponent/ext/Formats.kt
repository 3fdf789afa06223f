package com.samsung.uiComponent.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Minutes since midnight as 24-hour "HH:mm" (90 -> "01:30"). */
fun Int.formatMinutesAsTime(): String = String.format(Locale.US, "%02d:%02d", this / 60, this % 60)

/** Minutes as hours and minutes, "H:mm" (90 -> "1:30"). */
fun Int.minuteToHourString(): String = String.format(Locale.US, "%d:%02d", this / 60, this % 60)

/** The time as 24-hour "HH:mm". */
fun LocalTime.formatLocalTime(): String = format(DateTimeFormatter.ofPattern("HH:mm", Locale.US))

/** Pixels to dp at the current density. */
@Composable
@ReadOnlyComposable
fun Int.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }
