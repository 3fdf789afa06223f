package com.google.accompanist.drawablepainter

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * Returns Size.Unspecified when either dimension is negative, so the painter reports no intrinsic
 * size.
 */
internal fun intrinsicSize(drawable: Drawable) =
    if (drawable.intrinsicWidth < 0 || drawable.intrinsicHeight < 0) {
        Size.Unspecified
    } else {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
    }

/**
 * Acquiring reference to a Handler that is tied to the main thread.
 */
private val mainHandlerLazy = lazy(LazyThreadSafetyMode.NONE) {
    // Created on first use and then shared by every schedule and unschedule call.
    Handler(Looper.getMainLooper())
}

/**
 * Obtain reference to the Handler object tied to the main thread.
 */
internal fun getMainHandler(): Handler = mainHandlerLazy.value
