/*
 * Adapts an Android Drawable to a Compose Painter. Alpha, color filter and layout direction are
 * pushed onto the drawable, and onDraw sizes the drawable to the draw area before drawing it on
 * the native canvas. While the painter is remembered, a callback turns the drawable's
 * self-invalidations into state writes that onDraw reads, which triggers redraws. Scheduled frames
 * run on the main handler. Forgetting or abandoning the painter stops any animation, hides the
 * drawable and detaches the callback.
 */
package com.google.accompanist.drawablepainter

import androidx.compose.ui.graphics.nativeCanvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws an Android [Drawable].
 */
class DrawablePainter(
    public val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * Only read, never shown; each increment is a state write that invalidates the draw.
     */
    private var invalidateCount by mutableStateOf(0)
    /**
     * Held in state so a drawable whose intrinsic dimensions change on invalidation can update
     * layout; it is Size.Unspecified when either dimension is negative.
     */
    private var intrinsicSizeState by mutableStateOf(intrinsicSize(drawable))

    init {
        // Gives the drawable valid bounds before the first draw; onDraw replaces them.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override val intrinsicSize: Size get() = intrinsicSizeState

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, 0.5 gives 127.5, which rounds to 128; the coerce clamps out-of-range
        // alphas. Returning true means Compose does not apply the alpha itself.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    /**
     * An abandoned painter never entered composition, but it needs the same cleanup.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    /**
     * The callback is attached before setVisible(true, true), so invalidations caused by
     * restarting reach it.
     */
    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    /**
     * A null filter clears any existing filter.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val convertedLayoutDirection = when (layoutDirection) {
            // 0 and 1 are the platform's LTR and RTL layout-direction constants.
            LayoutDirection.Ltr -> 0
            LayoutDirection.Rtl -> 1
        }
        return drawable.setLayoutDirection(convertedLayoutDirection)
    }

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the state makes this draw rerun whenever the drawable invalidates itself
        invalidateCount

        // Bounds follow the current draw size, rounded; for example, 99.6 x 50.4 becomes 100 x 50.
        drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())

        // Restoring in finally keeps the drawable's canvas changes from leaking, even if draw
        // throws.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }


    /**
     * The lazy field keeps one instance across remember cycles, and it holds the callback strongly
     * because Drawable keeps only a weak reference to it.
     */
    private val callback: Drawable.Callback by lazy { DrawableCallback() }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(who: Drawable) {
            invalidateCount += 1
            intrinsicSizeState = intrinsicSize(drawable)
        }

        override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {
            // The time is in uptime milliseconds, the base postAtTime expects.
            getMainHandler().postAtTime(what, time)
        }

        override fun unscheduleDrawable(who: Drawable, what: Runnable) {
            getMainHandler().removeCallbacks(what)
        }
    }
}
